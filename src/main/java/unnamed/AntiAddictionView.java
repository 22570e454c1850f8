/*
 * Declares what a session calls to drive the anti-addiction login: login or auto-login from a
 * LoginRequest, the guest, warning, reminder and activation dialogs, the adult and non-adult
 * notices, logout, and a game account login.
 */
package unnamed;

import com.telmeno.core.support.api.LoginListener;
import com.telmeno.core.support.api.LoginRequest;
import com.telmeno.core.support.login.dialogs.LoginDialogListener;

/** The anti-addiction login as the session drives it: its dialogs and the game account login. */
public interface AntiAddictionView {
    void login(LoginRequest loginRequest);

    boolean isAnyDialogShowing();

    void autoLogin(LoginRequest loginRequest);

    /**
     * The two flags choose whether an adult outcome and a non-adult outcome are each notified.
     */
    void startLoginFlow(boolean notifyOnAdult, boolean notifyOnNotAdult, LoginRequest loginRequest);

    void showTouristTip(LoginListener loginListener);

    void showWarningDialog();

    void showReminderDialog();

    void showActiveDialog();

    void onLogout();

    void notifyNotAdult();

    void notifyAdult();

    void loginAccount(LoginDialogListener listener, String account, String password);
}
