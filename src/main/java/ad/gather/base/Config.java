/*
 * Holds one static, process-wide string, null until setValue is called.
 */
package ad.gather.base;

public class Config {

    public static String value;

    public static String getValue() {
        return value;
    }

    public static void setValue(String content) {
        Config.value = content;
    }

}
