package com.cyvolio.tdlive.modal;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The live screens' view of one JSON value (an object or an array) as the live server sends it:
 * every getter takes the value to use when the key is missing or of another type, so a screen
 * never has to catch a parse error.
 */
public class JsonWrapper {

    private JSONObject object;
    private JSONArray array;

    public JsonWrapper(String json) {
        parse(json);
    }

    public JsonWrapper(JSONObject object) {
        this.object = object == null ? new JSONObject() : object;
    }

    public JsonWrapper(JSONArray array) {
        this.array = array == null ? new JSONArray() : array;
    }

    private void parse(String json) {
        String text = json == null ? "" : json.trim();
        try {
            if (text.startsWith("[")) {
                array = new JSONArray(text);
            } else {
                object = new JSONObject(text.length() == 0 ? "{}" : text);
            }
        } catch (JSONException e) {
            object = new JSONObject();
        }
    }

    /** The intent's extras as one object (or the given default when it has none). */
    public static JsonWrapper fromIntent(Intent intent, String def) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return def == null ? null : new JsonWrapper(def);
        }
        JsonWrapper wrapper = new JsonWrapper("{}");
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value != null) {
                wrapper.put(key, value);
            }
        }
        return wrapper;
    }

    public boolean isArray() {
        return array != null;
    }

    public boolean isEmptyObject() {
        return object != null ? object.length() == 0 : array.length() == 0;
    }

    public int getLength() {
        return array != null ? array.length() : object.length();
    }

    public int length() {
        return getLength();
    }

    public boolean has(String key) {
        return object != null && object.has(key) && !object.isNull(key);
    }

    public Object getSource() {
        return object != null ? object : array;
    }

    public JSONObject getJSONObject() {
        return object;
    }

    public Iterator<String> keys() {
        return object != null ? object.keys() : new JSONObject().keys();
    }

    private Object value(String key) {
        return object == null || object.isNull(key) ? null : object.opt(key);
    }

    private Object value(int index) {
        return array == null || array.isNull(index) ? null : array.opt(index);
    }

    private static String asString(Object v, String def) {
        return v == null || v instanceof JSONObject || v instanceof JSONArray ? def : String.valueOf(v);
    }

    private static long asLong(Object v, long def) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                return (long) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1 : 0;
        }
        return def;
    }

    private static double asDouble(Object v, double def) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    private static boolean asBoolean(Object v, boolean def) {
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return false;
            }
        }
        return def;
    }

    private static JsonWrapper asWrapper(Object v, String def) {
        if (v instanceof JSONObject) {
            return new JsonWrapper((JSONObject) v);
        }
        if (v instanceof JSONArray) {
            return new JsonWrapper((JSONArray) v);
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                return new JsonWrapper(s);
            }
        }
        return def == null ? null : new JsonWrapper(def);
    }

    public String getString(String key, String def) {
        return asString(value(key), def);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public int getInt(String key, int def) {
        return (int) asLong(value(key), def);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public long getLong(String key, long def) {
        return asLong(value(key), def);
    }

    public double getDouble(String key, double def) {
        return asDouble(value(key), def);
    }

    public float getFloat(String key, float def) {
        return (float) asDouble(value(key), def);
    }

    public boolean getBoolean(String key, boolean def) {
        return asBoolean(value(key), def);
    }

    public JsonWrapper getObject(String key, String def) {
        return asWrapper(value(key), def);
    }

    public JsonWrapper getObject(String key) {
        return getObject(key, null);
    }

    public JsonWrapper getArray(String key, String def) {
        return asWrapper(value(key), def);
    }

    public JsonWrapper getArray(String key) {
        return getArray(key, null);
    }

    /** The array under the key as it is, null when there is none. */
    public JSONArray getJSONArray(String key) {
        Object v = value(key);
        return v instanceof JSONArray ? (JSONArray) v : null;
    }

    public String getString(int index, String def) {
        return asString(value(index), def);
    }

    public int getInt(int index, int def) {
        return (int) asLong(value(index), def);
    }

    public long getLong(int index, long def) {
        return asLong(value(index), def);
    }

    public JsonWrapper getObject(int index) {
        return asWrapper(value(index), null);
    }

    public JsonWrapper getObject(int index, String def) {
        return asWrapper(value(index), def);
    }

    public JsonWrapper put(String key, Object value) {
        try {
            if (object != null) {
                object.put(key, value instanceof JsonWrapper ? ((JsonWrapper) value).getSource() : value);
            }
        } catch (JSONException e) {
        }
        return this;
    }

    public JsonWrapper putString(String key, String value) {
        return put(key, value);
    }

    public JsonWrapper putInt(String key, int value) {
        return put(key, value);
    }

    public JsonWrapper putLong(String key, long value) {
        return put(key, value);
    }

    public JsonWrapper putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public JsonWrapper putObject(String key, JsonWrapper value) {
        return put(key, value);
    }

    /** Copies every key of the source object into this one. */
    public JsonWrapper putSource(JSONObject source) {
        if (source != null) {
            Iterator<String> it = source.keys();
            while (it.hasNext()) {
                String key = it.next();
                put(key, source.opt(key));
            }
        }
        return this;
    }

    /** Appends to an array. */
    public JsonWrapper add(Object value) {
        if (array != null) {
            array.put(value instanceof JsonWrapper ? ((JsonWrapper) value).getSource() : value);
        }
        return this;
    }

    /** Drops an array's element; the array is returned. */
    public JsonWrapper remove(int index) {
        if (array != null && index >= 0 && index < array.length()) {
            array.remove(index);
        }
        return this;
    }

    public JsonWrapper remove(String key) {
        if (object != null) {
            object.remove(key);
        }
        return this;
    }

    @Override
    public String toString() {
        return object != null ? object.toString() : array.toString();
    }
}
