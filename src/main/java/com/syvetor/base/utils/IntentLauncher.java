/*
 * Starts activities from a Context or Activity, turning any exception into a false return instead
 * of letting it reach the caller. The URL and URI helpers build an intent whose action string
 * comes from StringDecoder, add FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start it, and
 * route it through startIntent.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentLauncher {
    /**
     * Any exception from looking up or starting the launch intent is reported as false.
     */
    public static boolean launchApp(Context context, String app) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(app));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean openUrl(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            // The url is appended to a decoded prefix before parsing.
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntent(context, intent);
        }
        return false;
    }

    public static boolean openUri(Context context, String uri) {
        if (context != null && !TextUtils.isEmpty(uri)) {
            Uri uriI = Uri.parse(uri);
            if (uriI != null) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uriI);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return startIntent(context, intent);
            }
        }
        return false;
    }

    /**
     * If the first decoded URI cannot be started, a second decoded address is tried through
     * openUrl, which adds its own prefix to it.
     */
    public static void openFallbackPage(Context context) {
        String uri = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!startIntent(context, new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uri)))) {
            openUrl(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * requestCode is handed back in the activity's onActivityResult.
     */
    public static boolean startIntentForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void prepareVipGift() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void refreshVipGift() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void formatEncodedUrl(String urlEncoded, String appName, boolean isHit, boolean status, boolean vpnEnabled, boolean adBlock,
                                        boolean success) {
        String format = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            // Placeholders in the decoded template receive, in order, the encoded value, appName
            // and the five flags; exceptions from encoding or formatting are ignored.
            String.format(format, URLEncoder.encode(urlEncoded, StringDecoder.decode(new byte[]{}, new byte[]{})), appName, isHit, status, vpnEnabled, adBlock, success);
        } catch (Exception e) {

        }
    }
}
