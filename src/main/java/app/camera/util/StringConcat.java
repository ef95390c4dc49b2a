/*
 * Joins two strings with +; a null argument turns into the text "null".
 */
package app.camera.util;

public final class StringConcat {

    public static String concatStrings(String first, String second) {
        return first + second;
    }
}
