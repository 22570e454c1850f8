/*
 * Holds an ad payload of type T with a listener and gives subclasses one path for showing it.
 * Subclasses load the ad and supply its fields. The report methods send shown, clicked, closed and
 * show-failed events through a main-thread helper to the listener. registerView lets the subclass
 * act first, then after 200 ms binds the content view as the click view, and bindViews runs the
 * subclass binding at most once per controller. toJson gathers the ad's id, text and URLs into a
 * JSON object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 广告基类
 */
public abstract class BaseAdController<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected T data;
    protected IAdListener listener;
    protected AdStyle style;
    /**
     * Bound to the main looper, so the delayed attach posted by registerView runs on the main
     * thread.
     */
    protected Handler handler;
    protected List<String> extraKeys;
    /**
     * Set by the first bindViews call and never cleared in this class, so onBindViews runs at most
     * once per instance.
     */
    private boolean loaded;
    public BaseAdController(T data, IAdListener listener) {
        this.data = data;
        setListener(listener);
        handler = new Handler(Looper.getMainLooper());
        loaded = false;
    }

    public abstract void load();
    public abstract int getAdType();
    public abstract String getAdId();
    public abstract String getTitle();
    public abstract String getDesc();
    public abstract List<String> getImageUrls();
    public abstract String getIconUrl();
    public abstract boolean isClickable();

    public abstract String getButtonText();


    public void setStyle(AdStyle style) {
        this.style = style;
    }

    public void reportShown() {
            MainAndBackgroundHandlers.runOnMainThread(this::dispatchShown, false);

    }

    private void dispatchShown() {
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    public void reportClicked() {
            MainAndBackgroundHandlers.runOnMainThread(this::dispatchClicked, false);
    }

    private void dispatchClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void reportClosed() {
            MainAndBackgroundHandlers.runOnMainThread(this::dispatchClosed, false);
    }

    private void dispatchClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * Public entry for show failures, routed to the main thread like the other report methods.
     */
    public void dispatchShowFailed(ErrorInfo error) {
        MainAndBackgroundHandlers.runOnMainThread(() -> onShowFailed(error), false);
    }

    private void onShowFailed(ErrorInfo errorInfo) {
        if (listener != null) {
            // Only extended listeners receive the ErrorInfo; a plain listener gets the no-argument
            // callback and the error detail is dropped.
            if (listener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }
    }

    /**
     * 先交给子类处理，200ms 后再绑定点击视图
     */
    public void registerView(ViewGroup container, View contentView) {
        // The subclass hook runs at once, before the delayed click binding below.
        onRegisterView(container, contentView);
        handler.postDelayed(() -> attachView(contentView, container), 200);
    }

    /**
     * Wraps the content view as the only click view and hands it to bindViews.
     */
    private void attachView(View contentView, ViewGroup container) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(contentView);
        bindViews(container, clickViews);
        AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void bindViews(ViewGroup container, List<View> list) {
        // Clears every pending post on this controller's handler. If a subclass calls bindViews
        // itself within 200 ms of registerView, the delayed attachView is cancelled rather than
        // left to run later.
        handler.removeCallbacksAndMessages(null);
        if (!loaded) {
            loaded = true;
            onBindViews(container, list);
        } else {
            // Repeat calls skip onBindViews and only log a warning.
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getListener() {
        return listener;
    }

    public void setListener(IAdListener listener) {
        this.listener = listener;
    }

    /**
     * Empty hook by default; override it to prepare views before the delayed binding.
     */
    protected void onRegisterView(ViewGroup container, View contentView) {};

    protected void onBindViews(ViewGroup container, List<View> clickViews) {
    }

    public abstract String getAdSource();

    /**
     * Optional metadata returns null unless a subclass overrides it.
     */
    public String getSceneName() {
        return null;
    }

    public String getPosition() {
        return null;
    }

    public String getChannel() {
        return null;
    }


    public abstract View getAdView();

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is swallowed, so callers always get an object, though fields after the
        // failing put are left out.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDesc());
            // When there is no image list, null is passed, and org.json's put then leaves that key
            // out of the object.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls() == null ? null : new JSONArray(getImageUrls()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
        } catch (JSONException e) {
            //ignore
        }
        return jsonObject;
    }

    protected int getNativeRenderTag() {
        return R.id.tag_native_render;
    }

    /**
     * The default finds no container; subclasses override it to supply one.
     */
    protected ViewGroup findContainer(ViewGroup container) {
        return null;
    }

    public String getAdTag() {
        return null;
    }
}
