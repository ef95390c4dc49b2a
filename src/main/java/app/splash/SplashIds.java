/*
 * Holds one integer layout resource id, assigned in a static initializer.
 */
package app.splash;

public final class SplashIds {
    public static final class LayoutIds {
        public static final int quizItem;

        static {
            quizItem = 2131492894;
        }
    }
}
