/*
 * Sends the user to a settings screen chosen by comparing the device manufacturer string against a
 * series of decoded constants. openAutoStartSettings builds one Intent and, for the first matching
 * constant, sets either an explicit component or an action. With no match, it sets an action plus
 * a URI naming this app's package. The intent is started from the given Context. Any exception
 * while building or launching it is caught, and a second, action-only intent is started instead.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public class DeviceSettingsHelper {

    /**
     * Returned unchanged from Build.MANUFACTURER, so every comparison below is an exact,
     * case-sensitive String.equals against that value.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            // Needed because context may be a non-Activity Context such as an Application;
            // starting an activity from outside an Activity without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());

            ComponentName componentName = null;
            // Branches are tested in order, and only the first matching constant takes effect; the
            // manufacturer string is re-read for each test. Branches that set a component leave
            // the action unset, while the action branches leave componentName null.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The two-argument constructor takes the package and class names separately,
                // whereas the later branches pass a single package/class string to
                // unflattenFromString.
                componentName = new ComponentName(StringDecoder.decode(
                        new byte[]{114, 10, 124, 75, 124, 12, 100, 12, 63, 22, 116, 6, 100, 23, 120, 17, 104, 6, 116,
                                11, 101, 0, 99},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setAction(StringDecoder.decode(
                        new byte[]{-13, -5, -3, -70, -4, -15, -28, -30, -66, -11, -2, -16, -30, -5, -7, -16, -66, -28,
                                -11, -26, -3, -3, -29, -25, -7, -5, -2, -11, -27, -32, -1, -10, -1, -5, -28},
                        new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString splits its argument at the first '/' and resolves a class
                // part starting with '.' against the package. It returns null when there is no
                // '/', in which case the intent carries neither a component nor an action.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(
                        new byte[]{-84, -66, -94, -1, -68, -80, -94, -94, -70, -65, -88, -1, -82, -65, -85, -93, -96,
                                -72, -85, -1, -68, -68, -32, -1, -82, -95, -65, -1, -85, -80, -68, -71, -83, -66, -82,
                                -93, -85, -1, -100, -68, -82, -93, -69, -100, -82, -65, -82, -74, -86, -93, -117, -80,
                                -68, -71, -115, -66, -82, -93, -85, -112, -84, -91, -90, -89, -90, -91, -74},
                        new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(
                        new byte[]{106, 126, 100, 63, 97, 100, 104, 102, 108, 120, 39, 98, 112, 98, 125, 116, 100, 124,
                                104, 127, 104, 118, 108, 99, 38, 63, 122, 101, 104, 99, 125, 100, 121, 124, 110, 99, 39,
                                100, 96, 63, 90, 101, 104, 99, 125, 100, 121, 95, 102, 99, 100, 112, 101, 80, 121, 97,
                                69, 120, 122, 101, 72, 114, 125, 120, 127, 120, 125, 104},
                        new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(
                        new byte[]{82, 102, 92, 39, 71, 96, 71, 102, 31, 121, 84, 123, 92, 96, 66, 122, 88, 102, 95,
                                100, 80, 103, 80, 110, 84, 123, 30, 39, 80, 106, 69, 96, 71, 96, 69, 112, 31, 75, 86,
                                90, 69, 104, 67, 125, 100, 121, 124, 104, 95, 104, 86, 108, 67, 72, 82, 125, 88, 127,
                                88, 125, 72},
                        new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(
                        new byte[]{-98, 73, -112, 8, -112, 67, -108, 92, -120, 8, -114, 71, -101, 67, -46, 8, -115, 67,
                                -113, 75, -108, 85, -114, 79, -110, 72, -45, 117, -112, 71, -113, 82, -65, 97, -68, 69,
                                -119, 79, -117, 79, -119, 95},
                        new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(
                        new byte[]{105, 10, 103, 75, 105, 10, 102, 10, 120, 10, 121, 75, 121, 4, 108, 0, 105, 0, 100,
                                17, 111, 23, 37, 75, 121, 17, 107, 23, 126, 16, 122, 4, 122, 21, 36, 54, 126, 4, 120,
                                17, 127, 21, 75, 21, 122, 41, 99, 22, 126, 36, 105, 17, 99, 19, 99, 17, 115},
                        new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(
                        new byte[]{2, -70, 12, -5, 24, -96, 13, -70, 15, -78, 79, -76, 15, -79, 19, -70, 8, -79, 79,
                                -74, 14, -70, 13, -90, 0, -77, 4},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Unknown manufacturer: open this app's details settings page
                Log.e(StringDecoder.decode(
                        new byte[]{60, 8, 37, 27, 39, 48, 6, 49, 19, 35, 24, 33},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The action is paired with a URI built from a decoded scheme and this app's
                // package name, so the opened screen is addressed to the calling app itself.
                intent.setAction(StringDecoder.decode(
                        new byte[]{106, -102, 111, -122, 100, -99, 111, -38, 120, -111, 127, -128, 98, -102, 108, -121,
                                37, -75, 91, -92, 71, -67, 72, -75, 95, -67, 68, -70, 84, -80, 78, -96, 74, -67, 71,
                                -89, 84, -89, 78, -96, 95, -67, 69, -77, 88},
                        new byte[]{}));
                Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getPackageName(), null);
                intent.setData(uri);
            }
            // Runs for every branch; with a null component the system resolves the intent by its
            // action and data instead of by an explicit class.
            intent.setComponent(componentName);
            // Throws, typically ActivityNotFoundException, when the named component or action does
            // not exist on the device; control then skips the toast and goes to the catch block.
            context.startActivity(intent);
            // Shown only after startActivity returned without an exception.
            Toasts.showToast(context, StringDecoder.decode(
                    new byte[]{52, 33, 111, 67, 81, 35, 55, 35, 66, 79, 109, 42, 57, 45, 123, 79, 65, 5, 52, 32, 121,
                            -44},
                    new byte[]{}));
        } catch (Exception e) {
            // Catches any failure from the branches above, whether in decoding, building the
            // component or launching.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    e.getLocalizedMessage());
            String action = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The fallback intent is built fresh from an action alone and carries none of the
            // earlier intent's flags, component or data; an exception here is not caught and
            // propagates to the caller.
            context.startActivity(new Intent(action));
        }


    }
}
