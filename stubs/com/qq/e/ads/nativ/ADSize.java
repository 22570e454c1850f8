// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the size asked for an express ad, in dp (taken;
// the plain view wraps its content).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
