/* Stand-in for the lucky wheel's item: its coins, and whether it is the user's own. */
package com.jeanboy.component.wheelfortune;

public class d {
    private int coin;
    private boolean self;

    public int getCoin() {
        return coin;
    }

    public boolean getSelf() {
        return self;
    }
}
