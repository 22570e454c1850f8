package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class AdTypeString extends BaseEvent<String> {

    public static final int TYPE_ONE = 1;

    public AdTypeString(int type, String value) {
        super(type, value);
    }
}
