package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * Reads a field by reflection, without throwing to the caller.
 */
public class ReflectUtil {

    /**
     * Returns the value of fieldName as declared on clazz itself, not on its superclasses. obj may
     * be null for a static field. A null clazz, a missing field, or any Throwable from the lookup
     * or the access all return null, which callers cannot tell apart from a field that holds null.
     */
    public static Object getFieldValue(Object obj, Class<?> clazz, String fieldName) {
        long startTime = System.currentTimeMillis();
        if (clazz == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1692000886078L) {
                System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        try {
            Field declaredField = clazz.getDeclaredField(fieldName);
            // setAccessible(true) lets private and protected fields be read. Without it, Field.get
            // would throw IllegalAccessException for them, and this method would return null.
            declaredField.setAccessible(true);
            Object result = declaredField.get(obj);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1692000886078L) {
                System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Throwable th) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1692000886078L) {
                System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }
}
