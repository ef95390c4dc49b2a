package com.qq.e.comm.pi;

/** Stand-in for GDT's AdData: the creative bound to an express view. */
public interface AdData {
    int getAdPatternType();

    String getECPMLevel();

    int getECPM();

    String getTitle();

    String getDesc();
}
