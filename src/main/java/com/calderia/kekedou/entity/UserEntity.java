/*
 * User returned by phone binding; only the name is kept.
 */
package com.calderia.kekedou.entity;

public class UserEntity {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
