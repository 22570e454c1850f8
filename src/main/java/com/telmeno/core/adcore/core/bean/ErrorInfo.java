/*
 * Carries the code and message of a failed ad show or reward to an IExtendedAdListener.
 */
package com.telmeno.core.adcore.core.bean;

/** An error code and message of an ad show or reward. */
public class ErrorInfo {
    private int code;
    private String message;

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // A code of 3 with message "timeout" prints as "3 timeout"; a null message prints as
        // "null".
        return code + " " + message;
    }
}
