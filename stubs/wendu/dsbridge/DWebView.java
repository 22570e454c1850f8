// Stand-in for DSBridge 2.x (wendu.dsbridge), not served by any registry: a WebView whose page calls the object given
// to setJavascriptInterface. The page calls _dsbridge.call(name, argsJson); a public @JavascriptInterface method
// name(JSONObject) answers with its return value, or, when the arguments carry a callback name under "_dscbstub",
// name(JSONObject, CompletionHandler) answers later by calling that page function. A call of a method the object
// lacks, or one that throws, answers with an error text (to the page function too, when one is named).
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String CALLBACK_KEY = "_dscbstub";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Object javascriptInterface;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        javascriptInterface = object;
    }

    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> super.evaluateJavascript(script, null));
        }
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>... types) {
        try {
            Method method = cls.getMethod(name, types);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String name, String argsJson) {
            Object target = javascriptInterface;
            if (target == null || name == null) {
                return "";
            }
            String callback = null;
            try {
                JSONObject args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
                Object stub = args.remove(CALLBACK_KEY);
                callback = stub == null ? null : stub.toString();
                Object ret;
                Method method = callback == null ? null
                        : findMethod(target.getClass(), name, JSONObject.class, CompletionHandler.class);
                if (method != null) {
                    ret = method.invoke(target, args, new PageCallback(callback));
                } else {
                    method = findMethod(target.getClass(), name, JSONObject.class);
                    if (method == null) {
                        Log.w(TAG, "no bridge method " + name);
                        return error(callback, "no bridge method " + name);
                    }
                    ret = method.invoke(target, args);
                }
                return ret == null ? "" : ret.toString();
            } catch (Exception e) {
                Log.w(TAG, "bridge method " + name + " failed", e);
                return error(callback, "bridge method " + name + " failed");
            }
        }

        private String error(String callback, String message) {
            String answer = "error: " + message;
            if (callback != null) {
                new PageCallback(callback).complete(answer);
            }
            return answer;
        }
    }

    private class PageCallback implements CompletionHandler {
        private final String name;

        PageCallback(String name) {
            this.name = name;
        }

        @Override
        public void complete(String retValue) {
            send(JSONObject.quote(retValue == null ? "" : retValue), true);
        }

        @Override
        public void complete() {
            send("", true);
        }

        @Override
        public void setProgressData(String value) {
            send(JSONObject.quote(value == null ? "" : value), false);
        }

        private void send(String arg, boolean done) {
            evaluateJavascript("(function(){var n=" + JSONObject.quote(name) + ",f=window[n];if(f){f(" + arg + ");}"
                    + (done ? "delete window[n];" : "") + "})()");
        }
    }
}
