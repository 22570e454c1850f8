/*
 * Builds a text report of process memory figures, and clears an InputMethodManager field through
 * reflection after handing it an activity's window token. The constructor looks up a method
 * through reflection and keeps the ActivityManager and the current pid. queryMemoryInfo invokes
 * that method, and getMemoryReport formats its result along with Java and native heap sizes.
 * Reflection failures are swallowed, which leaves the report null.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

    private Method getMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] processIds = null;

    /**
     * If any lookup throws, the remaining fields stay null. A null getMemoryInfoMethod is what
     * makes queryMemoryInfo return null.
     */
    @SuppressWarnings("unchecked")
    public MemoryUtil(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            processIds = new int[]{ android.os.Process.myPid() };
            Class clazz = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            getMemoryInfoMethod = clazz.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),new Class[]{int[].class});
        } catch (Exception e) {
        }
    }

    /**
     * Invokes the looked-up method on the ActivityManager with a one-element pid array and takes
     * element 0, the entry for this process. Any failure returns null.
     */
    private Debug.MemoryInfo queryMemoryInfo() {
        Debug.MemoryInfo memoryInfo = null;
        if(getMemoryInfoMethod != null) {
            try {
                memoryInfo = ((Debug.MemoryInfo[])getMemoryInfoMethod.invoke(activityManager,new Object[]{ processIds }))[0];
            } catch (Exception e) {
            }
        }
        return memoryInfo;
    }

    /**
     * Returns null when memory info is unavailable, so callers must handle a null report.
     */
    public String getMemoryReport(){
        String report = null;
        Debug.MemoryInfo memoryInfo = queryMemoryInfo();
        if(memoryInfo != null){
            report = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPss + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.dalvikSharedDirty + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.dalvikPrivateDirty + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePss
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativeSharedDirty + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.nativePrivateDirty + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPss
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherSharedDirty + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.otherPrivateDirty + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                ;

            // For the Java heap, total and used are divided by 1024 twice into megabytes, but free
            // is divided only once into kilobytes. For example, a total of 8388608 bytes prints as
            // 8.0.
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            report += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + totalMemory/1024f/1024f + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            report += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (totalMemory - freeMemory)/1024f/1024f + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            report += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + freeMemory/1024f + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

            // Native heap sizes in KB.
            long nativeHeapSize = android.os.Debug.getNativeHeapSize()>>10;
            // Shifting right by 10 divides by 1024; for example, 2097152 bytes becomes 2048.
            long nativeHeapAllocatedSize = android.os.Debug.getNativeHeapAllocatedSize()>>10;
            long nativeHeapFreeSize = android.os.Debug.getNativeHeapFreeSize()>>10;
            report += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapSize+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapAllocatedSize + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + nativeHeapFreeSize+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return report;
    }

    /**
     * Makes up to four attempts, as i runs from 1 to 4. Each attempt passes the decor view's
     * window token to a looked-up method, then sets a declared field on the manager to null and
     * returns. An exception moves on to the next attempt, and a null manager just repeats the
     * loop.
     */
    public static void fixInputMethodLeak(Activity activity) {
        if (activity == null) {
            return;
        }

        for (int i = 1; i != 5; ++i) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (imm != null) {
                    Method method = InputMethodManager.class.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
                    if (method != null) {
                        method.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
                    }

                    // getDeclaredField together with setAccessible reaches a non-public field,
                    // which is set to null on this manager instance only.
                    Field f = InputMethodManager.class.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (f != null) {
                        f.setAccessible(true);
                        f.set(imm, null);
                        return;
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }

        return;
    }

}
