/*
 * Shows at most one toast at a time through a single reused Toast built from the ad core context.
 * shown is set when show is called and again by the attach or shown callback. It is cleared only
 * when the toast's view detaches or, from Android 11, when the toast hides. While it is set,
 * further show calls are dropped rather than queued.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.Toast;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.syvetor.vipgift.StringDecoder;

public class ToastGuard implements View.OnAttachStateChangeListener {

    private final Toast toast;
    private boolean shown;
    private static ToastGuard instance;

    public static ToastGuard getInstance() { long startTime = System.currentTimeMillis();
        // The single instance is created under the class lock on the first call.
        if(instance==null) { synchronized(ToastGuard.class) {
            if(instance==null) {
                instance = new ToastGuard();
            }
        }
        }  long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884165L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return instance;
    }

    private ToastGuard() {
        // Text starts empty; show sets it before each display.
        toast = Toast.makeText(AdCoreConfig.getContext(), "", Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // from Android 11 a text toast has no view: it tells its showing and hiding through a callback
            toast.addCallback(new Toast.Callback() {
                @Override
                public void onToastShown() {
                    // Passes null because no view exists; neither listener method reads its
                    // argument.
                    onViewAttachedToWindow(null);
                }

                @Override
                public void onToastHidden() {
                    onViewDetachedFromWindow(null);
                }
            });
        } else {
            // Before Android 11 a text toast has a view, and its attach and detach events drive
            // shown.
            toast.getView().addOnAttachStateChangeListener(this);
        }
    }

    public synchronized void show(String msg) { long startTime = System.currentTimeMillis();
        // Calls made while a toast is up are ignored; for example, two rapid calls show only the
        // first message.
        if(!shown) {
            shown = true;
            toast.setText(msg);
            toast.show();
        }
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884165L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onViewAttachedToWindow(View v) { long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        shown = true;
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884165L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onViewDetachedFromWindow(View v) { long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing the flag here is what lets the next show call display again.
        shown = false;
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884165L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

}
