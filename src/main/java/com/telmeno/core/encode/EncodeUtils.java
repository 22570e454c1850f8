package com.telmeno.core.encode;

import com.syvetor.base.utils.Md5Util;

import org.json.JSONObject;

/** Encodes the body of a core request (AES) and signs its header (MD5). */
public class EncodeUtils {

    public static String sign(JSONObject header) {
        return Md5Util.md5OfString(header.toString());
    }

    public static String encode(String text) {
        try {
            return AESUtils.encrypt(text);
        } catch (Exception e) {
            return text;
        }
    }

    public static String decode(String text) {
        try {
            return AESUtils.decrypt(text);
        } catch (Exception e) {
            return text;
        }
    }
}
