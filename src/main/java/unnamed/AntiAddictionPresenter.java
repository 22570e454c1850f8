/*
 * Runs a login and real-name verification flow through a set of dialogs. Dialog events are routed
 * to two network services, and every outcome is reported to one stored LoginRequest. The
 * constructor chooses which dialog acts as the login dialog: in verified mode, an online dialog
 * whose anonymous callback routes back into this presenter; otherwise a plain login dialog bound
 * to this object. Both manual logins and automatic logins from saved preferences end in
 * onLoginSuccess or handleLoginError, which update PrefsManager and notify the stored request.
 * Three time-limit dialogs and the verified dialog are built only on first use and then reused.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.support.api.AppSessionManager;
import com.telmeno.core.support.api.LoginListener;
import com.telmeno.core.support.api.LoginRequest;
import com.telmeno.core.support.api.StateCallback;
import com.telmeno.core.support.login.dialogs.AntiAddictionDialog;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.LoginDialog;
import com.telmeno.core.support.login.dialogs.LoginDialogListener;
import com.telmeno.core.support.login.dialogs.OnlineLoginDialog;
import com.telmeno.core.support.login.dialogs.RealNameDialog;
import com.telmeno.core.support.login.dialogs.TipDialog;
import com.telmeno.core.support.login.dialogs.TouristTipDialog;
import com.telmeno.core.support.login.dialogs.VerifyDialogListener;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.verified.dialogs.TimeLimitInfoDialog;
import com.telmeno.core.support.verified.dialogs.VerifiedDialog;

import java.text.ParseException;

/**
 * Implements the view contract and the callback interfaces of four dialog types, so the dialogs
 * built in the constructor call straight back into this object.
 */
public class AntiAddictionPresenter implements AntiAddictionView, DialogCallback, LoginDialog.Callback, TipDialog.Callback, RealNameDialog.Callback, AntiAddictionDialog.Callback {
    /**
     * Receives outcome events. It stays null until login, autoLogin or startLoginFlow runs, which
     * is why every use is null-checked. Each of those calls replaces it, so events go to the most
     * recent request.
     */
    private LoginRequest callback;
    /**
     * The login, real-name, tip and anti-addiction dialogs are assigned in the constructor; the
     * remaining four stay null until their show method first runs, and isAnyDialogShowing
     * tolerates those nulls.
     */
    private BaseAntiDialog tipDialog, loginDialog, realNameDialog, antiAddictionDialog, verifiedDialog, timeLimitWarningDialog, timeLimitRestDialog;
    private BaseAntiDialog timeLimitExitDialog;
    private LoginApiService loginService;
    private AccountRegisterApi verifyService;
    /**
     * Set only when the constructor sees verified mode, otherwise null; onVerifySuccess passes it
     * as the listener for its follow-up login, and the login result handlers null-check that
     * listener.
     */
    private OnlineLoginDialog onlineLoginDialog;

    public AntiAddictionPresenter() {
        if (AppSessionManager.getInstance().isVerified()) {
            // The anonymous callback maps each online-dialog event onto this presenter's own entry
            // points: age results go to the notify methods, register goes to showWarningDialog
            // (the real-name dialog), and login goes to showActiveDialog (the login dialog).
            onlineLoginDialog = OnlineLoginDialog.newInstance(new OnlineLoginDialog.Callback() {
                @Override
                public void onNotAdult() {
                    long start = System.currentTimeMillis();
                    AntiAddictionPresenter.this.notifyNotAdult();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1692000884152L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdult() {
                    long start = System.currentTimeMillis();
                    AntiAddictionPresenter.this.notifyAdult();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1692000884152L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShowRegister() {
                    long start = System.currentTimeMillis();
                    AntiAddictionPresenter.this.showWarningDialog();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1692000884152L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShowLogin() {
                    long start = System.currentTimeMillis();
                    AntiAddictionPresenter.this.showActiveDialog();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1692000884152L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // On a verify request from the online dialog, onVerifySuccess later logs in with
                // the same device id as account and password, so registration and the follow-up
                // login use matching values.
                @Override
                public void onVerify(VerifyDialogListener listener, String account, String idNum) {
                    long start = System.currentTimeMillis();
                    // the device id serves as both user and password in this mode
                    AntiAddictionPresenter.this.verifyRealName(listener, account, idNum, DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1692000884152L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Aliasing the online dialog as loginDialog lets showLoginDialog and
            // isAnyDialogShowing treat both modes the same way.
            this.loginDialog = this.onlineLoginDialog;
        } else {
            // Outside verified mode the plain login dialog takes this presenter as its
            // LoginDialog.Callback.
            this.loginDialog = LoginDialog.newInstance(this);
        }

        // Note the pairing used below: showRegisterDialog shows realNameDialog, while
        // showRealNameDialog shows tipDialog.
        this.realNameDialog = RealNameDialog.newInstance(this);
        this.tipDialog = TipDialog.newInstance(this);
        this.antiAddictionDialog = AntiAddictionDialog.newInstance(this);
        // One login service and one register service per presenter; every login and verification
        // call below goes through these two instances.
        this.loginService = new LoginApiService();
        this.verifyService = new AccountRegisterApi();
    }

    /**
     * Starts a manual login: stores the request, then shows the login dialog.
     */
    @Override
    public void login(LoginRequest loginRequest) {
        long start = System.currentTimeMillis();
        // Stored before the dialog is shown, so any result reported through the dialog reaches
        // this request and not an earlier one.
        this.callback = loginRequest;
        this.showLoginDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true if any of the eight dialog fields holds a dialog that is currently showing.
     * Fields still null count as not showing. The tourist tip dialog is never stored in a field,
     * so it is not checked here.
     */
    @Override
    public boolean isAnyDialogShowing() {
        long start = System.currentTimeMillis();
        BaseAntiDialog[] dialogs = new BaseAntiDialog[]{this.loginDialog, this.tipDialog, this.realNameDialog, this.antiAddictionDialog, this.verifiedDialog, this.timeLimitWarningDialog, this.timeLimitRestDialog, this.timeLimitExitDialog};
        boolean showing = false;
        // The bound is the literal 8, the array's length, so adding a dialog to the array also
        // needs the bound raised.
        for(int i = 0; i < 8; ++i) {
            BaseAntiDialog dialog = dialogs[i];
            // Once one dialog is found showing, the short-circuit skips isShowing for the rest.
            showing = showing || this.isShowing(dialog);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return showing;
    }

    /**
     * Null-tolerant check, so dialogs that have not been created yet count as hidden.
     */
    private boolean isShowing(BaseAntiDialog baseAntiDialog) {
        long start = System.currentTimeMillis();
        boolean showing = baseAntiDialog != null && baseAntiDialog.isShowing();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return showing;
    }

    /**
     * Automatic login from saved credentials. Trace: startLoginFlow(true, false, cb) calls
     * loginAndNotify(..., false, true), and on success onLoginSuccess gets notifyOnNotAdult false
     * and notifyOnAdult true. The request is therefore not sent onLoginSuccess, but the presenter
     * does subscribe to ReminderManager.
     */
    @Override
    public void autoLogin(LoginRequest callback) {
        long start = System.currentTimeMillis();
        this.startLoginFlow(true, false, callback);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the request, then logs in with the two saved preference strings: getStringOne is used
     * as the account and getStringTwo as the password. No dialog is shown unless the login fails.
     */
    @Override
    public void startLoginFlow(boolean notifyOnAdult, boolean notifyOnNotAdult, LoginRequest callback) {
        long start = System.currentTimeMillis();
        this.callback = callback;
        PrefsManager prefsManager = PrefsManager.getInstance();
        String password = prefsManager.getStringTwo();
        // The flags swap order here. loginAndNotify takes notifyOnNotAdult before notifyOnAdult;
        // onLoginSuccess then uses the first to gate callback.onLoginSuccess and the second to
        // gate subscribeToTourist.
        this.loginAndNotify(prefsManager.getStringOne(), password, notifyOnNotAdult, notifyOnAdult);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows a new tourist tip dialog each call; confirming it clears preferences and then confirms
     * the given listener.
     */
    @Override
    public void showTouristTip(LoginListener loginListener) {
        long start = System.currentTimeMillis();
        this.showLoginTipDialog(loginListener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows realNameDialog, by way of showRegisterDialog.
     */
    @Override
    public void showWarningDialog() {
        long start = System.currentTimeMillis();
        this.showRegisterDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows tipDialog, by way of showRealNameDialog.
     */
    @Override
    public void showReminderDialog() {
        long start = System.currentTimeMillis();
        this.showRealNameDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the login dialog. The online dialog's onShowLogin also comes here.
     */
    @Override
    public void showActiveDialog() {
        long start = System.currentTimeMillis();
        this.showLoginDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run in a fixed order: the age checkbox first, then non-empty fields, then the network
     * login. For example, with ageOk false and both fields empty, only onUnchecked fires and
     * onEmptyInput does not. TextUtils.isEmpty treats null and "" alike.
     */
    @Override
    public void beginLogin(final LoginDialogListener loginDialogListener, final String account, final String password, boolean ageOk) {
        long start = System.currentTimeMillis();
        if (!ageOk) {
            loginDialogListener.onUnchecked();
        } else if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            // Hands off to loginAccount; the result arrives later, through the listener and the
            // stored request.
            loginAccount(loginDialogListener, account, password);
        } else {
            loginDialogListener.onEmptyInput();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reshows the login dialog.
     */
    @Override
    public void resumeDialog() {
        long start = System.currentTimeMillis();
        this.showLoginDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears stored preferences, tells the stored request about the logout if there is one, and
     * then registers this presenter with ReminderManager again.
     */
    @Override
    public void onLogout() {
        long start = System.currentTimeMillis();
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Preferences are cleared before the request hears of the logout, so anything the request
        // reads from PrefsManager in its handler already sees the cleared state.
        PrefsManager.getInstance().clearAll();
        if (this.callback != null) {
            this.callback.onLogout();
        }

        this.subscribeToTourist();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Validation chain: all five fields must be non-empty, the two passwords must match, the ID
     * number must pass IdCardValidator, and the age box must be checked; only then does
     * verifyRealName run. For example, password "a" with password2 "b" gives onInputInvalid, the
     * same callback as a blank field.
     */
    @Override
    public void handleVerifyCode(final VerifyDialogListener verifyDialog, String account, String idNum, String name, String password, String password2, boolean ageOk) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(idNum) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(password2)) {
            if (!password.equals(password2)) {
                verifyDialog.onInputInvalid();
            } else {
                // Starts from a default message. If validate throws ParseException, the stack
                // trace is printed and that default stays, and it decides the emptiness check
                // below.
                String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                try {
                    // validate returns an error message for a bad ID number; an empty result lets
                    // the flow continue.
                    error = IdCardValidator.validate(idNum);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A non-empty message stops the flow here, before the age check, so a bad ID is
                // reported even when the age box is unchecked.
                if (!TextUtils.isEmpty(error)) {
                    verifyDialog.onIdNumberError(error);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1692000884153L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                if (!ageOk) {
                    verifyDialog.onUnchecked();
                } else {
                    // name is passed in the user slot of verifyRealName, which hands it to
                    // register first, followed by password, account and idNum.
                    this.verifyRealName(verifyDialog, account, idNum, name, password);
                }
            }
        } else {
            verifyDialog.onInputInvalid();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reshows the login dialog.
     */
    @Override
    public void backToLogin() {
        long start = System.currentTimeMillis();
        this.showLoginDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards a not-adult result to the stored request; if no request is stored yet, the event is
     * dropped.
     */
    @Override
    public void notifyNotAdult() {
        long start = System.currentTimeMillis();
        if (this.callback != null) {
            this.callback.onNotAdult();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards an adult result to the stored request; if no request is stored yet, the event is
     * dropped.
     */
    @Override
    public void notifyAdult() {
        long start = System.currentTimeMillis();
        if (this.callback != null) {
            this.callback.onAdult();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The shared path for showing the login dialog. login, showActiveDialog, resumeDialog,
     * backToLogin, reshowLogin, onVerifySuccess and a failed automatic login all call it.
     */
    private void showLoginDialog() {
        long start = System.currentTimeMillis();
        this.loginDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by showWarningDialog; shows realNameDialog.
     */
    private void showRegisterDialog() {
        long start = System.currentTimeMillis();
        this.realNameDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by showReminderDialog; shows tipDialog, not realNameDialog.
     */
    private void showRealNameDialog() {
        long start = System.currentTimeMillis();
        this.tipDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the anti-addiction dialog built in the constructor.
     */
    @Override
    public void onStart() {
        long start = System.currentTimeMillis();
        this.antiAddictionDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The first call builds a TimeLimitInfoDialog with argument 0 and caches it; later calls show
     * the same instance again.
     */
    @Override
    public void onSkip() {
        long start = System.currentTimeMillis();
        if (this.timeLimitWarningDialog == null) {
            this.timeLimitWarningDialog = TimeLimitInfoDialog.newInstance(0);
        }

        this.timeLimitWarningDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same lazy pattern as onSkip, but with argument 1 and its own field, so the two dialogs never
     * share an instance.
     */
    @Override
    public void onPositive() {
        long start = System.currentTimeMillis();
        if (this.timeLimitRestDialog == null) {
            this.timeLimitRestDialog = TimeLimitInfoDialog.newInstance(1);
        }

        this.timeLimitRestDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the verified dialog on first use and reuses it afterwards. handleLoginError also
     * calls this during quiet time.
     */
    @Override
    public void onShowAd() {
        long start = System.currentTimeMillis();
        if (this.verifiedDialog == null) {
            this.verifiedDialog = new VerifiedDialog();
        }

        this.verifiedDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite being a getter, this shows the exit dialog as a side effect. The first call builds
     * it with argument 2; later calls show and return the cached instance.
     */
    @Override
    public BaseAntiDialog getDialog() {
        long start = System.currentTimeMillis();
        if (this.timeLimitExitDialog == null) {
            this.timeLimitExitDialog = TimeLimitInfoDialog.newInstance(2);
        }

        this.timeLimitExitDialog.show();
        BaseAntiDialog baseAntiDialog = this.timeLimitExitDialog;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return baseAntiDialog;
    }

    /**
     * The tip dialog is created anew on each call and not kept in a field; its confirm action is a
     * lambda that runs finishLogin with the given listener.
     */
    private void showLoginTipDialog(LoginListener loginListener) {
        long start = System.currentTimeMillis();
        TouristTipDialog.newInstance(() -> AntiAddictionPresenter.finishLogin(loginListener)).show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static because it needs no presenter state. It clears preferences before confirming, so the
     * listener runs against an empty store. A null listener is tolerated.
     */
    private static void finishLogin(LoginListener loginListener) {
        long start = System.currentTimeMillis();
        PrefsManager.getInstance().clearAll();
        if (loginListener != null) {
            loginListener.onConfirm();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a real-name registration. The service receives user, password, account and idNum in
     * that order. The result arrives asynchronously: a failure goes to showVerifyError with the
     * error code, and a success goes to onVerifySuccess.
     */
    private void verifyRealName(final VerifyDialogListener idverifyDialog, String account, String idNum, String user, String password) {
        long start = System.currentTimeMillis();
        this.verifyService.register(user, password, account, idNum, new ResponseCallback<Object>() {
            @Override
            public void onFail(String errorCode) {
                long callStart = System.currentTimeMillis();
                // Logs the failure code before passing the code on to the dialog.
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
                AntiAddictionPresenter.this.showVerifyError(idverifyDialog, errorCode);
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1692000884152L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object resultData) {
                long callStart = System.currentTimeMillis();
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultData);
                AntiAddictionPresenter.this.onVerifySuccess(idverifyDialog);
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1692000884152L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells the stored request about the verification first. In verified mode it then logs in
     * straight away, with the device id as both account and password and the online dialog as
     * listener. Otherwise it reports success to the verify dialog, closes it, and shows the login
     * dialog so the user can sign in.
     */
    private void onVerifySuccess(VerifyDialogListener idverifyDialog) {
        long start = System.currentTimeMillis();
        if (this.callback != null) {
            this.callback.onVerified();
        }

        if (AppSessionManager.getInstance().isVerified()) {
            // verifyRealName is not called again here: loginAccount goes through the login
            // service, and its success passes both flags as true.
            this.loginAccount(this.onlineLoginDialog, DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));
        } else {
            if (idverifyDialog != null) {
                idverifyDialog.onVerifySuccess();
                idverifyDialog.close();
            }

            this.showLoginDialog();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the error code to the verify dialog; a null dialog just drops it.
     */
    private void showVerifyError(VerifyDialogListener idverifyDialog, String errorCode) {
        long start = System.currentTimeMillis();
        if (idverifyDialog != null) {
            idverifyDialog.onVerifyError(errorCode);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Manual login. On success, onLoginSuccess gets both flags true, so the request receives
     * onLoginSuccess and the presenter subscribes to ReminderManager. On failure, handleLoginError
     * reports through the dialog or shows the verified dialog.
     */
    @Override
    public void loginAccount(final LoginDialogListener loginDialogListener, final String account, String password) {
        long start = System.currentTimeMillis();
        this.loginService.login(account, password, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                long callStart = System.currentTimeMillis();
                // The raw result is cast, so the service must deliver a GameAccountLoginResponse;
                // any other type throws ClassCastException here.
                onResponse((GameAccountLoginResponse) o);
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1692000884153L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A plain helper inside the anonymous class, not an override; onSuccess is its only
            // caller.
            public void onResponse(GameAccountLoginResponse gameAccountLoginResponse) {
                long callStart = System.currentTimeMillis();
                AntiAddictionPresenter.this.onLoginSuccess(loginDialogListener, account, gameAccountLoginResponse, true, true);
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1692000884153L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String errMsg) {
                long callStart = System.currentTimeMillis();
                AntiAddictionPresenter.this.handleLoginError(loginDialogListener, errMsg);
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1692000884153L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Automatic login through the service's autoLogin. No dialog listener is involved, so
     * onLoginSuccess receives null for it and only the two flags shape the result.
     */
    private void loginAndNotify(final String account, final String password, final boolean notifyOnNotAdult, final boolean notifyOnAdult) {
        long start = System.currentTimeMillis();
        this.loginService.autoLogin(account, password, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                long callStart = System.currentTimeMillis();
                onResponse((GameAccountLoginResponse) o);
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1692000884153L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onResponse(GameAccountLoginResponse gameAccountLoginResponse) {
                long callStart = System.currentTimeMillis();
                AntiAddictionPresenter.this.onLoginSuccess(null, account, gameAccountLoginResponse, notifyOnNotAdult, notifyOnAdult);
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1692000884153L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String errMsg) {
                long callStart = System.currentTimeMillis();
                // Duration 1 is Toast.LENGTH_LONG. The failure is shown as a toast, because no
                // login dialog is open to report it.
                Toast.makeText(AdCoreConfig.getContext(), errMsg, 1).show();
                // Falls back to the manual login dialog and then drops the saved record that just
                // failed to log in.
                AntiAddictionPresenter.this.showLoginDialog();
                PrefsManager.getInstance().clearAll();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1692000884153L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * During ReminderManager's quiet time, the verified dialog is shown instead of reporting the
     * error on the login dialog. In both cases the stored request still receives onLoginFailed.
     */
    private void handleLoginError(LoginDialogListener loginDialogListener, String errMsg) {
        long start = System.currentTimeMillis();
        if (ReminderManager.getInstance().isQuietNow()) {
            this.onShowAd();
        } else if (loginDialogListener != null) {
            loginDialogListener.onLoginError(errMsg);
        }

        if (this.callback != null) {
            this.callback.onLoginFailed(errMsg);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The login dialog, if any, hears of success first. Then the saved record is rebuilt from the
     * response, and the flags decide whether the request is told and whether this presenter
     * subscribes to ReminderManager.
     */
    private void onLoginSuccess(LoginDialogListener loginDialogListener, String account, GameAccountLoginResponse loginResponse, boolean notifyOnNotAdult, boolean notifyOnAdult) {
        long start = System.currentTimeMillis();
        if (loginDialogListener != null) {
            loginDialogListener.onLoginSuccess();
        }

        // resetAll runs before saveRecord, so the new account's record is written over a fresh
        // store instead of being merged with the previous one.
        PrefsManager.getInstance().resetAll();
        // The (int) cast drops any fraction, so a limit of 1.5 hours would be stored as 1.
        int maxPlay = (int) loginResponse.getJuvenilesPlayGameMaxHour();
        PrefsManager.getInstance().saveRecord(account, loginResponse.getToken(), loginResponse.getDeviceId(), maxPlay, loginResponse.getIsAdult());
        // The request is told only when the first flag is set: a manual login always tells it,
        // autoLogin never does, and startLoginFlow leaves it to the caller.
        if (this.callback != null && notifyOnNotAdult) {
            this.callback.onLoginSuccess(loginResponse);
        }

        if (notifyOnAdult) {
            this.subscribeToTourist();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes a tourist timeout to the session manager's state listener; if no listener is
     * registered, nothing happens.
     */
    @Override
    public void onTouristTimeout() {
        long start = System.currentTimeMillis();
        StateCallback stateCallback = AppSessionManager.getInstance().getStateListener();
        if (stateCallback != null) {
            stateCallback.onTouristTimeoutAndExitApp();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reshows the login dialog.
     */
    @Override
    public void reshowLogin() {
        long start = System.currentTimeMillis();
        this.showLoginDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers this presenter as ReminderManager's listener. It runs after a successful login
     * whose second flag is set, and after every logout.
     */
    private void subscribeToTourist() {
        long start = System.currentTimeMillis();
        ReminderManager.getInstance().setListener(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692000884154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
