package com.telmeno.core.adcore.ad.loader.config;

/** The ad core's global config (read with fastjson): the ad frequency switch. */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1: the frequency control is on. */
        public int l;
    }
}
