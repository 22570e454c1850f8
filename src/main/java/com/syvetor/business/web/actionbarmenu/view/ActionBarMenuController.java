/*
 * Parses a menu JSON string and fills a linear layout with icon views, one per top-level item,
 * each opening its item's URL through ARouter. If the group has items, one more icon is added that
 * opens an ActionBarMenuWindow dropdown listing them. All icons share one layout params object
 * with a 10 dp right margin and vertical centering. The popup is created once per controller and
 * refilled on every render, so it always lists the latest group.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.ActionBarMenuConfig;
import unnamed.ActionBarMenuGroup;
import unnamed.ActionBarMenuItem;

/**
 * 通用设置菜单的数据控制器
 */
public class ActionBarMenuController {


    private final Context context;
    /**
     * A single instance is shared by every icon added, so changing it changes all of them.
     */
    private final LinearLayout.LayoutParams layoutParams;
    private ActionBarMenuWindow window;


    public ActionBarMenuController(Context context) {
        this.context = context;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DisplayUtils.dpToPx(10f);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    /**
     * 显示菜单
     * @param linearLayout 父容器，动态添加ImageView到这个容器
     * @param menuString 菜单栏的 json 字符串
     *
     * */
    public void  renderMenu(LinearLayout linearLayout,String menuString) {
        if(linearLayout == null)  return;

        // Old icons are removed before the null check, so a null menu string leaves the bar empty.
        linearLayout.removeAllViews();

        if (menuString == null || layoutParams == null) {
            return;
        }

        ActionBarMenuConfig actionBarMenuConfig = JSON.parseObject(menuString,ActionBarMenuConfig.class);

        //获取菜单的所有小图标
        for(ActionBarMenuItem item: actionBarMenuConfig.getItems()) {
            ImageView imageView = new ImageView(context);
            linearLayout.addView(imageView,layoutParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any exception from parsing the URL or routing is swallowed so the click
                        // cannot crash. Tracking still runs afterwards.
                        ARouter.getInstance().build(Uri.parse(item.getUrl())).navigation();
                    }catch (Exception e){

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Glide.with(context).load(item.getIcon()).into(imageView);
        }

        //获取分组按钮
        ActionBarMenuGroup group = actionBarMenuConfig.getGroup();
        // Without a group, or when its item list is null or empty, only the plain icons are shown.
        if (group == null || group.getItems() == null) return;

        ArrayList<ActionBarMenuItem> subItems = group.getItems();
        if(subItems.isEmpty())  return;

        ImageView imageView = new ImageView(context);
        linearLayout.addView(imageView,layoutParams);
        if(window == null) {
            window = new ActionBarMenuWindow(context);
        }
        window.setMenuItems(subItems);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup width comes from business_pop_setting_width. For example, a 300 px
                // popup and a 50 px icon give xoff = -300 + 40 = -260.
                window.showAsDropDown(imageView,-window.getWidth()+(int)(imageView.getWidth()*0.8f),0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Glide.with(context).load(group.getIcon()).into(imageView);
    }


}
