/*
 * Five integer codes held as compile-time constants, which javac inlines into any class that reads
 * them.
 */
package ads.gather;

public class GatherCodes {

    public static final int codeFifteen = 15;

    public static final int codeEight = 8;

    public static final int codeTwentyEight = 28;

    public static final int codeTwentyTwo = 22;

    public static final int codeFortySix = 46;


}
