package com.telmeno.core.adcore.ad.view.style;

/** The look a native ad's wrapper is given. */
public class AdStyle {
}
