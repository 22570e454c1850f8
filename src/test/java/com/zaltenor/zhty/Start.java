package com.zaltenor.zhty;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app in Robolectric as Android would, outside the test suite.
 * <pre>java ... com.zaltenor.zhty.Start [data=URI] [key=value ...]</pre>
 * With -Dscreenshot=DIR it draws with native graphics and writes a PNG of each screen into DIR.
 */
public final class Start {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Robolectric loads StartApp again in its sandbox: hand the arguments over through a system property
        System.setProperty(StartApp.ARGS_PROPERTY, String.join("\n", args));
        String shots = System.getProperty("screenshot");
        Class<?> run = shots != null && !shots.isEmpty() ? StartApp.class : StartAppTextOnly.class;
        Result result = new JUnitCore().run(run);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
