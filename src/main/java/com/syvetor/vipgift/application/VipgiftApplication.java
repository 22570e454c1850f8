package com.syvetor.vipgift.application;

import android.app.Application;

/** The app's Application, named in the manifest. */
public class VipgiftApplication extends Application {
    public static VipgiftApplication vipgiftApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
    }
}
