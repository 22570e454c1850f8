package com.syvetor.business.push;

/** Posted on EventBus when a push message arrives. */
public class PushEvent {
}
