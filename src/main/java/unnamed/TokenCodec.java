package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class TokenCodec {


    // Input holds a weight and a 1-based block number; returns the time plus the first hex value
    // of that 41-value block whose last digit has the weight, in three hex digits at least (tailIndex reads three)
    public static String generateToken(String fixVersion) {
        String result = "";
        try {
            String[] data = fixVersion.split(StringDecoder.decode(new byte[]{-124}, new byte[]{-87, 79}));
            int suffix = Integer.parseInt(data[0]);
            int invalidCean = (Integer.parseInt(data[1]) - 1) * 41;
            int inc = 41;
            for (; inc-- > 0; ) {
                String hex = String.format("%03x", invalidCean++);
                int suffixVal = lastCharWeight(hex.charAt(hex.length() - 1));
                if (suffixVal == suffix) {
                    return System.currentTimeMillis() + hex;
                }
            }
        } catch (Exception e) {

        }
        return result;
    }


    public static String composeToken(String verifyToken) {
        return lastCharWeight(verifyToken) + StringDecoder.decode(new byte[]{-88}, new byte[]{-123, -18}) + tailIndex(verifyToken);
    }

    public static int lastCharWeight(String verifyToken) {
        if (TextUtils.isEmpty(verifyToken) || verifyToken.length() < 1) {
            return 777;
        }
        return lastCharWeight(verifyToken.charAt(verifyToken.length() - 1));
    }

    public static int lastCharWeight(char hexChar) {
        if (hexChar >= 'a') {
            hexChar = (char) (hexChar - 87);
        }
        int suffix = 1;
        try {
            suffix += hexChar % 8;
        } catch (Exception e) {
        }
        return suffix;
    }


    // 1-based block number of the value formed by the last three hex digits
    public static int tailIndex(String verifyToken) {
        int i = 1;
        try {
            if (TextUtils.isEmpty(verifyToken) || verifyToken.length() < 3) {
                return 1;
            }
            return 1 + ((hexChar3Weight(verifyToken.charAt(verifyToken.length() - 3)) * 256) + (hexChar3Weight(verifyToken.charAt(verifyToken.length() - 2)) * 16) + hexChar3Weight(verifyToken.charAt(verifyToken.length() - 1))) / 41;
        } catch (Exception e) {
        }

        return i;
    }

    public static int hexChar3Weight(char hexChar) {
        if (hexChar >= 'a') {
            hexChar = (char) (hexChar - 87);
        }
        int result = 1;
        try {
            result = hexChar % 16;
        } catch (Exception e) {
        }
        return result;
    }
}
