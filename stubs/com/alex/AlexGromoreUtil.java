package com.alex;

/** Stand-in for TopOn's GroMore adapter helper (com.alex): the best cached price of a GroMore ad. */
public class AlexGromoreUtil {
    /** The stand-in SDK fills every request at price 0. */
    public static double getBestPriceInCacheNew(Object ad) {
        return 0d;
    }
}
