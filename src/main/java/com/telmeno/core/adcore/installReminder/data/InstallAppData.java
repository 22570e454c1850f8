package com.telmeno.core.adcore.installReminder.data;

/** An app the install reminder keeps, by package name. */
public class InstallAppData {
}
