/*
 * Looks up a field declared directly on the given class, not an inherited one, and sets its
 * accessibility. If the lookup fails, it prints the stack trace and returns null.
 */
package appbase.studio8.sharelib.utils;

import java.lang.reflect.Field;

public class ReflectUtil {

    public static Field getField(Class cls, String fieldName) {
        return getField(cls, fieldName, true);
    }

    public static Field getField(Class cls, String fieldName, boolean accessible) {
        Field field;
        try {
            field = cls.getDeclaredField(fieldName);
            field.setAccessible(accessible);
        } catch (Exception e) {
            e.printStackTrace();
            field = null;
        }
        return field;
    }


}
