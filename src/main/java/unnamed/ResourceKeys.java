package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeys {
    interface Constants {
        String VALUE_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
