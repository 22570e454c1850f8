/*
 * Shows a share panel that parses a JSON string into a ShareBean and sends it as a web link to one
 * of five platforms through the Umeng share SDK. initView parses sharecontent, which the package's
 * ARouter injector can replace from intent extras, and closes the activity when the string is null
 * or fails to parse. Each platform tap checks whether that platform is available, builds link
 * content from the bean with loadContent and starts the share. umAuthListener then reports the
 * outcome as a toast.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.Toasts;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private View shareLayout;
    private View bgLayout;
    private ShareBean mShareBean;
    /**
     * Every outcome shows the platform name from getShareName followed by a decoded outcome text;
     * onStart does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toasts.makeText(ShareActivity.this , getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toasts.makeText(ShareActivity.this , getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toasts.makeText(ShareActivity.this , getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * JSON of a ShareBean with a decoded default; it is package-private so the generated ARouter
     * injector can overwrite it from intent extras.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);
        // On a null string or a parse error mShareBean stays null. finish() does not return early,
        // so the listeners below are still attached, and onClick's null check then skips sharing.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A fresh action and content are built on every tap, so nothing carries over from an
        // earlier share.
        int id = view.getId();
        ShareAction action = new ShareAction(this);
        ShareContent shareContent = new ShareContent();

        if (mShareBean != null) {
            if (id == R.id.wechatLayout) {
                // WeChat targets are gated by AppHelper.hasPermissionFour, while the QQ, Qzone and
                // Sina branches ask the SDK whether that app is installed; a failed check shows a
                // toast and sets no platform on the action.
                if (AppHelper.hasPermissionFour(this)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    Toasts.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.wechatcircleLayout) {
                if (AppHelper.hasPermissionFour(this)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    Toasts.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    action.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    Toasts.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    action.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    Toasts.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    action.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    Toasts.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // loadContent fills the content object that was just attached; if the URL cannot be
            // decoded, it returns without setting any media.
            action.setShareContent(shareContent);
            loadContent(shareContent);
            // Exceptions from starting the share are printed and not rethrown from the click
            // handler.
            try {
                UMShareAPI.get(this).doShare(this, action, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The tap is reported to analytics even when mShareBean is null.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK, so results from screens it launched for a
        // share reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Runs only inside onClick's non-null check on mShareBean. The URL-decoded web URL becomes the
     * link, content becomes its description, title its title, and a non-empty icon URL its
     * thumbnail.
     */
    private void loadContent(ShareContent shareContent) {
        ShareBean shareBean = mShareBean;
        String webUrl;
        try {
            // An unsupported charset name or a malformed escape throws here, and the method then
            // returns with no media on shareContent.
            webUrl = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(webUrl);
        web.setDescription(shareBean.getContent());
        web.setTitle(shareBean.getTitle());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), shareBean.getIconUrl()));
        }
        shareContent.mMedia = web;
    }

    /**
     * Gives display names for the five known platforms in the result toasts; any other platform
     * falls back to the enum constant's toString.
     */
    private String getShareName(SHARE_MEDIA share_channel) {
        if (share_channel == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_channel == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_channel == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_channel == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_channel == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return share_channel.toString();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK obtained for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

}
