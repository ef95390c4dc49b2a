package com.qq.e.comm.managers.setting;

/** Stand-in for GDT's GlobalSetting (personalised-ads switch). */
public class GlobalSetting {
    private static int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
