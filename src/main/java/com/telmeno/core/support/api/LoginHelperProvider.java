package com.telmeno.core.support.api;

import unnamed.LoginHelper;

public interface LoginHelperProvider {
    LoginHelper getLoginHelper();
}
