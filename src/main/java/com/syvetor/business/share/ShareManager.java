/*
 * Keeps one lazily created shared instance that holds the share settings (context, ShareBean or
 * its JSON, platform type and source). It sends a web link, plain text or an image through the
 * Umeng share SDK. Callers chain the setters, which store values and return the instance, and then
 * call share, shareText or shareImage. Each of these builds a ShareAction, picks the platform from
 * shareType through selectPlatform, starts the share and records an analytics event with the
 * channel name and source. Because the state lives in a singleton, values set for one share
 * persist into the next until overwritten, and release clears only the context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.statistics.StatisticsConstants;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {


    /**
     * The context must be an Activity, because every share method casts it to one; any other
     * Context type fails there with a ClassCastException.
     */
    public ShareManager setContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public static final int TYPE_DEFAULT = 0; //  默认  未选择
    public static final int TYPE_WECHAT = 1; //  微信
    public static final int TYPE_WECHAT_CIRCLE = 2;  // 微信朋友圈
    public static final int TYPE_QQ = 3;  // QQ
    public static final int TYPE_QZONE = 4; //  qq空间
    public static final int TYPE_SINA = 5; //  微博


    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType { }

    private Context context;
    /**
     * Starts as TYPE_WECHAT; because it lives on the singleton, it afterwards keeps whatever the
     * last setShareType stored.
     */
    private @ShareType int shareType = TYPE_WECHAT;
    private ShareBean shareBean;
    private static ShareManager instance;
    private String source; //  分享来源
    /**
     * Raw JSON last given to setShareJson; shareText requires it to be non-empty even though it
     * reads only shareBean.
     */
    private String shareJson;

    private ShareManager() {

    }

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * The JSON is stored even when empty, but only a non-empty string replaces shareBean. Example:
     * after setShareJson with a bean's JSON, setShareJson("") keeps that bean but empties
     * shareJson. shareText then logs and returns, while share still uses the old bean.
     */
    public ShareManager setShareJson(String shareJson){
        this.shareJson=shareJson;

        if (!TextUtils.isEmpty(shareJson)){
            // A parse error from fastjson propagates to the caller, and shareBean keeps its
            // previous value.
            shareBean=JSON.parseObject(shareJson,ShareBean.class);
        }
        return getInstance();
    }

    /**
     * Setting a bean directly leaves shareJson untouched, so shareText still depends on an earlier
     * setShareJson.
     */
    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager setShareType(int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager setSource(String source) {
        this.source = source;
        return getInstance();
    }

    /**
     * WEB URL
     * @param umShareListener
     */
    public void share(UMShareListener umShareListener) {
        // Needs both a context and a bean; without either it logs and returns, and nothing is
        // shared or tracked.
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction action = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        action.setShareContent(shareContent);

        ShareBean shareBean = this.shareBean;
        // The share is still started and tracked after selectPlatform, whether or not that method
        // set a platform.
        selectPlatform(action);

        buildWebContent(shareContent, shareBean);

        UMShareAPI.get(context).doShare((Activity) context, action, umShareListener);
        // The event records the channel name from getTypeName and the source. A JSONException from
        // put is printed, and the event is still sent with whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConstants.KEY_CURRENT_CHANNEL, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * 文本
     * @param umShareListener
     */
    public void shareText(UMShareListener umShareListener) {
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction action = new ShareAction((Activity) context);

        // Only the bean's content is sent as text; no ShareContent or media is built.
        action.withText(shareBean.getContent());

        selectPlatform(action);
        UMShareAPI.get(context).doShare((Activity) context, action, umShareListener);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConstants.KEY_CURRENT_CHANNEL, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * 图片
     * @param bitmap
     * @param umShareListener
     */
    public void shareImage(Bitmap bitmap, Bitmap thumb,UMShareListener umShareListener) {
        // Only the context is required here; the bean and JSON play no part in image shares.
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction action = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        action.setShareContent(shareContent);

        selectPlatform(action);

        buildImageContent(shareContent, bitmap,thumb);

        UMShareAPI.get(context).doShare((Activity) context, action, umShareListener);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConstants.KEY_CURRENT_CHANNEL, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Wraps the bitmap as the image and uses thumb as its thumbnail, or the full bitmap when thumb
     * is null.
     */
    public void buildImageContent(ShareContent shareContent, Bitmap bitmap,Bitmap thumb) {
        UMImage image = new UMImage(context, bitmap);
        if (thumb!=null){
            image.setThumb(new UMImage(context, thumb));
        }else{
            image.setThumb(new UMImage(context, bitmap));
        }

        shareContent.mMedia = image;
    }

    /**
     * The URL-decoded web URL becomes the link, title its title, content its description, and a
     * non-empty icon URL its thumbnail.
     */
    public void buildWebContent(ShareContent shareContent, ShareBean shareBean) {
        String webUrl = null;
        try {
            // If decoding throws, the exception is printed and webUrl is still null when it is
            // passed to UMWeb.
            webUrl = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }

        UMWeb web = new UMWeb(webUrl);
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(context, shareBean.getIconUrl()));
        }
        shareContent.mMedia = web;

    }

    /**
     * WeChat types are checked with AppHelper.hasPermissionFour, and the QQ, Qzone and Sina types
     * by asking the SDK whether that app is installed. A failed check shows a toast instead of
     * setting a platform. TYPE_DEFAULT and any value outside 0 to 5 set nothing.
     */
    private void selectPlatform(ShareAction action) {
        switch (shareType) {
            case TYPE_WECHAT://微信
                if (AppHelper.hasPermissionFour(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    com.syvetor.base.utils.Toasts.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
               break;
            case TYPE_WECHAT_CIRCLE://微信朋友圈
                if (AppHelper.hasPermissionFour(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                }else{
                    com.syvetor.base.utils.Toasts.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ://qq
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    action.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    com.syvetor.base.utils.Toasts.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE://qq空间
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    action.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    com.syvetor.base.utils.Toasts.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA://微博
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    action.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    com.syvetor.base.utils.Toasts.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_DEFAULT:
                break;
            default:
        }
    }

    /**
     * Returns the channel name recorded in analytics. TYPE_QZONE has no case of its own, so it
     * gets the default name, the same as TYPE_DEFAULT and any unknown type.
     */
    private String getTypeName() {
        switch (shareType) {
            case TYPE_WECHAT://微信
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WECHAT_CIRCLE://微信朋友圈
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ://qq
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_SINA://微博
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_DEFAULT:
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

        }
    }

    /**
     * Drops the stored context so the singleton no longer holds the Activity. Other settings stay,
     * and any share call made before the next setContext just logs and returns.
     */
    public void release() {
        context = null;
    }


}
