/*
 * Base for ad loaders whose platform needs an Activity. The constructor resolves one from the
 * given context and falls back to the top Activity. Subclasses call checkActivity before loading,
 * so a missing Activity skips to the next source. The class also routes show failures to whichever
 * listener kind is attached, and it offers caching only when an Activity was found.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public abstract class ActivityAdLoader extends AdLoader {
    public Activity activity;

    /**
     * These defaults stay until a subclass stores a platform error, so a failure reported without
     * one carries -100 and an empty message.
     */
    public int errorCode = -100;
    public String errorMessage = "";

    public ActivityAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);

        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }


    /**
     * An extended listener receives the code and message wrapped in an ErrorInfo, a plain listener
     * gets only the no-argument callback, and with no listener nothing happens.
     */
    public void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * On a missing Activity this logs, moves on with loadNext, records the load failure, shows a
     * toast when toasts are enabled, and returns false; callers must stop loading on false.
     */
    public boolean checkActivity() {
        if (activity == null) {
            AppLogger.logInfo(AD_LOG_TAG, "Bingomobi\u4e0d\u652f\u6301\u4f7f\u7528\u975eActivity\u7c7b\u578b\u7684context\uff01");
            loadNext();
            loadFailStat("Bingomobi\u4e0d\u652f\u6301\u4f7f\u7528\u975eActivity\u7c7b\u578b\u7684context\uff01");
            if (com.telmeno.core.adcore.core.AdCoreConfig.getInstance().isToastEnabled()) {
                Toast.makeText(context, "" + sceneAdId + " Bingomobi\u4e0d\u652f\u6301\u4f7f\u7528\u975eActivity\u7c7b\u578b\u7684context\uff01", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }


    /**
     * Caching is offered only when the constructor resolved some Activity.
     */
    @Override
    public boolean isSupportCache() {
        if (activity != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

}
