// Stands in for Firebase: the class mapper shared by the Realtime Database and Firestore
// stand-ins (not a Firebase API). Like Firebase's, it turns app objects into plain values (maps,
// lists, Long, Double, String, Boolean; enums by name; POJOs by their public getters and public
// fields) and plain values back into the type asked for (POJOs through a no-argument
// constructor, then setters or fields of the same property names; numbers converted to the
// type of the property).
package com.google.firebase.standin;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Values {

    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private Values() {
    }

    /**
     * The plain form of o. Objects of the class keep (a stand-in's sentinel, or null) are kept
     * as they are.
     */
    public static Object toPlain(Object o, Class<?> keep) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (keep != null && keep.isInstance(o)) return o;
        if (o instanceof Number) {
            if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
            if (o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte) {
                return ((Number) o).longValue();
            }
            throw new IllegalArgumentException("Numbers of type " + o.getClass().getSimpleName()
                    + " are not supported, please use an int, long, float or double");
        }
        if (o instanceof Character) {
            throw new IllegalArgumentException("Characters are not supported, please use Strings");
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                out.put((String) e.getKey(), toPlain(e.getValue(), keep));
            }
            return out;
        }
        if (o instanceof Collection) {
            if (!(o instanceof List)) {
                throw new IllegalArgumentException("Serializing Collections is not supported, please use Lists instead");
            }
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) o) out.add(toPlain(item, keep));
            return out;
        }
        if (o.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        if (o instanceof Enum) return ((Enum<?>) o).name();
        return bean(o.getClass()).toPlain(o, keep);
    }

    /** plain (as made by toPlain or read from a store) converted to cls. */
    @SuppressWarnings("unchecked")
    public static <T> T toObject(Object plain, Class<T> cls) {
        return (T) convert(plain, cls);
    }

    private static Object convert(Object o, Type type) {
        if (type instanceof WildcardType) return convert(o, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable || type instanceof GenericArrayType) return convert(o, Object.class);
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (o == null) return null;
            if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
                List<Object> out = new ArrayList<>();
                for (Object item : expect(o, List.class, type)) out.add(convert(item, p.getActualTypeArguments()[0]));
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Type keyType = p.getActualTypeArguments()[0];
                if (keyType != String.class && keyType != Object.class) {
                    throw new IllegalArgumentException("Only Maps with string keys are supported, but found Map with key type " + keyType);
                }
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) expect(o, Map.class, type)).entrySet()) {
                    out.put((String) e.getKey(), convert(e.getValue(), p.getActualTypeArguments()[1]));
                }
                return out;
            }
            return convert(o, raw);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class || o == null) return o;
        if (c == String.class) return expect(o, String.class, c);
        if (c == Boolean.class || c == boolean.class) return expect(o, Boolean.class, c);
        if (c == Integer.class || c == int.class) {
            double d = expect(o, Number.class, c).doubleValue();
            if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("Numeric value out of 32-bit integer range: " + d
                        + ". Did you mean to use a long or double instead of an int?");
            }
            return ((Number) o).intValue();
        }
        if (c == Long.class || c == long.class) {
            Number n = expect(o, Number.class, c);
            if (n instanceof Double && (n.doubleValue() < Long.MIN_VALUE || n.doubleValue() > Long.MAX_VALUE)) {
                throw new IllegalArgumentException("Numeric value out of 64-bit long range: " + n
                        + ". Did you mean to use a double instead of a long?");
            }
            return n.longValue();
        }
        if (c == Double.class || c == double.class) return expect(o, Number.class, c).doubleValue();
        if (c == Float.class || c == float.class) return expect(o, Number.class, c).floatValue();
        if (c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Character.class) {
            throw new IllegalArgumentException("Deserializing values to " + c.getSimpleName() + " is not supported");
        }
        if (c.isEnum()) {
            String name = expect(o, String.class, c);
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(name)) return constant;
            }
            throw new IllegalArgumentException("Could not find enum value of " + c.getName() + " for value \"" + name + "\"");
        }
        if (c.isArray()) {
            throw new IllegalArgumentException("Converting to Arrays is not supported, please use Lists instead");
        }
        if (List.class.isAssignableFrom(c) || c == Collection.class) return new ArrayList<>(expect(o, List.class, c));
        if (Map.class.isAssignableFrom(c)) return new HashMap<>(expect(o, Map.class, c));
        return bean(c).toObject(expect(o, Map.class, c));
    }

    private static <T> T expect(Object o, Class<T> wanted, Type target) {
        if (!wanted.isInstance(o)) {
            throw new IllegalArgumentException("Failed to convert value of type " + o.getClass().getName()
                    + " to " + target.getTypeName());
        }
        return wanted.cast(o);
    }

    private static Bean bean(Class<?> c) {
        Bean b = BEANS.get(c);
        if (b == null) {
            b = new Bean(c);
            BEANS.put(c, b);
        }
        return b;
    }

    /** The property name of a getter or setter: the rest of its name, its leading capitals lowered. */
    private static String propertyName(String methodName) {
        String prefix = methodName.startsWith("get") ? "get" : methodName.startsWith("set") ? "set" : "is";
        char[] chars = methodName.substring(prefix.length()).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** Reading and writing one POJO class. */
    private static final class Bean {
        private final Class<?> type;
        private final Map<String, String> properties = new LinkedHashMap<>(); // lower-case name -> name
        private final Map<String, Method> getters = new HashMap<>();
        private final Map<String, Field> publicFields = new HashMap<>();
        private final Map<String, Method> setters = new HashMap<>();
        private final Map<String, Field> fields = new HashMap<>();

        Bean(Class<?> type) {
            this.type = type;
            for (Method m : type.getMethods()) {
                String name = m.getName();
                if (!(name.startsWith("get") || name.startsWith("is")) || name.equals("getClass")
                        || Modifier.isStatic(m.getModifiers()) || m.getReturnType() == void.class
                        || m.getParameterCount() != 0 || m.isBridge() || m.isSynthetic()) {
                    continue;
                }
                String property = propertyName(name);
                properties.put(property.toLowerCase(Locale.US), property);
                m.setAccessible(true);
                getters.put(property, m);
            }
            for (Field f : type.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                properties.put(f.getName().toLowerCase(Locale.US), f.getName());
                publicFields.put(f.getName(), f);
            }
            // Setters and fields may be private; they count for the properties found above.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (!m.getName().startsWith("set") || Modifier.isStatic(m.getModifiers())
                            || m.getReturnType() != void.class || m.getParameterCount() != 1
                            || m.isBridge() || m.isSynthetic()) {
                        continue;
                    }
                    String property = propertyName(m.getName());
                    if (property.equals(properties.get(property.toLowerCase(Locale.US)))
                            && !setters.containsKey(property)) {
                        m.setAccessible(true);
                        setters.put(property, m);
                    }
                }
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    if (properties.containsKey(f.getName().toLowerCase(Locale.US)) && !fields.containsKey(f.getName())) {
                        f.setAccessible(true);
                        fields.put(f.getName(), f);
                    }
                }
            }
        }

        Map<String, Object> toPlain(Object o, Class<?> keep) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String property : properties.values()) {
                try {
                    Method getter = getters.get(property);
                    Object value = getter != null ? getter.invoke(o) : publicFields.get(property).get(o);
                    out.put(property, Values.toPlain(value, keep));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
            }
            return out;
        }

        Object toObject(Map<?, ?> values) {
            Object o;
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                o = constructor.newInstance();
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class " + type.getName()
                        + " does not define a no-argument constructor. If you are using ProGuard, make sure these constructors are not stripped.");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            for (Map.Entry<?, ?> e : values.entrySet()) {
                String property = (String) e.getKey();
                try {
                    Method setter = setters.get(property);
                    Field field = fields.get(property);
                    if (setter != null) {
                        Object value = convert(e.getValue(), setter.getGenericParameterTypes()[0]);
                        if (value != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(o, value);
                    } else if (field != null) {
                        Object value = convert(e.getValue(), field.getGenericType());
                        if (value != null || !field.getType().isPrimitive()) field.set(o, value);
                    } else {
                        Log.w("ClassMapper", "No setter/field for " + property + " found on class " + type.getName());
                    }
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    throw new RuntimeException(ex);
                }
            }
            return o;
        }
    }
}
