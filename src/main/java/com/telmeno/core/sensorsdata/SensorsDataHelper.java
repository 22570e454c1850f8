package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import unnamed.DeviceInfo;

/** The statistics' helpers for event properties: merging property sets, the device id and the screen size. */
public class SensorsDataHelper {

    /** Copies every property of {@code source} into {@code dest}, replacing what dest holds under the same name. */
    public static void mergeJson(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        try {
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                dest.put(key, source.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceId() {
        return DeviceInfo.getUniqueId(AdCoreConfig.getContext());
    }

    /** The screen width in the device's natural orientation, from the size seen at the given rotation. */
    public static int getOrientationParams(int rotation, int width, int height) {
        return isQuarterTurn(rotation) ? height : width;
    }

    /** The screen height in the device's natural orientation, from the size seen at the given rotation. */
    public static int getScreenSizeParams(int rotation, int width, int height) {
        return isQuarterTurn(rotation) ? width : height;
    }

    private static boolean isQuarterTurn(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
