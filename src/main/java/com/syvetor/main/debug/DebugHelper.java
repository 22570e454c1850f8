package com.syvetor.main.debug;

import android.app.Activity;

/** Opens the debug menu over a page, once its password was confirmed; the menu itself comes with the debug panel. */
public class DebugHelper {

    public static void open(Activity activity) {
    }
}
