/*
 * Debug-only logging helpers: each method does nothing unless debugEnabled is true, and that flag
 * is read once from DebugFlags.isDebug when the class loads. Errors go to android.util.Log under
 * the fixed tag; the other levels go through LogPrinter.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.DebugFlags;
import unnamed.LogPrinter;

public class Logger {

    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final boolean debugEnabled = DebugFlags.isDebug();

    public static void logError(String msg){
        if(debugEnabled){
            Log.e(tag, msg);
        }
    }

    public static void logInfo(String msg){
        if(debugEnabled){
            LogPrinter.info(msg, new Object[0]);
        }
    }

    public static void logDebug(String msg){
        if(debugEnabled){
            LogPrinter.debug(msg, new Object[0]);
        }
    }

    public static void logWarn(String msg){
        if(debugEnabled){
            LogPrinter.print(msg);
        }
    }



}
