/*
 * Reads and writes an object's fields through their getter and setter methods found by reflection,
 * and converts between primitive arrays and boxed object arrays. getFieldValue and setFieldValue
 * build an accessor name from the Field with getGetterName or getSetterName, which both use
 * capitalize. They then look the method up on the object's runtime class and invoke it. Any
 * reflection failure is printed and swallowed, so a failed get returns null and a failed set does
 * nothing. toArray boxes a primitive array, and warpArray turns an Object[] back into the array
 * type it is given.
 */
package com.cyvolio.downloadprovider.extendcmp.ojm.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InvokeUtil {
	// 实现字符串的首字母大写化
	private static String capitalize(String s) {
		String result = s;
		if (s.length() < 2) {
			result = s.toUpperCase();
		} else {
			char ch0 = s.charAt(0);
			char ch1 = s.charAt(1);
			if (!(Character.isLowerCase(ch0) && Character.isUpperCase(ch1))) {
				result = Character.toUpperCase(ch0) + s.substring(1);
			}
		}

		return result;
	}

	/**
	 * 调用对象中某个字段的get方法，取得字段的值
	 * 
	 * @param object
	 *            对象
	 * @param fld
	 *            字段
	 * @return 返回字段的值
	 */
	public static Object getFieldValue(Object object, Field fld) {
		Object result = null;
		String mntName = getGetterName(fld);
		try {
			Class<? extends Object> clazz = object.getClass();
			// getDeclaredMethod only finds methods declared on the runtime class itself, so an
			// inherited getter is not found and null is returned.
			Method getter = clazz.getDeclaredMethod(mntName);
			result = getter.invoke(object);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getGetterName(Field fld) {
		String result;
		Class<?> clazz = fld.getType();
		String fldName = fld.getName();
		// Fields of type boolean or Boolean use the "is" prefix, so a boolean field "enabled" maps
		// to "isEnabled"; every other type maps to "get" plus the name.
		if (!boolean.class.equals(clazz) && !Boolean.class.equals(clazz))
			result = "get" + capitalize(fldName);
		else
			result = "is" + capitalize(fldName);
		return result;
	}

	public static String getSetterName(Field fld) {
		String result;
		String fldName = fld.getName();
		result = "set" + capitalize(fldName);
		return result;
	}

	/**
	 * asSubclass throws when clzChild is not clzP or assignable to it, so that gives false. A null
	 * argument also fails inside the try and gives false.
	 */
	public static boolean isChild(Class<?> clzP, Class<?> clzChild) {
		boolean result;
		try {
			clzChild.asSubclass(clzP);
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * 调用对象中某个字段的set方法，设置字段的值
	 * 
	 * @param object
	 *            对象
	 * @param fld
	 *            字段
	 * @param value
	 *            字段的值
	 */
	public static void setFieldValue(Object object, Field fld, Object value) {
		String mntName = getSetterName(fld);
		try {
			Class<? extends Object> clazz = object.getClass();
			// The setter is matched on the field's exact declared type, so a setter taking a
			// supertype or a boxed variant of it is not found.
			Method getter = clazz.getDeclaredMethod(mntName, fld.getType());
			getter.invoke(object, value);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Each supported primitive array is boxed element by element; for example int[]{1,2} becomes
	 * Integer[]{1,2}. Any other input, char[] included, is cast straight to Object[], and that
	 * cast throws ClassCastException if the input is not an object array.
	 */
	public static Object[] toArray(Object objs) {
		Object[] array;
		if (int[].class.equals(objs.getClass())) {
			int[] ints = (int[]) objs;
			Integer[] integers = new Integer[ints.length];
			for (int i = 0; i < ints.length; ++i) {
				integers[i] = ints[i];
			}
			array = integers;
		} else if (short[].class.equals(objs.getClass())) {
			short[] ints = (short[]) objs;
			Short[] integers = new Short[ints.length];
			for (int i = 0; i < ints.length; ++i) {
				integers[i] = ints[i];
			}
			array = integers;
		} else if (long[].class.equals(objs.getClass())) {
			long[] ints = (long[]) objs;
			Long[] integers = new Long[ints.length];
			for (int i = 0; i < ints.length; ++i) {
				integers[i] = ints[i];
			}
			array = integers;
		} else if (boolean[].class.equals(objs.getClass())) {
			boolean[] ints = (boolean[]) objs;
			Boolean[] integers = new Boolean[ints.length];
			for (int i = 0; i < ints.length; ++i) {
				integers[i] = ints[i];
			}
			array = integers;
		} else if (byte[].class.equals(objs.getClass())) {
			byte[] ints = (byte[]) objs;
			Byte[] integers = new Byte[ints.length];
			for (int i = 0; i < ints.length; ++i) {
				integers[i] = ints[i];
			}
			array = integers;
		} else if (float[].class.equals(objs.getClass())) {

			float[] ints = (float[]) objs;
			Float[] integers = new Float[ints.length];
			for (int i = 0; i < ints.length; ++i) {
				integers[i] = ints[i];
			}
			array = integers;
		} else if (double[].class.equals(objs.getClass())) {

			double[] ints = (double[]) objs;
			Double[] integers = new Double[ints.length];
			for (int i = 0; i < ints.length; ++i) {
				integers[i] = ints[i];
			}
			array = integers;
		} else
			array = (Object[]) objs;
		return array;
	}

	/**
	 * The inverse of toArray: clz names the target array type. Each element is unboxed with a
	 * cast, so a null or wrongly typed element throws.
	 */
	public static <T> T warpArray(Object[] objs, Class<?> clz) {
		Object objects;
		if (int[].class.equals(clz)) {
			int[] ints = new int[objs.length];
			for (int i = 0; i < objs.length; ++i) {
				ints[i] = (Integer) objs[i];
			}
			objects = ints;
		} else if (short[].class.equals(clz)) {
			short[] ints = new short[objs.length];
			for (int i = 0; i < objs.length; ++i) {
				ints[i] = (Short) objs[i];
			}
			objects = ints;
		} else if (long[].class.equals(clz)) {
			long[] ints = new long[objs.length];
			for (int i = 0; i < objs.length; ++i) {
				ints[i] = (Long) objs[i];
			}
			objects = ints;
		} else if (boolean[].class.equals(clz)) {
			boolean[] ints = new boolean[objs.length];
			for (int i = 0; i < objs.length; ++i) {
				ints[i] = (Boolean) objs[i];
			}
			objects = ints;
		} else if (byte[].class.equals(clz)) {
			byte[] ints = new byte[objs.length];
			for (int i = 0; i < objs.length; ++i) {
				ints[i] = (Byte) objs[i];
			}
			objects = ints;
		} else if (float[].class.equals(clz)) {
			float[] ints = new float[objs.length];
			for (int i = 0; i < objs.length; ++i) {
				ints[i] = (Float) objs[i];
			}
			objects = ints;
		} else if (double[].class.equals(clz)) {
			double[] ints = new double[objs.length];
			for (int i = 0; i < objs.length; ++i) {
				ints[i] = (Double) objs[i];
			}
			objects = ints;
		} else {
			// For non-primitive targets, the array is created with clz's component type, so
			// String[].class gives a real String[]. The copy throws ArrayStoreException on an
			// element of the wrong type.
			Object[] ints = (Object[]) Array.newInstance(clz.getComponentType(), objs.length);
			for (int i = 0; i < objs.length; ++i) {
				ints[i] = objs[i];
			}
			objects = ints;
		}
		// Unchecked cast: the caller's T must match clz, or the failure shows up at the caller's
		// assignment.
		return (T) objects;
	}
}
