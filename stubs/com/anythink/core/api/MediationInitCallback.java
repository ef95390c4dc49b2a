package com.anythink.core.api;

/** Stand-in for TopOn's MediationInitCallback (a network SDK finished initialising). */
public interface MediationInitCallback {
    void onSuccess();

    void onFail(String message);
}
