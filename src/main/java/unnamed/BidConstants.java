/*
 * Holds four string keys in the nested Keys interface; each value comes from a StringDecoder call
 * run when Keys is first initialized, not from a literal.
 */
package unnamed;

public interface BidConstants {
    public static interface Keys {
        String FIRST_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String SECOND_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String THIRD_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String FOURTH_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
