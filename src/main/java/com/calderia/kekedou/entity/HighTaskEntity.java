package com.calderia.kekedou.entity;

/**
 * A task of the wallet screen; taskStatus is 0 not done, 1 reward ready, 2 claimed.
 */
public class HighTaskEntity {
    /**
     * Gson fills these fields from server JSON. With no setters, RedBagViewModel replaces whole
     * task objects instead of editing them.
     */
    private int taskType;
    private int taskStatus;
    private String title;
    private String url;
    private int coin;

    public int getTaskType() {
        return taskType;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getCoin() {
        return coin;
    }
}
