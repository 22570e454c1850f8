package com.zaltenor.zhty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import adservice.AdServiceStub;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

/**
 * Run by {@link Start} (its name keeps it out of the suite): builds the Application named in the manifest,
 * starts the MAIN/LAUNCHER activity the manifest names, drives the main looper, and prints each Activity
 * that comes up with the visible text of its window (and of a dialog over it), and the errors that the app logs.
 * With -Dpress=TEXT[,TEXT...] it presses, in turn, the button with that text of the dialog over the current
 * activity, as a user would; with -Dadservice=true it first starts the ad-service stand-in on the host setting's port
 * (before the Application is created) and prints the requests it receives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
    /** The system property that holds Start's arguments, one a line: both class loaders see it. */
    static final String ARGS_PROPERTY = "start.args";
    private AdServiceStub adService;
    private int requestsShown;
    private int screens;
    private int logsShown;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("adservice")) {
            adService = AdServiceStub.start(AdServiceStub.DATA_FILE);
            System.out.println("ad service stand-in at " + System.getProperty("vipgift.host"));
        }
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // ARouter finds its own route group by scanning the app's dex, which the host has not: hand it over
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        settle();
        printLogs();
        List<String> presses = new LinkedList<>();
        String press = System.getProperty("press", "");
        if (!press.isEmpty()) {
            presses.addAll(Arrays.asList(press.split(",")));
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("no MAIN/LAUNCHER activity in the manifest");
            return;
        }
        String named = System.getProperty("activity", "");
        if (!named.isEmpty()) {
            // as `am start -n`: another activity of the manifest instead of the launcher
            launch.setClassName(app, named);
        }
        for (String arg : System.getProperty(ARGS_PROPERTY, "").split("\n")) {
            int eq = arg.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = arg.substring(0, eq);
            String value = arg.substring(eq + 1);
            if (key.equals("data")) {
                launch.setData(Uri.parse(value));
            } else {
                launch.putExtra(key, value);
            }
        }
        Intent next = launch;
        Activity previous = null;
        for (int i = 0; i < 8 && next != null; i++) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("activity " + next.getComponent().getClassName() + " is not in the build");
                return;
            }
            System.out.println("intent: " + next.getComponent().getClassName()
                    + (next.getData() != null ? " data=" + next.getData() : "")
                    + (next.getExtras() != null ? " extras=" + extras(next) : ""));
            Activity activity;
            try {
                activity = Robolectric.buildActivity(cls, next).setup().get();
                settle();
            } catch (RuntimeException e) {
                System.out.println("activity " + cls.getName() + " stopped: " + describe(e));
                return;
            }
            show(activity);
            while (!presses.isEmpty() && press(presses.get(0))) {
                try {
                    settle();
                } catch (RuntimeException e) {
                    System.out.println("  stopped: " + describe(e));
                    printLogs();
                    return;
                }
                presses.remove(0);
                show(activity);
            }
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                System.out.println("intent without component: " + next);
                next = null;
            }
            previous = activity;
        }
        if (previous != null) {
            System.out.println("last activity finishing: " + previous.isFinishing());
        }
    }

    /** Lets the app's background work post back, and runs what the main looper holds. */
    private static void settle() throws InterruptedException {
        long wait = Long.getLong("wait", 2000);
        for (long t = 0; t < wait; t += 50) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Presses the button with the text on the dialog over the activity, if there is one. */
    private static boolean press(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        Button button = findButton(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            return false;
        }
        System.out.println("  pressed: " + text);
        button.performClick();
        return true;
    }

    private static Button findButton(View v, String text) {
        if (v instanceof Button && v.isShown() && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Button found = findButton(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String extras(Intent intent) {
        List<String> out = new ArrayList<>();
        for (String key : intent.getExtras().keySet()) {
            out.add(key + "=" + intent.getExtras().get(key));
        }
        return out.toString();
    }

    /**
     * The errors that the app logged since the last call, each with where it was thrown in the app, and the
     * requests that the ad-service stand-in received since.
     */
    private void printLogs() {
        if (adService != null) {
            List<String> requests = adService.getRequests();
            for (; requestsShown < requests.size(); requestsShown++) {
                System.out.println("ad service got: " + requests.get(requestsShown));
            }
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (item.type >= Log.ERROR) {
                System.out.println("log E/" + item.tag + ": " + item.msg
                        + (item.throwable != null ? ": " + describe(item.throwable) : ""));
            }
        }
    }

    private static String describe(Throwable t) {
        StringBuilder out = new StringBuilder(t.toString());
        int shown = 0;
        for (StackTraceElement e : t.getStackTrace()) {
            String c = e.getClassName();
            if (shown < 4 && (c.startsWith("com.syvetor.") || c.startsWith("com.telmeno.") || c.startsWith("unnamed."))) {
                out.append("\n      at ").append(e);
                shown++;
            }
        }
        return out.toString();
    }

    private void show(Activity activity) throws Exception {
        printLogs();
        System.out.println("activity: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  text: ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "    text: ");
        }
        String dir = System.getProperty("screenshot");
        if (dir != null && !dir.isEmpty()) {
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                decor.draw(canvas);
                if (dialog != null && dialog.isShowing()) {
                    // the dialog's window over the activity's, centred, on a dimmed screen
                    View window = dialog.getWindow().getDecorView();
                    canvas.drawColor(0x99000000);
                    canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                    window.draw(canvas);
                }
                File file = new File(dir, (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
                file.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                System.out.println("  screenshot: " + file.getPath());
            }
        }
    }

    private static void print(View root, String prefix) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String t : texts) {
            System.out.println(prefix + t);
        }
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
