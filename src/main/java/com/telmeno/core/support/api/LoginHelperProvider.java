/*
 * Gives callers access to the shared AntiAddictionView login helper.
 */
package com.telmeno.core.support.api;

import unnamed.AntiAddictionView;

public interface LoginHelperProvider {
    AntiAddictionView getLoginHelper();
}
