package com.cyvolio.tdlive.sdk;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The live screens' statistics events. An event is kept by name while the app runs, so a later
 * event can read the values an earlier one was sent with (the room show's "playid", ...); report
 * and send hand it to the app's statistics (StatReporter, event id "android_live").
 */
public class EventTracker {

    public static final String EVENT_ID = "android_live";

    private static final Map<String, SpEditor> EVENTS = new HashMap<String, SpEditor>();

    /** One named event: its label, sub-label, category and values. */
    public static class SpEditor {
        private final String name;
        private String label = "";
        private String subLabel = "";
        private String category = "";
        private final Map<String, Object> values = new LinkedHashMap<String, Object>();

        SpEditor(String name) {
            this.name = name;
        }

        public SpEditor put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public SpEditor source(String source) {
            return put("source", source);
        }

        public SpEditor action(String action) {
            return put("action", action);
        }

        public SpEditor param(String key, Object value) {
            return put(key, value);
        }

        public void commit() {
            report();
        }

        public SpEditor putString(String key, String value) {
            return put(key, value);
        }

        public Object get(String key) {
            return values.get(key);
        }

        public String getString(String key) {
            Object v = values.get(key);
            return v == null ? "" : String.valueOf(v);
        }

        public String getValue(String key) {
            return getString(key);
        }

        public String getLabel() {
            return label;
        }

        public SpEditor label(String label) {
            this.label = label == null ? "" : label;
            return this;
        }

        public SpEditor setLabel(String label) {
            return label(label);
        }

        public SpEditor subLabel(String subLabel) {
            this.subLabel = subLabel == null ? "" : subLabel;
            return this;
        }

        public SpEditor setCategory(String category) {
            this.category = category == null ? "" : category;
            return this;
        }

        /** Puts a new unique id under the key. */
        public SpEditor generateId(String key) {
            return put(key, UUID.randomUUID().toString().replace("-", ""));
        }

        public SpEditor renew(String key) {
            return generateId(key);
        }

        /** Drops the given values; no keys drops them all. */
        public SpEditor remove(String[] keys) {
            if (keys == null || keys.length == 0) {
                values.clear();
            } else {
                for (String k : keys) {
                    values.remove(k);
                }
            }
            return this;
        }

        /** Reports the event, leaving out the values named (none: all of them are sent). */
        public SpEditor report(String... except) {
            return send(except);
        }

        public SpEditor clear(String[] keys) {
            return remove(keys);
        }

        /** Reports the event without the values named in except. */
        public SpEditor send(String[] except) {
            List<String> skip = Arrays.asList(except == null ? new String[0] : except);
            StatEvent event = StatEvent.build(EVENT_ID, name);
            event.add("label", label);
            if (subLabel.length() > 0) {
                event.add("sublabel", subLabel);
            }
            if (category.length() > 0) {
                event.add("category", category);
            }
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (!skip.contains(e.getKey())) {
                    event.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            StatReporter.report(event);
            return this;
        }
    }

    public static synchronized SpEditor get(String name) {
        SpEditor e = EVENTS.get(name);
        if (e == null) {
            e = new SpEditor(name);
            EVENTS.put(name, e);
        }
        return e;
    }

    public static SpEditor event(String name) {
        return get(name);
    }

    /** A web page's event: its type, id and parameter. */
    public static void track(String type, String id, String param) {
        SpEditor e = new SpEditor(type);
        e.put("id", id);
        if (param != null) {
            e.put("param", param);
        }
        e.report();
    }
}
