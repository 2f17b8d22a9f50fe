/*
 * Task list reply read by Gson: today's sign-in flag plus the wallet tasks in server order. Fields
 * absent from the JSON stay null or false.
 */
package com.calderia.kekedou.entity;

import java.util.List;

public class TaskListEntity {
    private SignTask signTask;
    private List<HighTaskEntity> highTaskEntityList;

    public SignTask getSignTask() {
        return signTask;
    }

    public List<HighTaskEntity> getHighTaskEntityList() {
        return highTaskEntityList;
    }

    public static class SignTask {
        private boolean todayIsSign;

        public boolean getTodayIsSign() {
            return todayIsSign;
        }
    }
}
