package com.syvetor.business.web.actionbarbutton.data;

import java.util.List;

/** The buttons of a web page's action bar, shown in a row or, as the "more" type, in a drop-down. */
public class ActionBarButtonList {
    private boolean moreType;
    private List<ActionBarButtonBean> buttons;

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons;
    }

    public boolean isMoreType() {
        return moreType;
    }

    /** Whether a button still shows its red dot. */
    public boolean hasRedpoint() {
        if (buttons != null) {
            for (ActionBarButtonBean button : buttons) {
                if (button.hasRedPoint()) {
                    return true;
                }
            }
        }
        return false;
    }
}
