package com.telmeno.core.support.functions.coin.bean;

/** The result of adding or spending coins, with the user's coins after it. */
public class OperateCoinInfo {
    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
