// Stand-in for the Meishu ad SDK (com.meishu.sdk), which no registry serves: the error a failed request reports
// before its onAdError().
package com.meishu.sdk.core.loader;

public class AdPlatformError {
    private final int code;
    private final String message;

    public AdPlatformError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
