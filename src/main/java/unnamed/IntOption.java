package unnamed;

import com.telmeno.core.base.common.Option;

public class IntOption extends Option<Integer> {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public IntOption(int mode) {
        super(mode);
    }
}
