package com.telmeno.core.adcore.ad.statistics.bean;

/** The base of the core's statistics records that are sent as they are: their fields marked with @JSONField. */
public class StatisticsBean {
}
