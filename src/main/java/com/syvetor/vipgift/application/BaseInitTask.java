package com.syvetor.vipgift.application;

import android.app.Application;

/** Base of the start-up tasks that the Application runs: holds the Application, {@link #init()} runs the task. */
public class BaseInitTask {
    protected Application application;

    public BaseInitTask(Application application) {
        this.application = application;
    }

    public void init() {
    }
}
