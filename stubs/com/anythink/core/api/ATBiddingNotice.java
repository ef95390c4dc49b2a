package com.anythink.core.api;

import java.util.Map;

/** Stand-in for TopOn's ATBiddingNotice: how the SDK tells a bidder whether it won. */
public interface ATBiddingNotice {
    void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra);

    void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra);

    void notifyBidDisplay(boolean isWinner, double displayPrice);

    ATAdConst.CURRENCY getNoticePriceCurrency();
}
