/*
 * Joins three strings in order, so a null argument appears as the text "null".
 */
package app.strings;

public final class StringConcat {
    public static String concatThree(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }
}
