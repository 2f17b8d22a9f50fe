/*
 * Ad provider names; getType lower-cases the name, so GDT yields "gdt".
 */
package com.calderia.kekedou.ad.csj;

public enum AdProviderType {
    GDT;

    public String getType() {
        return name().toLowerCase();
    }
}
