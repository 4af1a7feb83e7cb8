// Stand-in for the host's analytics reporter: events are recorded in memory (getEvents) instead of being sent.
package com.tencent.news.dynamicload.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class DLBoss {

    /** One tracked call: kind is "event", "begin" or "end"; properties is a copy taken at the call. */
    public static final class Event {
        public final String kind;
        public final String name;
        public final Properties properties;

        Event(String kind, String name, Properties properties) {
            this.kind = kind;
            this.name = name;
            this.properties = properties;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    public static void trackCustomEvent(Context context, String name, Properties properties) {
        record("event", name, properties);
    }

    public static void trackCustomBeginKVEvent(Context context, String name, Properties properties) {
        record("begin", name, properties);
    }

    public static void trackCustomEndKVEvent(Context context, String name, Properties properties) {
        record("end", name, properties);
    }

    /** The recorded events in call order; a test may clear it. */
    public static List<Event> getEvents() {
        return EVENTS;
    }

    private static void record(String kind, String name, Properties properties) {
        Properties copy = new Properties();
        if (properties != null) {
            copy.putAll(properties);
        }
        EVENTS.add(new Event(kind, name, copy));
    }
}
