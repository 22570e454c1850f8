package com.telmeno.core.base.common.account;

/** The user's account info handed to a {@code UserInfoCallback}. */
public class UserInfoBean {
}
