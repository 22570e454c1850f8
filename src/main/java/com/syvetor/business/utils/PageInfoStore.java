package com.syvetor.business.utils;

/**
 * The name and id of the last page the app recorded, which a web page asks for.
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

    public String getPageName() {
        return pageName;
    }

    public String getPageId() {
        return pageId;
    }
}
