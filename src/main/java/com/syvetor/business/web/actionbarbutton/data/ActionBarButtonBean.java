package com.syvetor.business.web.actionbarbutton.data;

/** A button a web page puts on its host's action bar: an icon (type 0), a text (type 1) or both, the script a tap runs, and a red dot. */
public class ActionBarButtonBean {
    private int type;
    private String src;
    private String text;
    private String javascript;
    private boolean redPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void clearRedPoint() {
        redPoint = false;
    }
}
