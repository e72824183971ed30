/*
 * Stand-in for libmpv's Java binding, dev.jdtech.mpv.MPVLib (the libmpv-android AAR), which no
 * registry reached by this build serves. It has only the members the app calls. There is no
 * native engine behind it: options and properties are kept in memory so that what the app writes
 * can be read back, commands are accepted (loadfile and stop only set and clear the "path"
 * property, the file mpv was asked to play), and no file is ever decoded, so observers receive no
 * events and nothing plays.
 */
package dev.jdtech.mpv;

import android.content.Context;
import android.view.Surface;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MPVLib {
    private MPVLib() {
    }

    /** mpv_format of a string property. */
    public static final int MPV_FORMAT_STRING = 1;
    /** mpv_format of a flag (boolean) property. */
    public static final int MPV_FORMAT_FLAG = 3;
    /** mpv_format of an int64 property. */
    public static final int MPV_FORMAT_INT64 = 4;
    /** mpv_format of a double property. */
    public static final int MPV_FORMAT_DOUBLE = 5;

    private static final Map<String, Object> values = new ConcurrentHashMap<>();
    private static final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private static volatile boolean created;

    /** Receives property changes and events of the player. */
    public interface EventObserver {
        /** A property without a value changed. */
        void eventProperty(String property);

        /** An int64 property changed. */
        void eventProperty(String property, long value);

        /** A flag property changed. */
        void eventProperty(String property, boolean value);

        /** A string property changed. */
        void eventProperty(String property, String value);

        /** A double property changed. */
        void eventProperty(String property, double value);

        /** An mpv event (mpv_event_id) occurred. */
        void event(int eventId);
    }

    /** Creates the player instance. */
    public static void create(Context appctx) {
        values.clear();
        created = true;
    }

    /** Initializes the created instance with the options set so far. */
    public static void init() {
        if (!created) throw new IllegalStateException("mpv is not created");
    }

    /** Destroys the instance and forgets its options, properties and observers. */
    public static void destroy() {
        created = false;
        values.clear();
        observers.clear();
    }

    /** Hands the video output a surface; without an engine nothing is drawn on it. */
    public static void attachSurface(Surface surface) {
        if (!created) throw new IllegalStateException("mpv is not created");
    }

    /** Takes the surface away from the video output. */
    public static void detachSurface() {
    }

    /** Runs an mpv command; without an engine only loadfile and stop change "path". */
    public static void command(String[] cmd) {
        if (!created) throw new IllegalStateException("mpv is not created");
        if (cmd.length > 1 && "loadfile".equals(cmd[0])) values.put("path", cmd[1]);
        else if (cmd.length > 0 && "stop".equals(cmd[0])) values.remove("path");
    }

    /** Sets an option; returns 0 (success) like mpv_set_option_string. */
    public static int setOptionString(String name, String value) {
        values.put(name, value);
        return 0;
    }

    /** Value of an int property, or null when unset. */
    public static Integer getPropertyInt(String property) {
        Object v = values.get(property);
        return v instanceof Number ? ((Number) v).intValue() : null;
    }

    /** Sets an int property. */
    public static void setPropertyInt(String property, Integer value) {
        values.put(property, value);
    }

    /** Value of a double property, or null when unset. */
    public static Double getPropertyDouble(String property) {
        Object v = values.get(property);
        return v instanceof Number ? ((Number) v).doubleValue() : null;
    }

    /** Sets a double property. */
    public static void setPropertyDouble(String property, Double value) {
        values.put(property, value);
    }

    /** Value of a flag property, or null when unset. */
    public static Boolean getPropertyBoolean(String property) {
        Object v = values.get(property);
        return v instanceof Boolean ? (Boolean) v : null;
    }

    /** Sets a flag property. */
    public static void setPropertyBoolean(String property, Boolean value) {
        values.put(property, value);
    }

    /** Value of a property as a string, or null when unset. */
    public static String getPropertyString(String property) {
        Object v = values.get(property);
        return v == null ? null : String.valueOf(v);
    }

    /** Sets a property from a string. */
    public static void setPropertyString(String property, String value) {
        values.put(property, value);
    }

    /** Asks for change events of a property; none come without an engine. */
    public static void observeProperty(String property, int format) {
    }

    /** Registers an observer. */
    public static void addObserver(EventObserver o) {
        observers.add(o);
    }

    /** Unregisters an observer. */
    public static void removeObserver(EventObserver o) {
        observers.remove(o);
    }
}
