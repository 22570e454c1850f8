package com.telmeno.core.adcore.web;

/** The ad core's web page in its first style (a payload's page type 1). */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
