/*
 * Callback that receives either a loaded UserInfoBean or an error message.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface UserInfoCallback {
    void onUserInfo(UserInfoBean user);
    void onError(String msg);
}
