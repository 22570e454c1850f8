package com.telmeno.core.support.functions.coin.bean;

/** A coin task's settings as the server answers them (parsed with fastjson; no caller reads a field). */
public class CoinConfig {
}
