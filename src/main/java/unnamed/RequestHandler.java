package unnamed;

import android.content.Context;

public interface RequestHandler {
    /** true成功，false失败
     * @param context
     * @param requestSourceStr 待分析的字符串
     * @return  true处理成功，false处理失败
     */
    boolean handle(Context context, String requestSourceStr);
    void setNext(RequestHandler next);
    RequestHandler getNext();
}
