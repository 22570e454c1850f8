/*
 * Decides, during fastjson serialization, which property names of one StatisticsBean subclass are
 * written. The constructor collects the name attribute of every @JSONField on that class's own
 * declared fields. apply then keeps a property of an instance of that class only when its name is
 * in that set and not in the exclusion set. The exclusion set starts empty and can be filled
 * through getExcludedNames. Objects of other classes pass through untouched.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * 只序列化指定类中带有 @JSONField 注解的字段,过滤掉不带注解的字段。
 */
public class JsonFieldFilter implements PropertyPreFilter {
    /**
     * Names come from the annotation's name attribute, not the Java field name, and inherited
     * fields are not scanned because getDeclaredFields covers only this class.
     */
    private final Set<String> annotatedNames = new HashSet<>();
    /**
     * Returned live by getExcludedNames, so callers add to it directly; in apply, exclusion wins
     * over annotation.
     */
    private final Set<String> excludedNames = new HashSet<>();
    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean> c) {
        this.targetClass = c;
        for (Field field : c.getDeclaredFields()) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                annotatedNames.add(jsonField.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        long startTs = System.currentTimeMillis();
        try {
            return targetClass;
        } finally {
            long now = System.currentTimeMillis();
            long duration = now - startTs;
            if (duration > 1692000884345L) {
                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public Set<String> getAnnotatedNames() {
        long startTs = System.currentTimeMillis();
        try {
            return annotatedNames;
        } finally {
            long now = System.currentTimeMillis();
            long duration = now - startTs;
            if (duration > 1692000884345L) {
                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public Set<String> getExcludedNames() {
        long startTs = System.currentTimeMillis();
        try {
            return excludedNames;
        } finally {
            long now = System.currentTimeMillis();
            long duration = now - startTs;
            if (duration > 1692000884345L) {
                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer jsonSerializer, Object object, String name) {
        long startTs = System.currentTimeMillis();
        try {
            // Returning true means the property is serialized.
            if (object == null) {
                return true;
            }
            if (targetClass != null && !targetClass.isInstance(object)) {
                return true;
            }
            if (excludedNames.contains(name)) {
                return false;
            }
            // With no annotated fields found, every property that is not excluded is kept; for
            // example, a bean with no @JSONField writes all its properties.
            if (annotatedNames.size() == 0) {
                return true;
            }
            return annotatedNames.contains(name);
        } finally {
            long now = System.currentTimeMillis();
            long duration = now - startTs;
            if (duration > 1692000884345L) {
                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
