/*
 * A String-typed ResponseBase, built with defaults or with a max passed straight to the superclass
 * constructor.
 */
package com.syvetor.business.push;

import unnamed.ResponseBase;

public class NotificationQueue extends ResponseBase<String> {
    public static final int DEFAULT_CAPACITY = 1;

    public NotificationQueue() {

    }

    public NotificationQueue(int max) {
        super(max);
    }
}
