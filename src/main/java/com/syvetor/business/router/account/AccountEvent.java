package com.syvetor.business.router.account;

/** Posted on EventBus when the user's account changes (login or logout). */
public class AccountEvent {
}
