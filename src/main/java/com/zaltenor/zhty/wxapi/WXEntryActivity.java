/*
 * Subclass adds nothing; it puts the inherited WeChat callback activity under this package's wxapi
 * path.
 */
package com.zaltenor.zhty.wxapi;

public class WXEntryActivity extends com.syvetor.business.wx.WXEntryActivity {
}
