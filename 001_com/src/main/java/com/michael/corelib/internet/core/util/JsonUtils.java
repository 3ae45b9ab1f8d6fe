package com.michael.corelib.internet.core.util;

import com.michael.corelib.internet.core.json.JsonProperty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads JSON into beans: each field marked @JsonProperty("key") takes the value of that key.
 * Strings, numbers, booleans, nested beans, arrays and Lists of these are read; keys that are
 * missing leave the field as it is.
 */
public class JsonUtils {

	@SuppressWarnings("unchecked")
	public static <T> T parse(String json, Class<T> type) throws JSONException {
		if (json == null) {
			return null;
		}
		String text = json.trim();
		if (text.startsWith("[")) {
			return (T) readValue(new JSONArray(text), type, null);
		}
		return (T) readBean(new JSONObject(text), type);
	}

	private static Object readBean(JSONObject json, Class<?> type) throws JSONException {
		if (type == JSONObject.class) {
			return json;
		}
		Object bean;
		try {
			java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
			ctor.setAccessible(true);
			bean = ctor.newInstance();
		} catch (Exception e) {
			throw new JSONException("Can't create " + type.getName() + ": " + e);
		}
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				JsonProperty property = field.getAnnotation(JsonProperty.class);
				if (property == null || Modifier.isStatic(field.getModifiers()) || !json.has(property.value())
						|| json.isNull(property.value())) {
					continue;
				}
				Object value = readValue(json.get(property.value()), field.getType(), field.getGenericType());
				try {
					field.setAccessible(true);
					field.set(bean, value);
				} catch (IllegalAccessException e) {
					throw new JSONException("Can't set " + field.getName());
				}
			}
		}
		return bean;
	}

	private static Object readValue(Object value, Class<?> type, Type genericType) throws JSONException {
		if (type == String.class) {
			return String.valueOf(value);
		}
		if (type == int.class || type == Integer.class) {
			return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
		}
		if (type == long.class || type == Long.class) {
			return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
		}
		if (type == double.class || type == Double.class) {
			return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
		}
		if (type == float.class || type == Float.class) {
			return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(String.valueOf(value));
		}
		if (type == boolean.class || type == Boolean.class) {
			return value instanceof Boolean ? value : Boolean.parseBoolean(String.valueOf(value)) || "1".equals(String.valueOf(value));
		}
		if (type == JSONArray.class || type == JSONObject.class || type == Object.class) {
			return value;
		}
		if (type.isArray()) {
			JSONArray array = (JSONArray) value;
			Object result = java.lang.reflect.Array.newInstance(type.getComponentType(), array.length());
			for (int i = 0; i < array.length(); i++) {
				java.lang.reflect.Array.set(result, i, readValue(array.get(i), type.getComponentType(), null));
			}
			return result;
		}
		if (List.class.isAssignableFrom(type)) {
			JSONArray array = (JSONArray) value;
			Class<?> itemType = Object.class;
			if (genericType instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					itemType = (Class<?>) arg;
				}
			}
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(array.isNull(i) ? null : readValue(array.get(i), itemType, null));
			}
			return list;
		}
		if (value instanceof JSONObject) {
			return readBean((JSONObject) value, type);
		}
		throw new JSONException("Can't read " + value + " as " + type.getName());
	}
}
