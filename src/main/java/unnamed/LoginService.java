package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/** The app's login, started by the ad core. */
public interface LoginService {
    void loginWithCallback(String extra, Context context, LoginCallback loginCallback);
}
