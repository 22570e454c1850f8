package unnamed;

import android.content.Context;

/** WeChat authorisation and its removal. */
public interface WeixinAuthService {
    void authorizeWeixin(Context context, ResultCallback callback);

    void unbindWeixin(Context context, ResultCallback callback);
}
