package com.telmeno.core.encode;

import com.syvetor.base.utils.AesUtils;

import unnamed.CipherConstants;

/** AES of request fields, with the app's cipher key and IV. */
public class AESUtils {

    public static String encrypt(String data) throws Exception {
        return AesUtils.encrypt(data, CipherConstants.cipherKey, CipherConstants.cipherIv);
    }

    public static String decrypt(String data) throws Exception {
        return AesUtils.decrypt(data, CipherConstants.cipherKey, CipherConstants.cipherIv);
    }
}
