package unnamed;

/** A text-to-text cipher step (RSA encrypt or decrypt). */
public interface StringCipher {
    String transform(String text);
}
