/*
 * Builds a focusable pop-up of fixed width whose content is a vertical list of text rows, one per
 * button. setButtons rebuilds the rows on each call, and release dismisses the window and empties
 * it. A tap closes the window first and then reports the row's index, so the listener gets the
 * position in the list passed to setButtons and looks the button up itself.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * Drop-down of a web page's action-bar buttons ("more" type): one row per button; a tap runs the button.
 */
public class ActionBarButtonWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout contentView;

    public ActionBarButtonWindow(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        // A background drawable lets a tap outside dismiss the focusable window on older Android
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        setContentView(contentView);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, OnActionBarButtonClickListener listener) {
        // Clears the rows of any earlier call, so calling again replaces the list rather than
        // appending to it.
        contentView.removeAllViews();
        int itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_item_height);
        for (int i = 0; i < buttons.size(); i++) {
            // Copied into a final local so the lambda below captures each row's own position; for
            // example, the third row reports 2.
            final int index = i;
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setText(buttons.get(i).getText());
            item.setOnClickListener(v -> {
                // Dismisses before calling out, so the window is already closed when the listener
                // shows other UI or calls setButtons.
                dismiss();
                listener.onButtonClicked(index);
            });
            contentView.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    public void release() {
        dismiss();
        contentView.removeAllViews();
    }
}
