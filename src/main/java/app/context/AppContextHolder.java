/*
 * Finds the running Application by reflection: a class and a static no-argument method, both named
 * by decoded strings, are looked up and invoked, and the cast result is returned.
 */
package app.context;

import app.util2.StringDecoder;

import android.app.Application;

import java.lang.reflect.Method;

public class AppContextHolder {
    public static Application getApplication() {
        try{
            Class<?> activityThreadClass = Class.forName(StringDecoder.decode("",""));
            Method method = activityThreadClass.getDeclaredMethod(StringDecoder.decode("",""));
            method.setAccessible(true);
            return (Application) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppPackageName() {
        String packageName = null;
        // getApplication runs the reflective lookup twice here; if it gives null, the package name
        // stays null.
        if (getApplication() != null) {
             packageName = getApplication().getPackageName();
        }
        return packageName;
    }

}
