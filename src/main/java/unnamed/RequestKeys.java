/*
 * Groups seven string constants in the nested ParamKeys interface. As interface fields they are
 * implicitly public, static and final, and each is decoded once when ParamKeys is first
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface RequestKeys {
    interface ParamKeys {
        String keyFirst = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keySecond = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThird = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyFourth = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyFifth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySixth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySeventh = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
