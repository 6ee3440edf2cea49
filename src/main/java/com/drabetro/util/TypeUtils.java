/*
 * Class checks: isBoxedType matches only the eight wrapper classes by identity, isNumberType
 * accepts any Number subclass but not int.class, and toValueString turns null into "null".
 */
package com.drabetro.util;

public class TypeUtils {

	public static boolean isPrimitive(Class clazz) {
		return clazz.isPrimitive();
	}

	public static boolean isBoxedType(Class clazz) {
		return clazz == Integer.class || clazz == Long.class || clazz == Short.class
				|| clazz == Byte.class || clazz == Double.class || clazz == Float.class
				|| clazz == Boolean.class || clazz == Character.class;
	}

	public static boolean isNumberType(Class clazz) {
		return Number.class.isAssignableFrom(clazz);
	}

	public static String toValueString(Object value) {
		return String.valueOf(value);
	}
}
