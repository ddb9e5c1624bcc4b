/*
 * Plain holder for a single integer account-enabled value, exposed only through a getter and
 * setter.
 */
package com.quavador.dca.entity.user;

public class AccountStatus {

    private int accountEnabled;


    public int getAccountEnabled() {
        return accountEnabled;
    }

    public void setAccountEnabled(int accountEnabled) {
        this.accountEnabled = accountEnabled;
    }

}
