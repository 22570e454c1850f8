/*
 * Implements StringCipher by RSA-decrypting its input with a private key obtained from
 * StringDecoder, timing the call and returning the plaintext.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaDecryptor implements StringCipher {
    @Override
    public String transform(String cipherText) {
        long start = System.currentTimeMillis();

        // The key string is produced by StringDecoder on every call rather than held in a field.
        String result = RSAUtils.decryptByPrivate(cipherText, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long end = System.currentTimeMillis();
        long duration = end - start;

        // Prints the elapsed time if it exceeds the threshold
        if (duration > 1692000884163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
