/*
 * Holds one string constant, computed once when the interface is initialized.
 */
package unnamed;

public interface StringConstants {
    String decodedText = com.syvetor.vipgift.d.a(new byte[]{},
            new byte[]{});
}
