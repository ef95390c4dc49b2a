package com.kwad.sdk.api.model;

/** Stand-in for Kuaishou's AdExposureFailedReason: who won the auction this ad lost. */
public class AdExposureFailedReason {
    public int winEcpm;
    public int adnType;
    public String adnName;
}
