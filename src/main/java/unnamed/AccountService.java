/*
 * Implements the account service interface by passing user id, authorization, login and user-info
 * calls to the UserManager singleton, and by keeping the token and activation channel in the user
 * preferences from PrefsManager. init must run before getToken, getThirdId or
 * updateActivityChannel, because they hand the stored context to PrefsManager. The token is read
 * lazily and then held in memory.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

public class AccountService implements IAccountService {
    private static final String ACTIVITY_CHANNEL_KEY = "activity_channel";
    private Context appContext;
    private String cachedToken;

    @Override
    public void init(Context context) {
        // Holding the application context instead of the caller's keeps this long-lived service
        // from retaining an activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public String getToken() {
        // The preference is read again while the cache is null or empty, so a missing token is
        // looked up on every call; once a non-empty token is cached it is returned without
        // re-reading, even if the stored value later changes.
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = PrefsManager.getUserPrefs(appContext).getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
        }
        return cachedToken;
    }

    @Override
    public void setUserId(String paramString) {
        UserManager.getInstance().saveUserId(paramString);
    }

    @Override
    public void authorize(Context context, ResultCallback callback) {
        UserManager.getInstance().authorizeWeixin(context, callback);
    }

    @Override
    public void authorizeAlipay(Context context, AlipayAuthListener listener) {
        UserManager.getInstance().authorizeAlipay(context, listener);
    }

    @Override
    public String getUserId() {
        LoginResult userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || userInfo.userId == null) {
            return null;
        }
        return userInfo.userId;
    }

    @Override
    public void refreshUserInfo() {
        // Refreshing is a login with no listener, so nothing here is told the result.
        login(null);
    }

    @Override
    public void login(LoginListener loginListener) {
        UserManager.getInstance().requestUserInfo(loginListener);
    }

    @Override
    public LoginResult getUserInfo() {
        return UserManager.getInstance().getUserInfo();
    }

    @Override
    public String getAccountId() {
        LoginResult userInfo = UserManager.getInstance().getUserInfo();
        return userInfo == null ? null : userInfo.accountId;
    }

    // The channel the device was activated under, kept for the start-up statistics
    @Override
    public String getThirdId() {
        return PrefsManager.getUserPrefs(appContext).getString(ACTIVITY_CHANNEL_KEY, "");
    }

    @Override
    public void updateActivityChannel(String activityChannel) {
        PrefsManager prefs = PrefsManager.getUserPrefs(appContext);
        prefs.putString(ACTIVITY_CHANNEL_KEY, activityChannel);
        prefs.apply();
    }
}
