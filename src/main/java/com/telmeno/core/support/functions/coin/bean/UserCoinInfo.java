package com.telmeno.core.support.functions.coin.bean;

/** The user's coins as the server answers them (parsed with fastjson; no caller reads a field). */
public class UserCoinInfo {
}
