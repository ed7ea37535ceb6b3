/*
 * Collects an object's non-null instance fields into an insertion-ordered map from field name to
 * value. It walks from the object's class up through its superclasses, stopping before Object.
 */
package com.melsara.car.helpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 反射读取实体的字段
 */
public class ReflectHelper {

    /**
     * 返回实体及其父类的全部实例字段名和值，值为null的字段不返回
     */
    public static Map<Object, Object> getFieldValues(Object entity) throws IllegalAccessException {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Class<?> clazz = entity.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                // Static fields and synthetic fields, such as an inner class's reference to its
                // outer instance, are left out.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(entity);
                // Subclass fields are visited first, so a subclass value wins over a same-named
                // parent field. A null subclass field does not block the parent's value. For
                // example, Req200101 gives VerifyCode before Mobile and LoginPassword.
                if (value != null && !map.containsKey(field.getName())) {
                    map.put(field.getName(), value);
                }
            }
        }
        return map;
    }
}
