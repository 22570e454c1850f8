package com.telmeno.core.debug.check;

/** One line of the ad core's self-check; {@code code} is {@link Integer#MIN_VALUE} for a manifest check. */
public class CheckResult {
    public final String title;
    public final String content;
    public final int code;

    public CheckResult(String title, String content, int code) {
        this.title = title;
        this.content = content;
        this.code = code;
    }
}
