package com.anythink.core.api;

/** Stand-in for TopOn's ATNetworkConfirmInfo (a network's download-confirmation request). */
public abstract class ATNetworkConfirmInfo {
}
