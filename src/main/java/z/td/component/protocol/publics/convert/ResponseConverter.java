/*
 * Converts a response body to a requested class: text, JSONObject and JSONArray come straight from
 * the body, and any other class is built by reflection and filled field by field from the object's
 * keys. The filling recurses through toValue into nested beans, arrays and collections, and
 * newInstance creates each bean, including non-static inner classes.
 */
package z.td.component.protocol.publics.convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

/**
 * Turns the text of an answer into the class a callback asks for: String (as it is), JSONObject,
 * JSONArray, or a bean. A bean is filled by reflection, each field from the JSON key of its name
 * (nested beans, lists and arrays of beans or plain values included). Keys the JSON lacks leave
 * the field's initial value.
 */
public final class ResponseConverter {

    private ResponseConverter() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T convert(String body, Class<T> clazz) throws JSONException {
        // A null class, or a class the text already is, returns the body unparsed, so no JSON
        // error can occur on this path.
        if (clazz == null || clazz == String.class || clazz == Object.class || clazz == CharSequence.class) {
            return (T) body;
        }
        if (clazz == JSONObject.class) {
            return (T) new JSONObject(body);
        }
        if (clazz == JSONArray.class) {
            return (T) new JSONArray(body);
        }
        return (T) toBean(new JSONObject(body), clazz, null);
    }

    /**
     * A new instance of the class filled from the JSON object. outer is the instance that holds
     * it, needed for a non-static inner class.
     */
    private static Object toBean(JSONObject json, Class<?> clazz, Object outer) {
        Object bean = newInstance(clazz, outer);
        // Fields of the class itself are visited before those of its superclasses.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                // An absent key or a JSON null leaves the field's initial value, so defaults set
                // in the bean survive.
                if (!json.has(field.getName()) || json.isNull(field.getName())) {
                    continue;
                }
                try {
                    Object value = toValue(json.get(field.getName()), field.getType(), field.getGenericType(), bean);
                    // A null is written only into reference fields, since Field.set throws on null
                    // for a primitive.
                    if (value != null || !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(bean, value);
                    }
                } catch (Exception e) {
                    // A value of the wrong shape leaves the field as it was.
                }
            }
        }
        return bean;
    }

    private static Object newInstance(Class<?> clazz, Object outer) {
        try {
            if (clazz.isMemberClass() && !Modifier.isStatic(clazz.getModifiers())) {
                // A non-static member class's constructor takes its enclosing instance as the
                // first parameter; the bean holding the field is passed for it.
                Constructor<?> ctor = clazz.getDeclaredConstructor(clazz.getEnclosingClass());
                ctor.setAccessible(true);
                return ctor.newInstance(outer);
            }
            Constructor<?> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            // Only a no-argument constructor is used; a class without one fails here, and inside
            // toBean that failure leaves the field unset.
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }

    private static Object toValue(Object raw, Class<?> type, Type genericType, Object outer) throws JSONException {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        if (type == String.class || type == CharSequence.class) {
            return String.valueOf(raw);
        }
        if (type == int.class || type == Integer.class) {
            // Numbers in text are parsed as double and cut toward zero, so "3.9" gives 3 and
            // "-3.9" gives -3; text that is not a number throws and the field stays unset.
            return raw instanceof Number ? ((Number) raw).intValue() : (int) Double.parseDouble(raw.toString().trim());
        }
        if (type == long.class || type == Long.class) {
            return raw instanceof Number ? ((Number) raw).longValue() : (long) Double.parseDouble(raw.toString().trim());
        }
        if (type == double.class || type == Double.class) {
            return raw instanceof Number ? ((Number) raw).doubleValue() : Double.parseDouble(raw.toString().trim());
        }
        if (type == float.class || type == Float.class) {
            return raw instanceof Number ? ((Number) raw).floatValue() : Float.parseFloat(raw.toString().trim());
        }
        if (type == boolean.class || type == Boolean.class) {
            if (raw instanceof Boolean) {
                return raw;
            }
            String s = raw.toString().trim();
            // Only "true" in any case or "1" counts as true, so a JSON 1 is true while 2, "yes" or
            // "1.0" are false.
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        if (type == JSONObject.class || type == JSONArray.class || type == Object.class) {
            // A field typed Object takes whatever the JSON holds; a JSONObject field given an
            // array, or the reverse, gets null.
            return type.isInstance(raw) || type == Object.class ? raw : null;
        }
        if (type.isArray()) {
            // A value that is not a JSON array fails this cast, and toBean then skips the field.
            JSONArray array = (JSONArray) raw;
            Class<?> component = type.getComponentType();
            Object result = Array.newInstance(component, array.length());
            for (int i = 0; i < array.length(); i++) {
                Object item = toValue(array.get(i), component, component, outer);
                if (item != null) {
                    Array.set(result, i, item);
                }
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(type)) {
            JSONArray array = (JSONArray) raw;
            Class<?> element = Object.class;
            if (genericType instanceof ParameterizedType) {
                // The element class comes from the field's type argument, e.g. List<Item> gives
                // Item; a raw collection or a wildcard keeps Object and adds the JSON values as
                // they are.
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    element = (Class<?>) arg;
                } else if (arg instanceof ParameterizedType) {
                    element = (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            Collection<Object> list = newCollection(type);
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i), element, element, outer));
            }
            return list;
        }
        if (raw instanceof JSONObject) {
            return toBean((JSONObject) raw, type, outer);
        }
        // Any other pairing, such as text for a bean field, gives null, which toBean writes into a
        // reference field.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> newCollection(Class<?> type) {
        if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
            try {
                return (Collection<Object>) type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                // fall back to a list
            }
        }
        // Interfaces and abstract types get an ArrayList when one fits, e.g. List or Collection,
        // else a LinkedList, e.g. Deque.
        if (type.isAssignableFrom(ArrayList.class)) {
            return new ArrayList<Object>();
        }
        if (type.isAssignableFrom(LinkedList.class)) {
            return new LinkedList<Object>();
        }
        return new ArrayList<Object>();
    }
}
