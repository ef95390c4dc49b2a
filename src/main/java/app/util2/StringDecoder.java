package app.util2;

/**
 * Stand-in for the app's hidden-string decoder. The strings stay hidden: each call returns its
 * first argument unchanged.
 */
public final class StringDecoder {
    public static String decode(String text, String key) {
        return text;
    }

    public static String decrypt(String text, String key) {
        return text;
    }
}
