/*
 * Wraps an object, and optionally the Field it was read from, so callers can walk private fields
 * by name or by type through reflection. getField and findFieldOfType return a new accessor for
 * the field's value, so calls chain, and followPath applies getField along a list of names. Lookup
 * failures are swallowed: methods return null, or an accessor with a null target, instead of
 * throwing.
 */
package ad.gather.base;

import app.util2.StringDecoder;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

public class FieldAccessor {

    public Object target;

    public Field field;

    public FieldAccessor(Field field, Object target) {
        this.field = field;
        this.target = target;
    }

    /**
     * Returns the target as cl, or null when the target is null or not an instance of cl; the
     * ClassCastException is caught rather than checked in advance.
     */
    public Object castTo(Class cl) {
        if (target == null) {
            return null;
        }
        try {
            return cl.cast(target);
        } catch (ClassCastException e) {
        }
        return null;
    }

    public String asStringOrNull() {
        try {
            if (target != null) {
                if (target instanceof String) {
                    return (String) target;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Fields are read without setAccessible, so the first one that cannot be read, or whose value
     * is null, throws, and the catch ends the whole loop.
     */
    public void logFields() {
        try {
            Field[] fields = target.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + fields[i].getName() + StringDecoder.decode("", "") + fields[i].getClass().getName() + StringDecoder.decode("", "") + fields[i].get(target).toString());
            }

        } catch (Exception e) {
        }

    }

    /**
     * Gives the same result as asStringOrNull, since castTo returns null for any non-String
     * target.
     */
    public String asString() {
        try {
            return (String) castTo(String.class);
        } catch (Exception e) {

        }
        return null;
    }

    public static void preloadFields(Class cls) {
        try {

            Field[] fields = cls.getDeclaredFields();

            for (int i = 0; i < fields.length; i++) {
            }

        } catch (Exception e) {
        }
    }

    /**
     * Scans only fields declared on the target's own class, not superclasses, in getDeclaredFields
     * order. It returns the first whose declared type is cl or a subtype, read through getField,
     * or null for a null target or no match.
     */
    public FieldAccessor findFieldOfType(Class cl) {
        if (target != null) {
            Field[] fields = target.getClass().getDeclaredFields();

            Field targetField = null;

            for (int i = 0; i < fields.length; i++) {
                targetField = fields[i];
                try {
                    if (cl.isAssignableFrom(targetField.getType())) {
                        return getField(targetField.getName());
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Returns this unchanged for a null target so a chain can continue. If no class in the
     * hierarchy declares name, field stays null and setAccessible throws. The catch turns that, or
     * any failed read, into an accessor with null field and null target.
     */
    public FieldAccessor getField(String name) {
        if (target == null) {
            return this;
        }
        Class tmp = target.getClass();
        Field field = null;

        // walk up the class hierarchy until the field is found
        while (field == null && tmp != null) {
            try {
                Field targetField = tmp.getDeclaredField(name);
                field = targetField;
            } catch (Throwable e) {
                tmp = tmp.getSuperclass();
            }
        }

        try {
            field.setAccessible(true);
            if((field.getModifiers() & Modifier.STATIC) != 0){
                // static fields are read without an instance
                return new FieldAccessor(field, field.get(null));
            }
            return new FieldAccessor(field, field.get(target));
        } catch (Throwable e) {
            return new FieldAccessor(null, null);
        }
    }

    @Override
    public void finalize() throws Throwable {
        if (field != null) {
            field.setAccessible(false);
        }
        super.finalize();
    }


    /**
     * Unlike getField, looks only in the target's own class and returns the raw value instead of a
     * wrapper; any failure, including a null target, gives null.
     */
    public static Object getFieldValue(Object target, String name) {
        try {
            Class tmp = target.getClass();
            Field targetField = tmp.getDeclaredField(name);
            targetField.setAccessible(true);
            if((targetField.getModifiers() & Modifier.STATIC) != 0){
                // static fields are read without an instance
                return targetField.get(null);
            }
            return targetField.get(target);
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Starts a chain with no backing Field; castTo and the string helpers use only the target.
     */
    public static FieldAccessor of(Object target) {
        return new FieldAccessor(null, target);
    }

    /**
     * For path [a, b] this reads root.a, then that value's b. Once a step yields a null target,
     * later getField calls return that same accessor, so the result keeps a null target. An empty
     * path returns root.
     */
    public static FieldAccessor followPath(FieldAccessor root, List<String> path) {
        FieldAccessor tmp = root;
        for (String name : path) {
            tmp = tmp.getField(name);
        }
        return tmp;
    }


}
