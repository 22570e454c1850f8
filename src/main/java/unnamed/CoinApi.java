/*
 * Declares the coin operations as callback-style calls. Each of the eleven methods takes a
 * CallBackListener typed to its result (a raw JSONObject or JSONArray, a CoinConfig, a list of
 * CoinConfig, a UserCoinInfo, an OperateCoinInfo or a CommonResp) and a CallBackErrorListener for
 * failures, so results are delivered through the listeners rather than returned. Most methods take
 * the request as a prepared JSON string; some also take an int method and, for coin operations, a
 * Double value that can carry null.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

interface CoinApi {

    void fetchCoinInfo(String postData, int method, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener);

    void fetchCoinConfigs(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    void fetchCoinConfig(String requestJson, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    void fetchUserCoinInfo(String requestJson, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    void fetchCoinList(String requestJson, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void fetchCoinHistory(String requestJson, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void fetchCoinRank(String requestJson, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    /**
     * Unlike the other methods, this one takes the int method first and an extra string after the
     * request JSON.
     */
    void submitCoinAction(int method, String requestJson, String extra, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);

    /**
     * Takes the same arguments as operateCoins plus a note string, and reports through the same
     * OperateCoinInfo listener.
     */
    void operateCoinsWithNote(String requestJson, int method, Double value, String note, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void operateCoins(String requestJson, int method, Double value, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void submitCoinRecord(String requestJson, String extra, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);

}
