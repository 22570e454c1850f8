package com.syvetor.vipgift.application;

import android.app.Application;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppServiceHandle;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;

import cocosgame.CocosGameService;
import unnamed.AccountService;
import unnamed.MainServiceImpl;
import unnamed.ServiceRouter;

/** The app's Application, named in the manifest. */
public class VipgiftApplication extends Application {
    public static VipgiftApplication vipgiftApplication;
    private AppStartupInit applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        // on a device utilcode's own provider does this before onCreate; the host starts no providers
        Utils.init(this);
        // the business layer's settings (ApiConstants, AppHelper) are read through this handle
        ServiceRouter.getInstance().setAppServiceHandle(new AppServiceHandle(this));
        ServiceRouter.getInstance().registerProvider(IMainService.class, new MainServiceImpl());
        ServiceRouter.getInstance().registerProvider(IAccountService.class, new AccountService());
        ServiceRouter.getInstance().registerProvider(ICocosService.class, new CocosGameService());
        applicationProxy = new AppStartupInit(this);
        try {
            applicationProxy.init();
        } catch (RuntimeException e) {
            // a start-up step that fails is logged, and the app goes on to its launcher
            Log.e("VipgiftApplication", "start-up step failed", e);
        }
    }

    public AppStartupInit getApplicationProxy() {
        return applicationProxy;
    }
}
