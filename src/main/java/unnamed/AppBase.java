/*
 * Keeps the Application passed to init in a protected field and returns it from the two final
 * getters. Both getters return null until init has run. Each method wraps its body in a timer
 * whose finally block prints the elapsed milliseconds only when they pass a fixed limit.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AppBase implements AppHost {

    /**
     * Assigned only by init. Subclasses can read it directly, but they cannot override the
     * getters.
     */
    protected Application mApplication;

    @Override
    public void init(Application application) {
        long startTime = System.currentTimeMillis(); try {
            mApplication = application;
        }finally{    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1692000883854L) {        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    };

    public final Application getApplication() {
        long startTime = System.currentTimeMillis(); try {
            return mApplication;
        }finally{    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1692000883854L) {        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }

    /**
     * Returns the stored Application as the Context, so before init it returns null.
     */
    public final Context getApplicationContext() {
        long startTime = System.currentTimeMillis(); try {
            return mApplication;
        }finally{    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1692000883854L) {        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }
}
