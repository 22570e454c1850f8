/*
 * Finds the device's current IP address as a string by the kind of active network: on mobile it
 * scans network interfaces for an IPv4 address, on Wi-Fi it formats the integer address from
 * WifiInfo. Every service lookup goes through the application returned by AppHelper, and the
 * result is null when nothing matches.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils {
    /**
     * Returns null when there is no connected active network or when its type is neither 0
     * (mobile) nor 1 (Wi-Fi).
     */
    public static String getCurrentIpAddress() {
        String ipAddress = null;
        ConnectivityManager cm = (ConnectivityManager)AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == 0) {
                ipAddress = getIpv4Address();
            } else if (networkInfo.getType() == 1) {
                WifiManager wifiManager = (WifiManager)AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ip = wifiInfo.getIpAddress();
                ipAddress = intToIpString(ip);
            }
        }

        return ipAddress;
    }

    /**
     * Checks for a connected mobile network itself, so it returns null on Wi-Fi even when called
     * directly. It returns the first non-loopback IPv4 address in interface enumeration order, or
     * null if none is found or a SocketException is thrown.
     */
    public static String getIpv4Address() {
        NetworkInfo ni = ((ConnectivityManager)AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
        if (ni != null && ni.isConnected() && ni.getType() == 0) {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress mInetAddress = enumIpAddr.nextElement();
                        if (!mInetAddress.isLoopbackAddress() && mInetAddress instanceof Inet4Address) {
                            return mInetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Reads the lowest byte first, so 0x0100A8C0 yields 192, 168, 0, 1 in that order; the & 255
     * mask keeps octets in 0..255 even though >> carries the sign bit of negative values.
     */
    public static String intToIpString(int ipInt) {
        return (ipInt & 255) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ipInt >> 8 & 255) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ipInt >> 16 & 255) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ipInt >> 24 & 255);
    }
}
