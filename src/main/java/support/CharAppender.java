package support;

/**
 * Ends the text a model's toString builds: appends the last value and the closing character.
 */
public final class CharAppender {

    public static String append(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
