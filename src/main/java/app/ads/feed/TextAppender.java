/*
 * Both helpers append a value to a caller's StringBuilder, then a string decoded from the given
 * encoded text and key.
 */
package app.ads.feed;

import app.util2.StringDecoder;

public final class TextAppender {

    public static void appendTextKeyed(StringBuilder sb, String text, String encoded, String key) {
        sb.append(text);
        sb.append(StringDecoder.decode(encoded, key));
    }

    /**
     * Accepts any Object and relies on StringBuilder's own conversion of it.
     */
    public static void append(StringBuilder sb, Object value, String encoded, String key) {
        sb.append(value);
        sb.append(StringDecoder.decode(encoded, key));
    }
}
