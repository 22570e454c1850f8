/*
 * A request outcome built on ResponseBase that carries sixteen numbered code constants, CODE_1 to
 * CODE_16 with values 1 to 16. The constructors pass the state and data straight to ResponseBase.
 * parseCode reads an integer code from a nested object inside the JSON text held as data.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求结果，相关错误码
 */

public class RequestResult extends ResponseBase {
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	public static final int CODE_6 = 6;
	public static final int CODE_7 = 7;
	public static final int CODE_8 = 8;
	public static final int CODE_9 = 9;
	public static final int CODE_10 = 10;
	public static final int CODE_11 = 11;
	public static final int CODE_12 = 12;
	public static final int CODE_13 = 13;
	public static final int CODE_14 = 14;
	public static final int CODE_15 = 15;
	public static final int CODE_16 = 16;

	public RequestResult() {
		super();
	}

	public RequestResult(int state) {
		super(state);
	}

	public RequestResult(int state, Object jsonStr) {
		super(state, jsonStr);
	}

	/**
	 * 从响应 JSON 的嵌套对象中读取错误码
	 *
	 * @return 错误码，解析失败时返回 null
	 */
	public Integer parseCode() {

		// getData must hold a JSON string. A missing key or a non-object value makes getJSONObject
		// or getInt throw JSONException, which is logged and gives null; a numeric string code
		// such as "12" is coerced to 12.
		try {
			JSONObject jsonObject = new JSONObject((String) getData());
			JSONObject data = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (null == data) {
				return null;
			}
			return data.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
