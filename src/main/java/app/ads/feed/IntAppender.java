/*
 * Appends an int and then a decoded suffix string to a caller's StringBuilder.
 */
package app.ads.feed;

import app.util2.StringDecoder;

public final class IntAppender {

    public static void appendIntKeyed(StringBuilder sb, int value, String encoded, String key) {
        sb.append(value);
        sb.append(StringDecoder.decode(encoded, key));
    }
}
