// Stand-in under its short name for the reflection helper that app.transition.compat's
// ChangeBoundsCompat calls: a declared field made accessible, and a field's value with a fallback.
package app.transition.compat;

import java.lang.reflect.Field;

final class g_2 {
    /** The named declared field of the class, accessible; null when there is none. */
    static Field getPrivateField(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Exception e) {
            return null;
        }
    }

    /** The field's value on target (null for a static field), or defaultValue when it can't be read. */
    static Object getFieldValue(Object target, Object defaultValue, Field field) {
        if (field == null) {
            return defaultValue;
        }
        try {
            return field.get(target);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
