/*
 * Renders a list of action-bar buttons into a container in one of two ways: one inflated view per
 * button, or, for a "more" type list, a single view that opens a dropdown popup holding the
 * buttons. Both paths pass the button's list index to onButtonClicked. That method runs the
 * button's script in the stored web view. renderButtons must run first because it stores the list,
 * web view and container that click handling reads. release drops them and the popup, and clicks
 * then do nothing.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements OnActionBarButtonClickListener {

    public Context context;

    /**
     * Popup used in "more" mode. It is built and filled with buttons only the first time it is
     * needed, and later renders reuse it.
     */
    private ActionBarButtonWindow window;

    //所有的按钮列表
    public ActionBarButtonList buttonList;

    /**
     * Set to null by release, which turns onButtonClicked into an early return.
     */
    private BaseWebView webView;

    /**
     * In "more" mode its only child is the "more" view, and onButtonClicked relies on that.
     */
    private LinearLayout container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void renderButtons(ActionBarButtonList buttons,LinearLayout container,BaseWebView webView) {
        this.buttonList = buttons;
        this.webView = webView;
        this.container = container;
        // Clearing first makes each render replace the previous buttons instead of appending to
        // them.
        this.container.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if(!buttons.isMoreType()) {//没有更多选项
            int  i = 0;
            for(ActionBarButtonBean button : buttons.getButtons()) {
                RelativeLayout actionBarButtonLayout = (RelativeLayout) layoutInflater.inflate(R.layout.webview_action_bar_button,null);
                this.container.addView(actionBarButtonLayout);
                // Type 0 shows only the icon loaded from src. Type 1 shows src as text. Any other
                // type shows the src icon with getText as a caption in text2.
                if (button.getType() == 0) {
                    Glide.with(actionBarButtonLayout.getContext()).load(button.getSrc()).into((ImageView)actionBarButtonLayout.findViewById(R.id.icon));
                    actionBarButtonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                }else if(button.getType() == 1) {
                    ((TextView)actionBarButtonLayout.findViewById(R.id.text)).setText(button.getSrc());
                    actionBarButtonLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                }else {
                    Glide.with(actionBarButtonLayout.getContext()).load(button.getSrc()).into((ImageView)actionBarButtonLayout.findViewById(R.id.icon));
                    actionBarButtonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);

                    ((TextView)actionBarButtonLayout.findViewById(R.id.text2)).setText(button.getText());
                    actionBarButtonLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);

                }

                if(button.hasRedPoint()) {
                    actionBarButtonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // The tag holds the button's position in getButtons, for example 2 for the third
                // button, so the shared click logic can look it up. The loop counter changes on
                // every pass and cannot be captured by the listener.
                actionBarButtonLayout.setTag(i);
                actionBarButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = (int) view.getTag();
                        onButtonClicked(index);
                        ActionBarButtonBean btn = buttonList.getButtons().get(index);
                        // The red dot is hidden only after the click has been handled, and
                        // INVISIBLE keeps the button's width unchanged.
                        if(btn.hasRedPoint()) {
                            btn.clearRedPoint();
                            view.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                i++;
            }
        }else {//有更多选项
            RelativeLayout moreLayout = (RelativeLayout) layoutInflater.inflate(R.layout.webview_action_bar_button_more,null);
            container.addView(moreLayout);


            // The "more" view shows a red dot whenever the list as a whole reports one.
            if(buttons.hasRedpoint()) {
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            // Passing this as the listener routes popup clicks back to onButtonClicked.
            if(window == null) {
                window = new ActionBarButtonWindow(context);
                window.setButtons(buttons.getButtons(),this);
            }
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The x offset is minus the popup width plus 30% of the anchor width. For
                    // example, a 300 px popup over a 100 px anchor gives -300 + 30 = -270.
                    window.showAsDropDown(moreLayout,-window.getWidth()+(int)(moreLayout.getWidth()*0.3f),0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }


    @Override
    public void onButtonClicked(int index) {
        if (webView == null)  return;

        ActionBarButtonBean actionBarButtonBean = buttonList.getButtons().get(index);


        // A null entry at that index ends handling without running any script.
        if(actionBarButtonBean == null)  return;

        String js = String.valueOf(actionBarButtonBean.getJavascript());

        // A decoded prefix is prepended to the button's script before it is evaluated.
        String javaScript = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;

        WebViewHelper.evaluateScript(webView,javaScript);

        // Once the list reports no red points left, the red dot on the "more" view at child 0 is
        // hidden too.
        if(buttonList.isMoreType() && !buttonList.hasRedpoint()) {//如果所有按钮红点都被点击过了就吧右上角的红点也小时掉
            container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The popup is released before its reference is dropped, and the web view and container are
     * cleared so later clicks stop early.
     */
    public void release() {
        webView = null;
        container = null;
        if(window != null) {
            window.release();
            window = null;
        }
    }
}
