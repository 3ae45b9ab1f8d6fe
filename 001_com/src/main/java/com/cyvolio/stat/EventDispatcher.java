/*
 * Accepts events from EventAgent, stores them in a local database and triggers uploads.
 * dispatchEvent and dispatchNEvent either add the object to pendingObjects and wake the handler,
 * or, with enqueueOnly false, write it at once. An Event goes through dispatchByPolicy, which
 * picks a table and an urgency from the report policy, and then writeEvent inserts it or sums it
 * into an existing row; an NEvent goes through writeNEvent, which sums per-key counts inside a
 * JSON object. After a successful write, pushEvent and pushNEvent save the upload time and
 * schedule an upload when StatUtil reports one is due. onStartUp must run before any dispatch, and
 * onShutdown undoes what it set up.
 */
package com.cyvolio.stat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher {

    /**
     * Events and NEvents waiting for the handler thread; enqueue adds to it under handlerLock.
     */
    ArrayList<Object> pendingObjects = new ArrayList<Object>();

    /**
     * True only until the first dispatchByPolicy call; policy 3 uses it to give the first event of
     * the process urgency 1.
     */
    private boolean firstDispatch = true;

    /**
     * Time of the last triggered upload in ms, loaded from preferences "stat", key "l", in
     * onStartUp; 0 means none recorded. dispatchByPolicy unboxes it, so onStartUp must run first.
     */
    private Long lastUploadTime = null;

    /**
     * Read under handlerLock in enqueue; while it is null, queued objects are only collected.
     */
    EventHandler handler;

    /**
     * Lock that enqueue holds while it touches both pendingObjects and handler.
     */
    final Object handlerLock = new Object();

    private final EventDbHelper dbHelper;

    private final UploadScheduler alarmScheduler;

    private final ReceiverRegistry receiverRegistry;

    private final Context context;

    public EventDispatcher(Context context) {
        this.dbHelper = new EventDbHelper(context);
        this.alarmScheduler = new UploadScheduler(context);
        this.receiverRegistry = new ReceiverRegistry(context);
        this.context = context;
    }

    /**
     * Maps report policy to a table and urgency. Policy 3 goes to "o" with 1 on the first
     * dispatch, else 0. Policy 4 goes to "o" with 1 unless the last upload fell on today's date.
     * Policy 2 goes to "w" with 0, 0 goes to "r" with 1, and 1 goes to "o" with 0. Any other
     * policy writes nothing and returns false.
     */
    private boolean dispatchByPolicy(Event event) {
        boolean result = false;
        boolean tmpFirstDispatch = this.firstDispatch;
        // Cleared before branching, so only the very first event sees the flag, whatever its
        // policy.
        this.firstDispatch = false;

        if (3 == event.getReportPolicy()) {
            if (tmpFirstDispatch)
                result = pushEvent(event, "o", 1);
            else {
                result = pushEvent(event, "o", 0);
            }
        } else if (4 == event.getReportPolicy()) {
            boolean firstInDay = false;
            if (this.lastUploadTime.longValue() != 0L) {
                Calendar lastUploadCal = Calendar.getInstance();
                lastUploadCal.setTimeInMillis(this.lastUploadTime.longValue());
                Calendar nowCal = Calendar.getInstance();

                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so this is true
                // when the last upload was on today's local date, which sends the event with
                // urgency 0. A stored time of 0 skips the check and gives urgency 1.
                firstInDay = (nowCal.get(1) == lastUploadCal.get(1))
                        && (nowCal.get(2) == lastUploadCal.get(2))
                        && (nowCal.get(5) == lastUploadCal.get(5));
            }
            if (!firstInDay)
                result = pushEvent(event, "o", 1);
            else {
                result = pushEvent(event, "o", 0);
            }
        } else if (2 == event.getReportPolicy()) {
            result = pushEvent(event, "w", 0);
        } else if (event.getReportPolicy() == 0) {
            result = pushEvent(event, "r", 1);
        } else if (1 == event.getReportPolicy()) {
            result = pushEvent(event, "o", 0);
        }

        return result;
    }

    /**
     * The reportPolicy parameter is the urgency from dispatchByPolicy: with 1, an upload is
     * scheduled if StatUtil.isFlushDue agrees; with 0, if isDelayDue agrees. A failed write
     * returns false and schedules nothing.
     */
    private boolean pushEvent(Event event, String table, int reportPolicy) {
        boolean result = false;

        if (writeEvent(table, event)) {
            result = true;
            StringBuilder append = new StringBuilder().append("pushToDb succeed! Event=").append(
                    event);
            if (((reportPolicy == 1) && (StatUtil.isFlushDue(this.context)))
                    || ((reportPolicy == 0) && (StatUtil.isDelayDue(this.context)))) {
                // The time is saved to preferences before scheduling, so onStartUp after a restart
                // and policy 4's same-day check both see it.
                this.lastUploadTime = Long.valueOf(System.currentTimeMillis());
                SharedPreferences sp = this.context.getSharedPreferences("stat", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong("l", this.lastUploadTime.longValue());
                StatUtil.commitEditor(editor);
                this.alarmScheduler.scheduleUpload(reportPolicy);
            }
        } else {
            StringBuilder append = new StringBuilder().append("pushToDb failed! Event=").append(
                    event);
        }
        return result;
    }

    /**
     * Unlike pushEvent, the due check is always isFlushDue, yet the upload is scheduled with 0.
     */
    private boolean pushNEvent(NEvent event) {
        boolean result = false;

        if (writeNEvent(event)) {
            result = true;
            StringBuilder append = new StringBuilder().append("pushToDb succeed! Event=").append(
                    event);
            if (StatUtil.isFlushDue(this.context)) {
                this.lastUploadTime = Long.valueOf(System.currentTimeMillis());
                SharedPreferences sp = this.context.getSharedPreferences("stat", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong("l", this.lastUploadTime.longValue());
                StatUtil.commitEditor(editor);
                this.alarmScheduler.scheduleUpload(0);
            }
        } else {
            StringBuilder append = new StringBuilder().append("pushToDb failed! Event=").append(
                    event);
        }

        return result;
    }

    /**
     * Always returns true. The handler, when set, is woken with message 1 to drain the list;
     * objects added while it is null stay in the list.
     */
    private boolean enqueue(Object event) {
        synchronized (this.handlerLock) {
            boolean success = true;
            this.pendingObjects.add(event);

            if ((this.pendingObjects.size() > 0) && (this.handler != null)) {
                this.handler.sendEmptyMessage(1);
            }

            return success;
        }
    }

    /**
     * Both operands must have the same boxed type as a (an Integer a also accepts a Byte b), or a
     * ClassCastException is thrown; a null b gives null. Byte and Short sums become Integer, so
     * 100 + 100 bytes yields 200 without overflow.
     */
    private static Number addNumbers(Number a, Number b) {
        // Any other Number subclass falls through every branch and returns a unchanged.
        Number result = a;

        if (b == null) {
            result = null;
        } else if (a instanceof Byte)
            result = Integer.valueOf(((Byte) a).byteValue() + ((Byte) b).byteValue());
        else if (a instanceof Short)
            result = Integer.valueOf(((Short) a).shortValue() + ((Short) b).shortValue());
        else if (a instanceof Integer)
            result = Integer.valueOf(((Integer) a).intValue()
                    + (b instanceof Byte ? b.intValue() : ((Integer) b).intValue()));
        else if (a instanceof Long)
            result = Long.valueOf(((Long) a).longValue() + ((Long) b).longValue());
        else if (a instanceof Float)
            result = Float.valueOf(((Float) a).floatValue() + ((Float) b).floatValue());
        else if (a instanceof Double)
            result = Double.valueOf(((Double) a).doubleValue() + ((Double) b).doubleValue());
        else if (a instanceof BigInteger)
            result = ((BigInteger) a).add((BigInteger) b);
        else if (a instanceof BigDecimal) {
            result = ((BigDecimal) a).add((BigDecimal) b);
        }
        return result;
    }

    /**
     * Converts the event to text and writes it in one transaction on the given table. Data policy
     * 4 uses insertOrIgnore, and policies other than 1 and 4 insert a new row. Policy 1 reads the
     * row for the tag and time, then either inserts the value or replaces the row with the sum of
     * the old and new values. Any exception, including a cast of an unexpected value type, yields
     * false.
     */
    private boolean writeEvent(String table, Event event) {
        boolean result = false;
        try {
            String key = event.getTag();
            JSONObject jValue = null;
            String strValue = null;
            // Only data type 9 under policy 1 is prepared here, as a key-by-key copy of the JSON
            // object; other policy 1 values are converted once the existing row is known.
            if (1 == event.getDataPolicy()) {
                if (9 == event.getDataType()) {
                    JSONObject currValue;
                    if (event.getOriginalValue() != null) {
                        currValue = (JSONObject) event.getOriginalValue();
                    } else {
                        currValue = (JSONObject) parseValue(event.getDataType(), event
                                .getEncodedValue());
                    }

                    jValue = new JSONObject();
                    Iterator keys = currValue.keys();

                    while (keys.hasNext()) {
                        String jsonKey = (String) keys.next();
                        jValue.put(jsonKey, currValue.get(jsonKey));
                    }
                }
            } else if (4 == event.getDataPolicy())
                if (event.getOriginalValue() != null) {
                    // Policy 4, policy 3 and every other policy except 1 take the original value
                    // as text when present, else the encoded string.
                    strValue = valueToString(event.getDataType(), event.getOriginalValue());
                } else {
                    strValue = event.getEncodedValue();
                }
            else if (3 == event.getDataPolicy())
                if (event.getOriginalValue() != null) {
                    strValue = valueToString(event.getDataType(), event.getOriginalValue());
                } else {
                    strValue = event.getEncodedValue();
                }
            else if (event.getOriginalValue() != null) {
                strValue = valueToString(event.getDataType(), event.getOriginalValue());
            } else {
                strValue = event.getEncodedValue();
            }
            // The transaction is opened by dbHelper on the table chosen by dispatchByPolicy.
            DbTransaction transaction = this.dbHelper.beginTransaction(table);
            transaction.begin();
            // end() in the finally block runs whether the write returned or threw.
            try {
                if (1 != event.getDataPolicy()) {
                    if (4 == event.getDataPolicy())
                        result = transaction.insertOrIgnore(key, event.getDataType(), event
                                .getDataPolicy(), strValue, event.getTime());
                    else {
                        result = transaction.insert(key, event.getDataType(), event
                                .getDataPolicy(), strValue, event.getTime());
                    }
                } else {
                    // The existing row is looked up by tag and the event's time; null means there
                    // is nothing to add to yet.
                    String oldStrValue = transaction.query(key, event.getTime());
                    if (oldStrValue == null) {
                        if (9 == event.getDataType())
                            strValue = valueToString(event.getDataType(), jValue);
                        else if (event.getEncodedValue() != null) {
                            strValue = event.getEncodedValue();
                        } else {
                            strValue = valueToString(event.getDataType(), event.getOriginalValue());
                        }
                        result = transaction.insert(key, event.getDataType(),
                                event.getDataPolicy(), strValue, event.getTime());
                    } else {
                        if (9 == event.getDataType()) {
                            JSONObject oldValue = (JSONObject) parseValue(event.getDataType(),
                                    oldStrValue);

                            Iterator keys = jValue.keys();

                            String key1;
                            // Merges key by key. Old {"a":2} plus new {"a":3,"b":1} stores
                            // {"a":5,"b":1}. Both numbers under a shared key must be types
                            // addNumbers accepts together.
                            while (keys.hasNext()) {
                                key1 = (String) keys.next();
                                Number newAddNum = (Number) jValue.get(key1);
                                if (oldValue.has(key1)) {
                                    Number oldNum = (Number) oldValue.get(key1);
                                    oldValue.put(key1, addNumbers(oldNum, newAddNum));
                                } else {
                                    oldValue.put(key1, newAddNum);
                                }

                            }

                            strValue = valueToString(event.getDataType(), oldValue);
                        } else {
                            // Plain numbers are summed the same way: with data type 0, stored "7"
                            // plus 5 stores "12".
                            Number oldData = (Number) parseValue(event.getDataType(),
                                    oldStrValue);

                            Number newAddDate;
                            if (event.getOriginalValue() != null)
                                newAddDate = (Number) event.getOriginalValue();
                            else
                                newAddDate = (Number) parseValue(event.getDataType(), event
                                        .getEncodedValue());

                            Number newData = addNumbers(oldData, newAddDate);

                            strValue = valueToString(event.getDataType(), newData);
                        }
                        result = transaction.update(key, strValue, event.getTime());
                    }
                }
            } finally {
                transaction.end();
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sums NEvent counts per key inside one JSON object per tag, in a session from dbHelper, and
     * uses the current time rather than an event time. A first write of key k with value 3 stores
     * {"k":3}; a second write of 4 makes it {"k":7}. Any exception yields false.
     */
    private boolean writeNEvent(NEvent event) {
        boolean retVal = false;
        try {
            String tag = event.tag;
            String key = event.key;
            EventDbSession session = this.dbHelper.openSession();
            session.begin();
            long currentCalTime = System.currentTimeMillis();
            try {
                String oldStrValue = session.query(tag, currentCalTime);

                String strValue = null;
                if (oldStrValue == null) {
                    JSONObject jValue = new JSONObject();
                    jValue.put(key, event.value);

                    retVal = session.insert(tag, valueToString(9, jValue),
                            currentCalTime);
                } else {
                    JSONObject oldValue = (JSONObject) parseValue(9, oldStrValue);

                    if (oldValue.has(key)) {
                        Number oldNum = (Number) oldValue.get(key);

                        Number newData = addNumbers(oldNum, Integer.valueOf(event.value));
                        oldValue.put(key, newData);
                    } else {
                        oldValue.put(key, event.value);
                    }

                    strValue = valueToString(9, oldValue);

                    retVal = session.update(tag, strValue, currentCalTime);
                }
            } finally {
                session.end();
            }
        } catch (Exception e) {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Rebuilds a typed value from stored text by data type. Type 10 gives the string's bytes and 9
     * a JSONObject, where empty text gives an empty object. Types 0 and 2 give Integer, 1 Short, 3
     * Long, 4 Float, 5 Double, 6 BigInteger and 7 BigDecimal, and any other type returns the
     * string itself. Malformed numeric text throws NumberFormatException.
     */
    private static Object parseValue(int dataType, String strValue) throws JSONException {
        Object retVal = strValue;
        if (10 == dataType)
            retVal = strValue.getBytes();
        else if (9 == dataType) {
            if (strValue.length() == 0) {
                retVal = new JSONObject();
            } else {
                retVal = new JSONObject(strValue);
            }
        } else if (0 == dataType)
            retVal = Integer.valueOf(Integer.parseInt(strValue));
        else if (1 == dataType)
            retVal = Short.valueOf(Short.parseShort(strValue));
        else if (2 == dataType)
            retVal = Integer.valueOf(Integer.parseInt(strValue));
        else if (3 == dataType)
            retVal = Long.valueOf(Long.parseLong(strValue));
        else if (4 == dataType)
            retVal = Float.valueOf(Float.parseFloat(strValue));
        else if (5 == dataType)
            retVal = Double.valueOf(Double.parseDouble(strValue));
        else if (6 == dataType)
            retVal = new BigInteger(strValue);
        else if (7 == dataType) {
            retVal = new BigDecimal(strValue);
        }
        return retVal;
    }

    /**
     * Inverse of parseValue: a byte array becomes a String in the platform default charset, and
     * anything else uses toString, so a null value throws.
     */
    private static String valueToString(int dataType, Object value) {
        if (10 == dataType) {
            return new String((byte[]) value);
        }
        return value.toString();
    }

    /**
     * Events with priority at or below EventConfig's threshold are dropped and return false. With
     * enqueueOnly true the event only joins the queue; otherwise it is written now through
     * dispatchByPolicy.
     */
    public final boolean dispatchEvent(Event event, boolean enqueueOnly) {
        boolean dispatchResult = false;

        int threshold = EventConfig.getEventUploadPriorityThreshold(this.context);
        if (event.getPriority() <= threshold) {
            StringBuilder message = new StringBuilder().append(
                    "Upload priority threshold is ").append(threshold).append(
                    " and the event is discarded.");
        } else if (enqueueOnly)
            dispatchResult = enqueue(event);
        else {
            dispatchResult = dispatchByPolicy(event);
        }

        return dispatchResult;
    }

    /**
     * NEvents face no priority threshold; with enqueueOnly false they are written at once through
     * pushNEvent.
     */
    public final boolean dispatchNEvent(NEvent event, boolean enqueueOnly) {
        boolean dispatchResult = false;

        if (enqueueOnly)
            dispatchResult = enqueue(event);
        else {
            dispatchResult = pushNEvent(event);
        }

        return dispatchResult;
    }

    /**
     * Cancels the send alarm, unregisters the send, SIM and wifi receivers, and quits the upload,
     * handler and registry threads. The send receiver is unregistered without a null check, so
     * onStartUp must have registered it.
     */
    public final void onShutdown() {
        UploadScheduler scheduler = this.alarmScheduler;
        SendAlarm alarm = scheduler.sendAlarm;
        Intent intent = new Intent();
        // Same action as the one added to the send filter in onStartUp.
        intent.setAction("com.qihoo360.launcher.stat.INTENT_ACTIONS_SEND");
        // No new PendingIntent is made just to cancel it.
        PendingIntent broadcast = PendingIntent.getBroadcast(alarm.context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        ((AlarmManager) alarm.context.getSystemService("alarm")).cancel(broadcast);
        alarm.context.unregisterReceiver(alarm.receiver);
        scheduler.uploadHandler.getLooper().quit();
        if (this.handler != null) {
            this.handler.getLooper().quit();
        }

        ReceiverRegistry registry = this.receiverRegistry;
        if (registry.simReceiver != null) {
            registry.context.unregisterReceiver(registry.simReceiver);
            // Clearing the fields lets a later onStartUp create and register fresh receivers.
            registry.simReceiver = null;
        }
        if (registry.wifiReceiver != null) {
            registry.context.unregisterReceiver(registry.wifiReceiver);
            registry.wifiReceiver = null;
        }
        if (registry.worker != null) {
            registry.worker.quit();
            registry.worker = null;
        }
    }

    /**
     * The SIM receiver is always registered; the wifi receiver is registered only when
     * StatUtil.shouldWatchWifi accepts the "d" string stored in preferences "h". The send and
     * flush threads start next, and the alarm is armed last.
     */
    public final void onStartUp() {
        SharedPreferences sp = this.context.getSharedPreferences("stat", Context.MODE_PRIVATE);
        this.lastUploadTime = Long.valueOf(sp.getLong("l", 0L));

        ReceiverRegistry registry = this.receiverRegistry;
        registry.worker = new RegistryWorker(registry, (byte) 0);
        registry.worker.start();
        SharedPreferences registryPrefs = registry.context.getSharedPreferences("h", Context.MODE_PRIVATE); // private: world-readable files are refused since API 24
        // Filters and receivers are created only when absent, so objects that survive onShutdown
        // are reused.
        if (registry.simFilter == null) {
            registry.simFilter = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");
        }
        if (registry.simReceiver == null) {
            registry.simReceiver = new SimStateReceiver(registry);
        }
        registry.context.registerReceiver(registry.simReceiver, registry.simFilter);
        if (StatUtil.shouldWatchWifi(registryPrefs.getString("d", ""))) {
            if (registry.wifiFilter == null) {
                registry.wifiFilter = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
            }
            if (registry.wifiReceiver == null) {
                registry.wifiReceiver = new WifiStateReceiver(registry);
            }
            registry.context.registerReceiver(registry.wifiReceiver, registry.wifiFilter);
        }

        new SendTask(this).start();
        UploadScheduler scheduler = this.alarmScheduler;
        new FlushTask(scheduler).start();
        SendAlarm alarm = scheduler.sendAlarm;
        if (alarm.filter == null) {
            // One receiver handles both connectivity changes and the alarm's own send action.
            alarm.filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            alarm.filter.addAction("com.qihoo360.launcher.stat.INTENT_ACTIONS_SEND");
        }
        if (alarm.receiver == null) {
            alarm.receiver = new SendReceiver(alarm);
        }
        alarm.context.registerReceiver(alarm.receiver, alarm.filter);
        // Arms the alarm at once with the time nextSendTime gives for start-up.
        alarm.setAlarm(alarm.nextSendTime(true));
    }
}
