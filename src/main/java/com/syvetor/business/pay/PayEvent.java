package com.syvetor.business.pay;

/** EventBus event: a payment's result (0 paid, 1 cancelled, 2 failed, 3 other) and its message. */
public class PayEvent {
    public int code;
    public String message;
}
