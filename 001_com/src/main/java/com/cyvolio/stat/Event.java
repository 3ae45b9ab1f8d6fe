/*
 * Holds one immutable statistics record: its report policy, data type, data policy, tag, priority
 * and value, kept as the original object, as an encoded string, or both. The constructor stamps
 * the record with the current time shifted into StatUtil.serverTimeZone. The static tag builders
 * turn a key into the JSON text used as the record's tag.
 */
package com.cyvolio.stat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {

    private final int reportPolicy;

    private final int dataType;

    private final int dataPolicy;

    private final String tag;

    private final int priority;

    private final Date time;

    /**
     * Either originalValue or encodedValue may be null; the dispatcher uses whichever one its
     * branch needs, so at least one must be set.
     */
    private final Object originalValue;

    private final String encodedValue;

    /**
     * Builds an event from the encoded string only; originalValue stays null.
     */
    public Event(int reportPolicy, int dataType, int dataPolicy, String tag, int priority,
            String encodedValue) {
        this(reportPolicy, dataType, dataPolicy, tag, priority, null, encodedValue);
    }

    public Event(int reportPolicy, int dataType, int dataPolicy, String tag, int priority,
            Object originalValue, String encodedValue) {

        this.reportPolicy = reportPolicy;
        this.dataType = dataType;
        this.dataPolicy = dataPolicy;
        this.tag = tag;
        this.priority = priority;
        this.originalValue = originalValue;
        this.encodedValue = encodedValue;

        // Shift the local time into the server's time zone.
        Calendar c = Calendar.getInstance();
        // The device zone's offset at this instant, including daylight saving.
        int offset = c.getTimeZone().getOffset(c.getTimeInMillis());
        // Adds the server offset minus the local offset. For example, local UTC+1 and server UTC+8
        // adds 7 hours, so the Date's wall-clock fields read as server-local time.
        c.add(Calendar.MILLISECOND, StatUtil.serverTimeZone.getOffset(c.getTimeInMillis())
                - offset);
        
        this.time = c.getTime();
    }

    public int getDataPolicy() {
        return this.dataPolicy;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getEncodedValue() {
        return this.encodedValue;
    }

    public Object getOriginalValue() {
        return this.originalValue;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getReportPolicy() {
        return this.reportPolicy;
    }

    public String getTag() {
        return this.tag;
    }

    public static String getTAG(String packageName, int version, String key) {
        return getTAG(packageName, String.valueOf(version), key);
    }

    /**
     * Returns the JSON text of an object with a single "key" field; packageName and version do not
     * appear in the result. A JSONException from put is swallowed, leaving "{}".
     */
    public static String getTAG(String packageName, String version, String key) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("key", key);
        } catch (JSONException e) {
        }
        return obj.toString();
    }

    /**
     * Looks up the package's versionName; if the package is not installed, the version stays null
     * and a tag is still built.
     */
    public static String getTag(Context context, String packageName, String key) {
        String version = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null)
                version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return getTAG(packageName, version, key);
    }

    public Date getTime() {
        return this.time;
    }

    @Override
    public final String toString() {
        return "[" + this.reportPolicy + ":" + this.dataType + ":" + this.dataPolicy + ":"
                + this.tag + ":" + this.time + ":" + this.encodedValue + ":"
                + this.originalValue + "]";
    }
}
