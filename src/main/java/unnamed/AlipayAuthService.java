/*
 * Declares the two Alipay account operations, authorising and unbinding, each taking an
 * AlipayAuthListener.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthListener;

/** Alipay authorisation and its removal. */
public interface AlipayAuthService {
    void authorizeAlipay(Context context, AlipayAuthListener listener);

    void unbindAlipay(Context context, AlipayAuthListener listener);
}
