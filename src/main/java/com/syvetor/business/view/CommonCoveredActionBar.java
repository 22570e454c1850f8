/*
 * A header bar that overlays page content, starts fully transparent and fades in as the page
 * scrolls. The host must call setTitleWithListener before applyConfig, because applyConfig and
 * applyStyle call the listener. applyConfig reads the bar's settings from JSON: display style,
 * title, colors, background image or color, fade style and fade distance. applyStyle then sets the
 * shared flags alphaDriven and lightStyle. After that, each onScroll turns the scroll offset into
 * the bar's alpha. updateIconsByAlpha uses those flags and that alpha to tell the listener whether
 * light icons are wanted.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ViewVisibilityUtils;

public class CommonCoveredActionBar extends FrameLayout {
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout menuContainer;
    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private View statusBarView;

    /**
     * Scroll distance in pixels over which alpha goes from 0 to 1. It starts at 200 and is never
     * zero, because applyConfig only replaces it with a positive value. A value set by an earlier
     * applyConfig call is kept even if a later call gives a shorter distance.
     */
    private int maxAlphaDistance;
    /**
     * Status bar height plus bar height, in pixels. It sizes the background image and is
     * subtracted from the configured fade distance.
     */
    private int topOffset;

    /**
     * When true, each scroll update may flip the icon style at the 0.6 alpha threshold; when
     * false, icons keep the state set by applyStyle.
     */
    private boolean alphaDriven;
    /**
     * Inverts which side of the alpha threshold asks for light icons.
     */
    private boolean lightStyle;

    private ActionBarListener listener;

    /**
     * Last alpha computed by onScroll; refreshAlpha reuses it without needing a new scroll offset.
     */
    private float currentAlpha;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);
        // The status bar placeholder is sized first so the bar's content sits below the system
        // status bar.
        DeviceUtils.applyStatusBarHeight(AppHelper.getApplication(), statusBarView);
        // Starts invisible through alpha so the bar only shows once scrolling raises the alpha.
        setAlpha(0f);
        maxAlphaDistance = 200;
        //原标题格子高度+导航栏高度
        topOffset = DeviceUtils.getCachedStatusBarHeight(getContext())
                + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }


    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    /**
     * A null or empty title is ignored, so the current text stays.
     */
    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) return;
        titleView.setText(title);
    }

    private void setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    public void setBackClickListener(OnClickListener onClickListener) {
        if (backButton != null) {
            backButton.setOnClickListener(onClickListener);
        }
    }

    public void showBackButton() {
        ViewVisibilityUtils.show(backButton);
    }

    private void hideBackButton() {
        ViewVisibilityUtils.hide(backButton);
    }

    private void setContentBackgroundColor(int contentBackgroundColor) {
        contentLayout.setBackgroundColor(contentBackgroundColor);
    }

    private void loadBackgroundImage(String backgroundImageUrl) {
        // The image height is set to topOffset before loading so the image covers both the status
        // bar area and the bar itself.
        backgroundImage.getLayoutParams().height = topOffset;
        Glide.with(getContext()).load(backgroundImageUrl).into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    /**
     * The listener must be set here before applyConfig runs, since styles 1 and 2 call it without
     * a null check.
     */
    public void setTitleWithListener(String title, ActionBarListener listener) {
        setTitle(title);
        this.listener = listener;
    }

    /**
     * Each optInt/optString falls back to its default when the key is missing. A title color of 0
     * means "not set", the background color defaults to white, the fade style defaults to 1, and
     * the fade distance defaults to 0 dp.
     */
    public void applyConfig(JSONObject config) {
        //标题栏样式
        int style = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //标题
        String title = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //字体颜色
        int titleColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

        //背景色
        int backgroundColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Color.WHITE);

        //背景图片
        String backgroundImageUrl = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //渐变风格
        int alphaStyle = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        //渐变距离
        int gradientDistance = DisplayUtils.dpToPx(config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));

        //如果本次距离大于默认距离，覆盖默认距离
        if (gradientDistance - topOffset > 0) {
            // The configured distance covers the whole header, so the header height is removed.
            // For example, 300 px minus a topOffset of 180 px gives 120 px of fade. A distance of
            // 180 px or less leaves the previous value.
            maxAlphaDistance = gradientDistance - topOffset;
        }
        // Style 1 shows this bar and tells the host to hide its menu. Style 2 keeps the host's own
        // title visible and hides this bar. Any other value hides the bar.
        switch (style) {
            case 1:
                listener.setMenuVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                applyStyle(alphaStyle);
                break;
            case 2:
                listener.setTitleVisibility(View.VISIBLE);
                setVisibility(View.GONE);
                break;
            default:
                setVisibility(View.GONE);
                break;
        }

        // Title, color and background are applied for every style, including the hidden ones.
        setTitle(title);
        // Because 0 means "unset", a configured color value of 0 is never applied.
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }

        // A background image wins over the background color; the color is only applied when no
        // image URL is given.
        if (TextUtils.isEmpty(backgroundImageUrl)) {
            setContentBackgroundColor(backgroundColor);
        } else {
            loadBackgroundImage(backgroundImageUrl);
        }
    }

    /**
     * Maps the fade style to the flags. 2: fixed, transparent background. 3: alpha-driven, light,
     * transparent background. 4: fixed, light, solid background. Any other value: alpha-driven,
     * not light, solid background.
     */
    private void applyStyle(int alphaStyle) {
        boolean isTransparentBackground;
        switch (alphaStyle) {
            case 2:
                alphaDriven = false;
                lightStyle = false;
                isTransparentBackground = true;
                break;
            case 3:
                alphaDriven = true;
                lightStyle = true;
                isTransparentBackground = true;
                break;
            case 4:
                alphaDriven = false;
                lightStyle = true;
                isTransparentBackground = false;
                break;
            default:
                alphaDriven = true;
                lightStyle = false;
                isTransparentBackground = false;
                break;
        }

        // Sets the icon state before any scroll happens. At alpha 0 this matches what
        // updateIconsByAlpha would choose for an alpha-driven style.
        boolean isLightIconStyle = !lightStyle;
        listener.setLightIcons(isLightIconStyle);

        int iconColor = isTransparentBackground ? Color.WHITE : getResources().getColor(R.color.color_222222);
        setTitleColor(iconColor);
        // The back drawable is only swapped if the button is already visible, so showBackButton
        // must run before applyConfig to get the matching icon.
        if (backButton.getVisibility() == View.VISIBLE) {
            backButton.setImageResource(isTransparentBackground ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    public void onScroll(int scrollY) {
        // The alpha is not clamped here. With a distance of 200, scrollY 100 gives 0.5 and scrollY
        // 300 gives 1.5, which is passed on to setAlpha as it is.
        currentAlpha = (float) scrollY / maxAlphaDistance;
        setAlpha(currentAlpha);
        updateIconsByAlpha(currentAlpha);
    }

    /**
     * For lightStyle false, alpha 0.5 requests light icons and 0.7 requests dark ones; lightStyle
     * true reverses this. Exactly 0.6 counts as "not past" the threshold because the test is
     * strictly greater.
     */
    private void updateIconsByAlpha(float alpha) {
        if (alphaDriven) {
            float alphaRatio = 0.6f;
            if (lightStyle) {
                if (alpha > alphaRatio) {
                    listener.setLightIcons(true);
                } else {
                    listener.setLightIcons(false);
                }
            } else {
                if (alpha > alphaRatio) {
                    listener.setLightIcons(false);
                } else {
                    listener.setLightIcons(true);
                }
            }
        }
    }

    /**
     * Re-sends the icon choice for the last alpha without changing the view's alpha, for example
     * after the host has reset its icons.
     */
    public void refreshAlpha() {
        updateIconsByAlpha(currentAlpha);
    }


    /**
     * Callbacks the bar uses to change the host's own title, menu and status or icon tint.
     */
    public interface ActionBarListener {
        void setTitleVisibility(int visibility);

        void setMenuVisibility(int visibility);

        void setLightIcons(boolean isLightIcon);
    }
}
