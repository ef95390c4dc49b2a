package com.qq.e.ads.cfg;

/** Stand-in for GDT's DownAPPConfirmPolicy. */
public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
