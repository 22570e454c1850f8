package com.telmeno.core.adcore.core.bean;

/** An extra reward that a reward video granted beyond the normal one. */
public class ExtraRewardInfo {
}
