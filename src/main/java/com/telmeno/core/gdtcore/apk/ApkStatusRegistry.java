/*
 * Keeps the listeners in one process-wide CopyOnWriteArrayList, so register needs no locking from
 * any thread; the same listener added twice is kept twice.
 */
package com.telmeno.core.gdtcore.apk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners told about GDT app-download prompts. */
public class ApkStatusRegistry {
    private static final List<ApkStatusListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(ApkStatusListener listener) {
        LISTENERS.add(listener);
    }
}
