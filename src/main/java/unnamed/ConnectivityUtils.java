/*
 * Answers two connectivity questions: whether the active network that ConnectivityManager reports
 * is available, and whether the device has a network interface with one of two fixed names. Both
 * return false when a needed piece is missing or, for the interface check, when any exception
 * occurs. Each method also times itself and prints the time only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public class ConnectivityUtils {
    /**
     * Returns false for a null context, a missing service or no active network. Otherwise it
     * returns NetworkInfo.isAvailable(), which is not the same as being connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        long e = System.currentTimeMillis();

        if(context == null) {
            long elapsed = System.currentTimeMillis() - e;
            if (elapsed > 1692000883872L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}));
        if(mConnectivityManager == null) {
            long elapsed = System.currentTimeMillis() - e;
            if (elapsed > 1692000883872L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if(mNetworkInfo == null) {
            long elapsed = System.currentTimeMillis() - e;
            if (elapsed > 1692000883872L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean ab = mNetworkInfo.isAvailable();
        long elapsed = System.currentTimeMillis() - e;
        if (elapsed > 1692000883872L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return ab;
    }

    /**
     * Walks the interfaces in order and returns true at the first one whose name equals either
     * fixed name, or false once none are left.
     */
    public static boolean hasWirelessInterface() {
        long e = System.currentTimeMillis();

        try {
            // A SocketException from enumerating interfaces, or a null enumeration failing in
            // Collections.list, ends in the catch below and gives false.
            Iterator interfaceIter = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            NetworkInterface wlan0;
            do {
                if (!interfaceIter.hasNext() ) {
                    long elapsed = System.currentTimeMillis() - e;
                    if (elapsed > 1692000883872L) {
                        System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                wlan0 = (NetworkInterface)interfaceIter.next();
            } while (!wlan0.getName().equals(com.syvetor.vipgift.d.a(new byte[]{},new byte[]{})) && !wlan0.getName().equals(com.syvetor.vipgift.d.a(new byte[]{},new byte[]{})));
            long elapsed = System.currentTimeMillis() - e;
            if (elapsed > 1692000883872L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            long elapsed = System.currentTimeMillis() - e;
            if (elapsed > 1692000883872L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }

    }
}
