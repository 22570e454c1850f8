package com.syvetor.business.utils;

import android.app.Activity;

/**
 * The name and id of the last page the app recorded (the page last left, from BaseActivity), which a web page asks for.
 */
public class PageInfoStore {

    private static final PageInfoStore INSTANCE = new PageInfoStore();

    private String pageName;
    private String pageId;

    private PageInfoStore() {
    }

    public static PageInfoStore getInstance() {
        return INSTANCE;
    }

    /** The page's class: its simple name as the name, its full name as the id. */
    public void setLastPage(Activity page) {
        pageName = page.getClass().getSimpleName();
        pageId = page.getClass().getName();
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageId() {
        return pageId;
    }
}
