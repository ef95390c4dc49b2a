/*
 * Integer identifiers one through nine plus 1001 and 1002; they are public and non-final, so any
 * code can reassign them at runtime.
 */
package ad.gather.base;

public class NetworkIds {

    public static int firmOne = 1;

    public static int firmTwo = 2;

    public static int firmThree = 3;

    public static int firmFour = 4;

    public static int firmFive = 5;

    public static int firmSix = 6;

    public static int firmSeven = 7;

    public static int firmEight = 8;

    public static int firmNine = 9;

    public static int firmThousandOne = 1001;

    public static int firmThousandTwo = 1002;
}
