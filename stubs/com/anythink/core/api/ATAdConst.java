package com.anythink.core.api;

/** Stand-in for TopOn's ATAdConst: the price currencies. */
public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
