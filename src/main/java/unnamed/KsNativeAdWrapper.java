package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdWrapper extends BaseAdController<KsNativeAd> {
    public KsNativeAdWrapper(KsNativeAd ad, IAdListener adListener) {
        super(ad,adListener);
    }

    @Override
    protected void onRegisterView(ViewGroup rootView, View clickView) {
        long j1 = System.currentTimeMillis();
        boolean hasOtherRegister = true;
        try{
            BaseAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}),ViewGroup.class, List.class);
        }catch (NoSuchMethodException e){
            hasOtherRegister = false;
            e.printStackTrace();
        }
        if(!hasOtherRegister){
            AppLogger.logWarn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            //基类没有按列表注册的方法，则直接用旧方法注册
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(rootView,clickViews);
        }
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883901L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected void onBindViews(ViewGroup rootView, List<View> clickViews) {
        long j1 = System.currentTimeMillis();
        if(data != null && clickViews != null && clickViews.size() > 0)
        {
            ViewGroup container = rootView;
            if(container == null){
                View firstView = clickViews.get(0);
                if(firstView instanceof ViewGroup){
                    //第一个view是container
                    container = (ViewGroup) firstView;
                }else if(firstView.getParent() != null){
                    //第一个view有父容器，父容器作为容器
                    container = (ViewGroup) firstView.getParent();
                }else{
                    //第一个view不是容器且没有父容器，被迫传null
                    container = null;
                }
            }
            data.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long j1 = System.currentTimeMillis();
                    KsNativeAdWrapper.this.reportClicked();
                    long j2 = System.currentTimeMillis() - j1;
                    if(j2 > 1692000883901L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long j1 = System.currentTimeMillis();
                    KsNativeAdWrapper.this.reportShown();
                    long j2 = System.currentTimeMillis() - j1;
                    if(j2 > 1692000883901L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long j1 = System.currentTimeMillis();
                    long j2 = System.currentTimeMillis() - j1;
                    if(j2 > 1692000883901L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long j1 = System.currentTimeMillis();
                    long j2 = System.currentTimeMillis() - j1;
                    if(j2 > 1692000883901L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long j1 = System.currentTimeMillis();
                    long j2 = System.currentTimeMillis() - j1;
                    if(j2 > 1692000883901L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
        }
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void load() {
        long j1 = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public int getAdType() {
        long j1 = System.currentTimeMillis();
        int result = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getAdId() {
        long j1 = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getTitle() {
        long j1 = System.currentTimeMillis();
        String result = data.getAppName();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getDesc() {
        long j1 = System.currentTimeMillis();
        String result = data.getAdDescription();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public List<String> getImageUrls() {
        long j1 = System.currentTimeMillis();
        if(extraKeys == null){
            extraKeys = new ArrayList<>();
            List<KsImage> ksImages = data.getImageList();
            if(ksImages != null){
                for (KsImage ksImage : ksImages){
                    extraKeys.add(ksImage.getImageUrl());
                }
            }
        }
        List<String> result = extraKeys;
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getIconUrl() {
        long j1 = System.currentTimeMillis();
        String result = data.getAppIconUrl();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public boolean isClickable() {
        long j1 = System.currentTimeMillis();
        boolean result = data.getInteractionType() == 1;
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getButtonText() {
        long j1 = System.currentTimeMillis();
        String s = data.getActionDescription();
        if(TextUtils.isEmpty(s)){
            s = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        String result = s;
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getAdSource() {
        long j1 = System.currentTimeMillis();
        String result = data.getAdSource();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public View getAdView() {
        long j1 = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl impl = new KSAdVideoPlayConfigImpl();
        impl.setVideoSoundEnable(false);
        View result = data.getVideoView(AdCoreConfig.getContext(), impl);
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public KsNativeAd dispatchClosed(){
        long j1 = System.currentTimeMillis();
        KsNativeAd result = this.data;
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000883902L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }
}
