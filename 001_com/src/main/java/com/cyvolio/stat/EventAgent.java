/*
 * Public entry point through which an app records statistics events. One process-wide instance,
 * made by getInstance, owns an EventDispatcher that is started on construction. Every reportEvent
 * and reportExternalEvent overload fills in defaults (priority 5, data policy 1, the default
 * report policy) and ends in doReportEvent. doReportEvent validates the arguments, builds a tagged
 * Event and queues it on the dispatcher. reportNEvent queues an NEvent without checks, and the
 * setters forward settings to EventConfig or change the default report policy.
 */
package com.cyvolio.stat;

import android.content.Context;
import android.util.Log;

public class EventAgent {

    /**
     * Created lazily inside the class lock; volatile, so a thread that reads it outside the lock
     * sees a fully built agent.
     */
    private volatile static EventAgent instance;

    private Context context;

    private EventDispatcher dispatcher;

    /**
     * Report policy for the overloads that take none; when setReportPolicy sets this to null,
     * those overloads use policy 1.
     */
    private Integer defaultReportPolicy = Integer.valueOf(3);

    /**
     * Keeps the application context so the singleton does not pin an Activity. Building the
     * dispatcher also registers its receivers, starts its threads and arms the upload alarm.
     */
    private EventAgent(Context context) {
        this.context = context.getApplicationContext();
        this.dispatcher = new EventDispatcher(this.context);
        this.dispatcher.onStartUp();
    }

    /**
     * Returns false without dispatching when the key is null or empty, a policy is not accepted by
     * StatConstant, priority is outside 0..9, value is null, or the value's type does not fit the
     * data policy. Otherwise the event is only queued (enqueueOnly true), so true means queued,
     * not stored or sent. Priority 0 passes this check, but dispatchEvent drops it because the
     * threshold is 0.
     */
    private boolean doReportEvent(String packageName, String key, int dataPolicy,
            int reportPolicy, int priority, Object value) {
        boolean flag = false;
        if ((key == null) || (key.length() == 0)) {
            if (Log.isLoggable("stat.EventAgent", 6))
                new StringBuilder().append("Invalid key: ").append(key);
        } else if (!StatConstant$DataPolicy.contains(dataPolicy)) {
            if (Log.isLoggable("stat.EventAgent", 6))
                new StringBuilder().append("Invalid data policy: ").append(dataPolicy);
        } else if (!StatConstant$ReportPolicy.contains(reportPolicy)) {
            if (Log.isLoggable("stat.EventAgent", 6))
                new StringBuilder().append("Invalid report policy: ").append(reportPolicy);
        } else if (priority < 0 || priority > 9 || value == null) {
        } else {
            // The data type is derived from the value together with the data policy; a combination
            // StatConstant does not know fails the next check.
            int dataType = StatConstant$DataType.getTypeFromValue(dataPolicy, value);
            if (!StatConstant$DataType.contains(dataType)) {
                if (Log.isLoggable("stat.EventAgent", 6))
                    new StringBuilder().append("Invalid data type for data policy ")
                            .append(dataPolicy).append(": ").append(value.getClass().getName());
            } else {
                String tag = Event.getTag(this.context, packageName, key);
                // encodedValue is left null, so writeEvent works from the original value in every
                // branch.
                Event event = new Event(reportPolicy, dataType, dataPolicy, tag, priority, value,
                        null);
                flag = this.dispatcher.dispatchEvent(event, true);
            }
        }
        return flag;
    }

    /**
     * Only the first caller's context is used; later calls return the same agent whatever context
     * they pass.
     */
    public static EventAgent getInstance(Context context) {
        synchronized (EventAgent.class) {
            if (instance == null) {
                instance = new EventAgent(context);
            }
        }
        return instance;
    }

    public boolean reportEvent(String key, int dataPolicy, int reportPolicy, int priority,
            Object value) {
        return doReportEvent(this.context.getPackageName(), key, dataPolicy, reportPolicy,
                priority, value);
    }

    public boolean reportEvent(String key, int dataPolicy, int reportPolicy, Object value) {
        // Priority 5 is the default; it lies above the dispatcher's drop threshold of 0.
        return reportEvent(key, dataPolicy, reportPolicy, 5, value);
    }

    public boolean reportEvent(String key, int dataPolicy, Object value) {
        return reportEvent(
                key,
                dataPolicy,
                ((this.defaultReportPolicy == null) ? 1
                        : this.defaultReportPolicy.intValue()), value);
    }

    public boolean reportEvent(String key, int reportPolicy, Number addAmount) {
        // Number-only overloads use data policy 1, under which the dispatcher adds the amount to
        // an existing stored row for the same tag instead of inserting a new one.
        return reportEvent(key, 1, reportPolicy, addAmount);
    }

    public boolean reportEvent(String key, int reportPolicy, String innerKey, Number addAmount) {
        // The keyed value built from innerKey and the amount is then reported under data policy 1,
        // like a plain number.
        Object value = StatUtil.buildKeyedValue(innerKey, addAmount);
        return reportEvent(key, 1, reportPolicy, value);
    }

    public boolean reportEvent(String key, Number addAmount) {
        return reportEvent(key, 1, addAmount);
    }

    public boolean reportEvent(String key, String innerKey, Number addAmount) {
        Object value = StatUtil.buildKeyedValue(innerKey, addAmount);
        return reportEvent(key, 1, value);
    }

    /**
     * Reports under another package's name; the validation and queuing are the same as for this
     * app's events.
     */
    public boolean reportExternalEvent(String packageName, String key, int dataPolicy,
            int reportPolicy, int priority, Object value) {
        return doReportEvent(packageName, key, dataPolicy, reportPolicy, priority, value);
    }

    public boolean reportExternalEvent(String packageName, String key, int dataPolicy,
            int reportPolicy, Object value) {
        return reportExternalEvent(packageName, key, dataPolicy, reportPolicy,
                5, value);
    }

    public boolean reportExternalEvent(String packageName, String key, int dataPolicy,
            Object value) {
        return reportExternalEvent(
                packageName,
                key,
                dataPolicy,
                ((this.defaultReportPolicy == null) ? 1
                        : this.defaultReportPolicy.intValue()), value);
    }

    public boolean reportExternalEvent(String packageName, String key, int reportPolicy,
            Number addAmount) {
        return reportExternalEvent(packageName, key, 1, reportPolicy,
                addAmount);
    }

    public boolean reportExternalEvent(String packageName, String key, int reportPolicy,
            String innerKey, Number addAmount) {
        Object value = StatUtil.buildKeyedValue(innerKey, addAmount);
        return reportExternalEvent(packageName, key, 1, reportPolicy,
                value);
    }

    public boolean reportExternalEvent(String packageName, String key, Number addAmount) {
        return reportExternalEvent(packageName, key, 1,
                addAmount);
    }

    public boolean reportExternalEvent(String packageName, String key, String innerKey,
            Number addAmount) {
        Object value = StatUtil.buildKeyedValue(innerKey, addAmount);
        return reportExternalEvent(packageName, key, 1,
                value);
    }

    /**
     * NEvents skip every check here, including priority, and go straight onto the dispatcher
     * queue.
     */
    public boolean reportNEvent(String packageName, String key, int value) {
        return this.dispatcher.dispatchNEvent(new NEvent(packageName, key, value), true);
    }

    public void setLcStrategy(int strategy) {
        EventConfig.setLcStrategy(this.context, strategy);
    }

    public void setNReportBaseUrl(String baseUrl) {
        EventConfig.setNReportBaseUrl(baseUrl);
    }

    public void setReportBaseUrl(String baseUrl) {
        EventConfig.setReportBaseUrl(baseUrl);
    }

    /**
     * An unknown policy clears the default rather than keeping the previous one, so later
     * default-policy reports use policy 1.
     */
    public void setReportPolicy(int reportPolicy) {
        this.defaultReportPolicy = StatConstant$ReportPolicy.contains(reportPolicy) ? Integer
                .valueOf(reportPolicy) : null;
    }
}
