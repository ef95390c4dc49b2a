/*
 * Holds one style resource id as a compile-time constant.
 */
package res.ids;

public final class ResourceIds {
    public static final class Theme {
        public static final int styleId = 2132017157;
    }
}
