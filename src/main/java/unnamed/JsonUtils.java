package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeSet;

/**
 * Maps a JSON answer onto a result class whose field names are the JSON keys. Fields of the class
 * and its superclasses are filled; a field hidden by a subclass field of the same name is left
 * alone. Keys the class lacks are ignored, missing or null keys leave the field as it is, and
 * numbers and text convert into each other.
 */
public final class JsonUtils {

	/**
	 * Returns null for null, empty or unparsable text and for text that is not a JSON object.
	 */
	public static <T> T fromJson(String text, Class<T> clazz) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			Object json = new JSONTokener(text.trim()).nextValue();
			if (!(json instanceof JSONObject)) {
				AppLogger.logWarning("JsonUtils", "answer is not a JSON object");
				return null;
			}
			return clazz.cast(toBean((JSONObject) json, clazz, null));
		} catch (Exception e) {
			AppLogger.logWarning("JsonUtils", "unparsable answer: " + e);
			return null;
		}
	}

	/**
	 * outer is the object being filled when the JSON object was met, used to create a
	 * non-static inner class.
	 */
	private static Object toBean(JSONObject json, Class<?> clazz, Object outer) throws Exception {
		Object bean = newInstance(clazz, outer);
		Set<String> bound = new HashSet<String>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
						|| !bound.add(field.getName())) {
					continue;
				}
				if (!json.has(field.getName()) || json.isNull(field.getName())) {
					continue;
				}
				Object value = convert(json.get(field.getName()), field.getType(), field.getGenericType(), bean);
				if (value != null || !field.getType().isPrimitive()) {
					field.setAccessible(true);
					field.set(bean, value);
				}
			}
		}
		return bean;
	}

	private static Object newInstance(Class<?> clazz, Object outer) throws Exception {
		if (clazz.getEnclosingClass() != null && !Modifier.isStatic(clazz.getModifiers())) {
			Constructor<?> ctor = clazz.getDeclaredConstructor(clazz.getEnclosingClass());
			ctor.setAccessible(true);
			return ctor.newInstance(clazz.getEnclosingClass().isInstance(outer) ? outer : null);
		}
		Constructor<?> ctor;
		try {
			ctor = clazz.getDeclaredConstructor();
		} catch (NoSuchMethodException e) {
			// A class with only copying constructors (MusicboxInfoItem) is made without running one.
			Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
			Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
			theUnsafe.setAccessible(true);
			return unsafeClass.getMethod("allocateInstance", Class.class).invoke(theUnsafe.get(null), clazz);
		}
		ctor.setAccessible(true);
		return ctor.newInstance();
	}

	/**
	 * The value for a field of the given type; null when blank text meets a number field.
	 */
	private static Object convert(Object value, Class<?> type, Type generic, Object outer) throws Exception {
		if (type == String.class) {
			return value.toString();
		}
		if (type == Object.class || type.isInstance(value) && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
			return value;
		}
		if (type == boolean.class || type == Boolean.class) {
			if (value instanceof Number) {
				return ((Number) value).intValue() != 0;
			}
			return "true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString());
		}
		if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
			String text = value.toString().trim();
			if (text.length() == 0) {
				return null;
			}
			BigDecimal number = new BigDecimal(text);
			if (type == int.class || type == Integer.class) {
				return number.intValue();
			}
			if (type == long.class || type == Long.class) {
				return number.longValue();
			}
			if (type == double.class || type == Double.class) {
				return number.doubleValue();
			}
			if (type == float.class || type == Float.class) {
				return number.floatValue();
			}
			if (type == short.class || type == Short.class) {
				return number.shortValue();
			}
			if (type == byte.class || type == Byte.class) {
				return number.byteValue();
			}
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			if (type.isArray()) {
				Object result = Array.newInstance(type.getComponentType(), array.length());
				for (int i = 0; i < array.length(); i++) {
					Array.set(result, i, element(array, i, type.getComponentType(), type.getComponentType(), outer));
				}
				return result;
			}
			if (Collection.class.isAssignableFrom(type)) {
				Type elementType = Object.class;
				if (generic instanceof ParameterizedType) {
					elementType = ((ParameterizedType) generic).getActualTypeArguments()[0];
				}
				Class<?> elementClass = elementType instanceof Class ? (Class<?>) elementType
						: elementType instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) elementType).getRawType()
						: Object.class;
				@SuppressWarnings("unchecked")
				Collection<Object> result = !type.isInterface()
						? (Collection<Object>) type.getDeclaredConstructor().newInstance()
						: type.isAssignableFrom(ArrayList.class) ? new ArrayList<Object>()
						: type.isAssignableFrom(LinkedHashSet.class) ? new LinkedHashSet<Object>()
						: type.isAssignableFrom(TreeSet.class) ? new TreeSet<Object>()
						: new LinkedList<Object>();
				for (int i = 0; i < array.length(); i++) {
					result.add(element(array, i, elementClass, elementType, outer));
				}
				return result;
			}
		}
		if (value instanceof JSONObject) {
			return toBean((JSONObject) value, type, outer);
		}
		throw new IllegalArgumentException("cannot put " + value.getClass().getSimpleName() + " into " + type.getName());
	}

	private static Object element(JSONArray array, int i, Class<?> type, Type generic, Object outer) throws Exception {
		if (array.isNull(i)) {
			return null;
		}
		return convert(array.get(i), type, generic, outer);
	}
}
