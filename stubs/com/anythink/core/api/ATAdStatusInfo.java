package com.anythink.core.api;

/** Stand-in for TopOn's ATAdStatusInfo: the best ad currently cached for a placement. */
public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
