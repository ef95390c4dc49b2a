/*
 * Five string constants decoded once when the class is loaded and shared as public static finals.
 */
package ad.gather.base;

import app.util2.StringDecoder;

public class Keys {


    public static final String keyOne = StringDecoder.decode("", "");

    public static final String keyTwo = StringDecoder.decode("", "");

    public static final String keyThree = StringDecoder.decode("", "");

    public static final String keyFour = StringDecoder.decode("", "");

    public static final String keyFive = StringDecoder.decode("", "");

}
