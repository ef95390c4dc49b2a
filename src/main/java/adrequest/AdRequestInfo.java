package adrequest;

/** Settings every ad request carries; set once at start-up. */
public final class AdRequestInfo {

    private static boolean debug;
    private static boolean testMode;
    private static int timeoutMillis = -1;

    public static void configure(boolean debug, boolean testMode, int timeoutMillis) {
        AdRequestInfo.debug = debug;
        AdRequestInfo.testMode = testMode;
        AdRequestInfo.timeoutMillis = timeoutMillis;
    }
}
