/*
 * A singleton front for third-party account actions. It resolves a Context to an Activity, checks
 * that the Weixin or Alipay app is available, then hands off to WeixinAuthHelper or
 * AlipayAuthHelper. loginWithCallback builds a Weixin login on top of authorizeWeixin and reports
 * its start and failure to a LoginCallback. The instance lives in a holder class, so it is created
 * on the first getInstance call without explicit locking.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.AppSessionManager;

public class LoginManager implements WeixinAuthService, AlipayAuthService, LoginService {

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void authorizeWeixin(Context ctx, ResultCallback callback) {
        if (ctx == null) {
            return;
        }
        // The Activity is taken from the context if possible, else from AppSessionManager's
        // current Activity. If neither exists, the call returns without using the callback.
        Activity activity = ActivityUtils.getActivityByContext(ctx);
        if (activity == null) {
            activity = AppSessionManager.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        if (!AppHelper.isWeixinAvailable(activity)) {
            // The callback is not null-checked here, so a caller must pass one whenever Weixin may
            // be unavailable.
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        WeixinAuthHelper.getWeixinUserInfo(activity, callback);
    }

    @Override
    public void unbindWeixin(Context ctx, ResultCallback callback) {
        if (ctx == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(ctx);
        if (activity == null) {
            activity = AppSessionManager.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // Unbinding skips the availability check that authorizeWeixin performs.
        WeixinAuthHelper.deleteWeixinOauth(activity, callback);
    }

    @Override
    public void authorizeAlipay(Context ctx, AlipayAuthListener listener) {
        if (ctx == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(ctx);
        if (activity == null) {
            activity = AppSessionManager.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // The Alipay check takes no Activity. A failure here reaches the listener directly, and
        // the listener must be non-null.
        if (!AppHelper.isAlipayAvailable()) {
            listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AlipayAuthHelper.startAlipayAuth(activity, listener);
    }

    @Override
    public void unbindAlipay(Context ctx, AlipayAuthListener listener) {

    }

    @Override
    public void loginWithCallback(String extra, Context context, final LoginCallback loginCallback) {
        // Only the Weixin route is tried. When Weixin is unavailable, the method returns without
        // calling loginCallback at all.
        Context mContext = context;
        if (AppHelper.isWeixinAvailable(mContext)) {
            if (loginCallback != null) {
                loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            // A result is only passed to the superclass, while both an error and a cancel become
            // onLoginFail, so loginCallback hears about failures but not successes.
            authorizeWeixin(mContext, new SimpleResultCallback() {
                @Override
                public void onResult(RouteResult result) {
                    super.onResult(result);
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    if (loginCallback != null) {
                        loginCallback.onLoginFail();
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (loginCallback != null) {
                        loginCallback.onLoginFail();
                    }
                }
            });
        }
    }

    private static class InstanceHolder {
        /**
         * Class initialization of the holder runs once, so the JVM ensures a single instance even
         * when threads call getInstance at the same time.
         */
        private static final LoginManager INSTANCE = new LoginManager();
    }
    
}
