/*
 * Wallet reply holding the coin count shown as the balance.
 */
package com.calderia.kekedou.entity;

public class WalletEntity {
    private int coin;

    public int getCoin() {
        return coin;
    }
}
