package app.tracing;

import android.os.Trace;

/**
 * Trace sections around the creation of Firebase components.
 */
public class ComponentTrace {

    public static void begin(String name) {
        Trace.beginSection(name);
    }

    public static void end() {
        Trace.endSection();
    }
}
