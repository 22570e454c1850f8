/*
 * Full-screen overlay that shows a reward-style dialog filled from an AdDialogBean, with an
 * optional banner ad and a close button that can appear only after a countdown. A caller first
 * places it over an Activity with attachTo, then calls bind, which fills every text and button,
 * starts the animations, requests the banner and applies the close rule before making the overlay
 * visible. The countdown runs on a Handler that posts itself once a second, and the canClose flag
 * it sets decides whether the back key or the close button may hide the dialog. dismiss hides the
 * overlay, stops the timers and animations and clears the loaded-ad record, so the next bind
 * requests the banner again.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.ImageLoader;
import com.syvetor.business.utils.Logger;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

/**
 * Full-screen dialog overlay with an optional banner ad and a delayed close button.
 */
public class AdDialogView extends FrameLayout {

    private final Context context;
    private ImageView bgImage;          // 背景 单独
    private RelativeLayout dialogLayout;           // 弹窗布局 整体
    private RelativeLayout contentLayout;
    private TextView titleView;         // 主标题
    private TextView subtitleView;      // 副标题

    private LinearLayout beanCashLayout;
    private TextView beanCashText;      // 文案:要求金币+兑换现金

    private TextView actionButton;      // 文案:上按钮文案
    private TextView tagView;           // 按钮上面标签
    private TextView subActionButton;   // 文案:下按钮文案

    private FrameLayout bannerContainer;   // 中部banner容器
    private ImageView titleLogoView;       // 标题logo

    private TextView countdownView;        // 关闭倒计时
    private View closeView;                // 关闭按钮

    private LinearLayout addBeanLayout;
    private TextView addBeanText;      //  赠送金币

    private RotateAnimation rotateAnimation;
    private ObjectAnimator pulseAnimator;
    private FrameLayout shadowView;

    private final int mode = 1;
    //是否可以关闭
    private boolean canClose = false;
    /**
     * adLoaded and loadedAdPosition together record which position already has a banner showing;
     * loadBannerAd skips a new request when both match the position it is asked for.
     */
    private boolean adLoaded = false;
    private String loadedAdPosition = "";
    /**
     * Set to true right after a load is started and back to false by the loaded, failed, showed
     * and show-failed callbacks; while it is true, loadBannerAd ignores every further request,
     * whatever the position.
     */
    private boolean adLoading = false;
    /**
     * One AdWorker per ad position, created on the first request for that position and reused for
     * later loads of the same position.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Seconds left before the close button appears; the handler counts it down by one per message.
     */
    private int countdownSeconds = 0;
    /**
     * Created while the view is constructed, so the handler uses that thread's Looper and its
     * messages run on the same thread that owns the views it changes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {//倒计时
                countdownSeconds--;
                // Reaching zero swaps the countdown label for the close button and sets canClose,
                // so from then on handleBackPressed and the close button can dismiss the dialog.
                if (countdownSeconds <= 0) {
                    handler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                }
                // The label shows the remaining count followed by a decoded suffix, and it is
                // refreshed even on the last tick.
                countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The next tick is scheduled only while time is left. For example,
                // startCountdown(3) shows 3, then 2 after one second, 1 after two, and 0 after
                // three, when the close button appears.
                if (countdownSeconds > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows the starting value at once and posts the first tick one second later, so the number on
     * screen always matches countdownSeconds.
     */
    private void startCountdown(int second) {
        this.countdownSeconds = second;
        closeView.setVisibility(GONE);
        //显示倒计时
        countdownView.setVisibility(VISIBLE);
        handler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this FrameLayout and caches its child views before the listeners
     * are attached, because initializeListeners uses those cached fields. The overlay starts
     * hidden until bind calls show.
     */
    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);

        initializeViews();
        initializeListeners();
        setVisibility(View.GONE);
    }

    private void initializeViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        shadowView = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanCashText = findViewById(R.id.tv_bean_and_cash);
        actionButton = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subActionButton = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }

    private void initializeListeners() {
        // consume clicks so they do not reach views underneath
        setOnClickListener(v -> {
        });

        // The close button hides the dialog first and then tells the listener, passing a decoded
        // constant instead of a button text.
        closeView.setOnClickListener(v -> {
            dismiss();
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        });

        // Both action buttons report their current text, so the listener can tell them apart only
        // by the labels that bind set.
        actionButton.setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(actionButton.getText().toString());
            }
        });

        subActionButton.setOnClickListener(v ->{
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(subActionButton.getText().toString());
            }
        });

    }

    private void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Resetting adLoaded and loadedAdPosition makes the next bind request the banner again, even
     * for the same position. Removing message 1 stops a countdown that is still running. adLoading
     * is left unchanged.
     */
    public void dismiss() {
        adLoaded = false;
        loadedAdPosition = "";
        setVisibility(View.GONE);
        cancelAnimations();
        handler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    // 关闭逻辑
    public boolean handleBackPressed() {
        // While the overlay is visible, the back press is always consumed, and the dialog closes
        // only if canClose is set. This way back cannot skip the countdown or a dialog that does
        // not allow closing.
        if (this.getVisibility() != View.VISIBLE) return false;
        if (canClose) dismiss();
        return true;
    }

    /**
     * Each animation is cancelled only if it exists and has started or is running, so this is a
     * no-op before either one has ever been created.
     */
    private void cancelAnimations() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    /**
     * Attaching is posted to the content view's message queue, so it runs after any layout pass
     * that is already pending. Nothing happens if the Activity has no ViewGroup content view.
     */
    public void attachTo(Activity activity) {
        View container = activity.findViewById(android.R.id.content);
        String tag = getClass().getName();

        if (container instanceof ViewGroup) {
            container.post(() -> attachToParent(container, tag));
        }
    }

    /**
     * The class name is used as the tag, so at most one instance of this overlay sits in the
     * content view at a time. An older instance is removed, and the call returns early if this
     * instance is already attached.
     */
    private void attachToParent(View container, String tag) {
        AdDialogView existingView = (AdDialogView) container.findViewWithTag(tag);

        if (existingView != null) {
            if (existingView == this) return;
            ((ViewGroup) container).removeView(existingView);
        }

        setTag(tag);
        ((ViewGroup) container).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Adding the overlay at full size and bringing it to the front puts it above the
        // Activity's own views, so its empty click listener blocks touches to them.
        this.bringToFront();
    }

    /**
     * Public way to request a banner for a position without rebinding; it follows the same skip
     * rules as loadBannerAd.
     */
    public void loadBanner(String adPostion) {
        loadBannerAd(adPostion);
    }

    public interface ButtonClickListener {
        void onButtonClick(String buttonText);
    }

    private AdDialogBean dialogBean;
    private ButtonClickListener buttonClickListener;

    /**
     * Keeps the bean and listener, then fills each part of the dialog in a fixed order and calls
     * show last, so the overlay never appears half-filled. The bean must not be null, because each
     * field is read straight from it.
     */
    public void bind(AdDialogBean bean, ButtonClickListener listener) {
        this.dialogBean = bean;
        this.buttonClickListener = listener;

        setTitleLogo(bean.getTitleLogo());
        updateBgAnimation(bean.getTitleLogoAnim());
        setTitle(bean.getTitle());
        setSubtitle(bean.getSubTitle());
        setAddBean(bean.getAddGold());
        setBeanAndCash(bean.getCurrentGold(), bean.getCurrentGoldToMoney());
        setActionText(bean.getBtnTopText());
        applyActionBackground(bean.getBtnTopColor());
        setTagText(bean.getBtnTopTagText());
        setSubActionText(bean.getBtnBottomText());
        loadBannerAd(bean.getAdPosition());
        // The close rule is applied after the banner request, and it may start a countdown that
        // runs while the ad is still loading.
        applyCloseRule(bean.getCanClose(), bean.getDelayCloseSecond());

        show();

    }

    private void setTitleLogo(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(context, titleLogoView, url);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    /**
     * titleLogoAnim == 1 启动背景动画  否则不启动
     *
     * @param animType
     */
    private void updateBgAnimation(int animType) {
        // Only the value 1 turns on the rotating background. Any other value cancels the running
        // animations, detaches the rotation from the image and drops it, so a later bind with 1
        // builds a fresh animation.
        if (animType == 1) {
            bgImage.setVisibility(VISIBLE);
            startRotation(bgImage);
        } else {
            // cancelAnimations also stops the tag pulse, so turning off the background here also
            // stops a pulse started by an earlier bind.
            cancelAnimations();
            if (rotateAnimation != null) {
                bgImage.clearAnimation();
                rotateAnimation = null;
            }
            bgImage.setVisibility(GONE);
        }
    }


    private void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void setSubtitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            subtitleView.setText(text);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    // addGold 赠送的金币文案显示
    private void setAddBean(int addGold) {
        // A gift of zero or less hides the whole row. Otherwise the text is a decoded prefix
        // followed by the amount.
        if (addGold > 0) {
            addBeanText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addGold);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    // 金币数和金额显示
    private void setBeanAndCash(int coins, String money) {
        // The row is shown only for a positive coin count. The text is the coins, a decoded
        // separator and then the money with its decoded suffix.
        if (coins > 0) {
            String middle = money + StringDecoder.decode(new byte[]{}, new byte[]{});
            String full = coins + StringDecoder.decode(new byte[]{}, new byte[]{}) + middle;

            SpannableString span = new SpannableString(full);
            // start is where the money part begins, found by subtracting its length from the full
            // length. For example, a 12-character text whose money part has 5 characters is
            // coloured from index 7 to 12.
            int start = full.length() - middle.length();
            // 0xFFFFEF00 is an opaque yellow, and only the money part gets it.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge.
            span.setSpan(new ForegroundColorSpan(0xFFFFEF00), start, full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanCashText.setText(span);
            beanCashLayout.setVisibility(VISIBLE);
        } else {
            beanCashLayout.setVisibility(GONE);
        }
    }

    // 按钮文案
    private void setActionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            actionButton.setText(text);
            actionButton.setVisibility(VISIBLE);
        } else {
            actionButton.setVisibility(GONE);
        }
    }

    // 按钮顶部标签文案
    private void setTagText(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            tagView.setText(tag);
            tagView.setVisibility(VISIBLE);
            startPulse(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    private void applyActionBackground(String colorStyle) {
        // An empty style leaves the button's current background as it is, so a value from an
        // earlier bind or from the layout stays in place.
        if (TextUtils.isEmpty(colorStyle)) return;

        // If the style contains the decoded marker, it is treated as several colours: it is split
        // on a decoded separator and each part is parsed. Color.parseColor throws
        // IllegalArgumentException for any part it cannot read.
        if (colorStyle.contains(StringDecoder.decode(new byte[]{69}, new byte[]{}))) { // 渐变色
            String[] colors = colorStyle.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] arr = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                arr[i] = Color.parseColor(colors[i]);
            }

            // The colours run left to right in the order they were listed. The 21dp corner radius
            // is applied only in the gradient case; a single colour gets a plain rectangular
            // background.
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, arr);

            gradientDrawable.setCornerRadius(SizeUtils.dp2px(21));
            actionButton.setBackground(gradientDrawable);
        } else {
            int color = Color.parseColor(colorStyle);
            actionButton.setBackgroundColor(color);
        }
    }

    // 第二个按钮
    private void setSubActionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            subActionButton.setText(text);
            subActionButton.setVisibility(VISIBLE);
        } else {
            subActionButton.setVisibility(GONE);
        }
    }

    /**
     * The value 1 allows closing. With a positive delay, canClose is first cleared and a countdown
     * starts, and the handler sets it again when the count reaches zero. Any other value hides the
     * close button and leaves the back key consumed without closing.
     */
    private void applyCloseRule(int canClose, int delaySecond) {
        this.canClose = (canClose == 1);

        if (this.canClose && delaySecond > 0) {
            this.canClose = false;
            startCountdown(delaySecond);
        }
        if (this.canClose) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
    }

    private void loadBannerAd(String adPosition) {
        // When AppPrefs reports the user as blocked, the banner container is left as it was and no
        // request is made.
        if (AppPrefs.isBlocked(context)) return;
        if ((adLoaded && loadedAdPosition.equals(adPosition)) || adLoading) return;

        if (TextUtils.isEmpty(adPosition)) {
            bannerContainer.setVisibility(GONE);
        } else {
            bannerContainer.setVisibility(VISIBLE);
            // The container is emptied and its height set to 0 so that nothing shows until an ad
            // loads, when the listener changes the height to WRAP_CONTENT.
            bannerContainer.removeAllViewsInLayout();
            final ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
            layoutParams.height = 0;

            AdWorker adWorker = adWorkers.get(adPosition);
            if (adWorker == null) {
                AdWorkerParams workerParams = new AdWorkerParams();
                workerParams.setBannerContainer(bannerContainer);
                // The view's context must be an Activity, because it is cast to one both here and
                // when the loaded ad is shown.
                adWorker = new AdWorker((Activity) context, new SceneAdRequest(adPosition), workerParams, new IAdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The loaded ad is shown through the worker stored in the map for this
                        // position, and only then is the position recorded as loaded.
                        if (adWorkers != null && adWorkers.get(adPosition) != null) {
                            adWorkers.get(adPosition).show((Activity) context);
                            adLoaded = true;
                            loadedAdPosition = adPosition;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            adLoading = false;
                        }

                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdFailed(String errorInfo) {
                        adLoading = false;
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onAdShowed() {
                        adLoading = false;
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShowFailed() {
                        adLoading = false;
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdClosed() {
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onVideoFinish() {
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onStimulateSuccess() {
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRewardFinish() {
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                if (adWorkers != null) {
                    adWorkers.put(adPosition, adWorker);
                }
            }
            // load is called for both new and reused workers; adLoading is set after it so that
            // further calls are ignored until a callback clears the flag.
            adWorker.load();
            adLoading = true;

        }
    }

    /**
     * The rotation is built and attached to the first view passed in, then reused. It turns 0 to
     * 360 degrees about the view's centre every 2000 ms at a steady speed, and the repeat count of
     * -1 makes it run forever.
     */
    private void startRotation(View view) {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator(); // 设置插值器
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(2000);// 设置动画持续周期
            rotateAnimation.setRepeatCount(-1);// 设置重复次数
            rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            rotateAnimation.setStartOffset(10);//执行前的等待时间

            view.setAnimation(rotateAnimation);
        }
        // The animation is restarted only if it never started or has already ended, so a second
        // bind does not reset a spin that is still running.
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    /**
     * The animator is built once, for the first view passed in, and set to repeat forever with a
     * 100 ms start delay. It is started again whenever it is not both started and running.
     */
    private void startPulse(View view) {
        if (pulseAnimator == null) {
            pulseAnimator = createPulseAnimator(view);
            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimator.setStartDelay(100);
        }
        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }

    /**
     * One cycle lasts 1000 ms. The scale stays at 1 for the first 300 ms, grows evenly to 1.15 by
     * 700 ms, and drops back to 1 at the end. The rotation holds at 0 throughout.
     */
    private ObjectAnimator createPulseAnimator(View view) {
        Keyframe frame0 = Keyframe.ofFloat(0f, 1f);
        Keyframe frame1 = Keyframe.ofFloat(0.3f, 1f);
        frame1.setInterpolator(new LinearInterpolator());
        Keyframe frame2 = Keyframe.ofFloat(0.7f, 1.15f);
        frame2.setInterpolator(new LinearInterpolator());
        Keyframe frame3 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X, frame0, frame1, frame2, frame3);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y, frame0, frame1, frame2, frame3);
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(
                View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1f, 0f)
        );

        // Putting the pivot at the left edge and 20dp down makes the tag grow rightward and
        // outward from that point instead of from its centre.
        view.setPivotX(0);
        view.setPivotY(SizeUtils.dp2px(20));

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate)
                .setDuration(1000);
    }
}
