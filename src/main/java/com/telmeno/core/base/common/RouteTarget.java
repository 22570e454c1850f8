package com.telmeno.core.base.common;

/** A page that a pending route (PendingRouteHolder) leads to. */
public interface RouteTarget {
}
