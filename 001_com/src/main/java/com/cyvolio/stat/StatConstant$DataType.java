/*
 * Numeric codes for the value types the stat library can carry, a check that a code is one of
 * them, and a mapping from a Java object to its code.
 */
package com.cyvolio.stat;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.json.JSONObject;

public class StatConstant$DataType {

	/** Byte */
	public static final int BYTE = 0;
	/** Short */
	public static final int SHORT = 1;
	/** Int */
	public static final int INT = 2;
	/** Long */
	public static final int LONG = 3;
	/** Float */
	public static final int FLOAT = 4;
	/** Double */
	public static final int DOUBLE = 5;
	/** BigInteger */
	public static final int BIGINTEGER = 6;
	/** BigDecimal */
	public static final int BIGDECIMAL = 7;
	/** String */
	public static final int STR = 8;
	/** JSONObject */
	public static final int JSON = 9;
	/** ByteArray */
	public static final int BINARY = 10;

	/** check whether the argument type is supported */
	public static boolean contains(int value) {
		// Accepts exactly the eleven codes 0 through 10; any other int returns false.
		if (BYTE == value || SHORT == value || INT == value || LONG == value || FLOAT == value || DOUBLE == value
				|| BIGINTEGER == value || BIGDECIMAL == value || STR == value || JSON == value || BINARY == value) {
			return true;
		} else {
			return false;
		}
	}

	/** parse the data type of specified object */
	public static int getTypeFromValue(int dataLevel, Object value) {
		// -1 marks a value with no supported type. This includes null, since instanceof is false
		// for null.
		int dataType = -1;
		// at data level 1 only JSON objects and numbers are accepted
		if (1 == dataLevel && !(value instanceof JSONObject) && !(value instanceof Number)) {
			// For example, a String at level 1 returns -1 here, while at level 0 it maps to STR
			// (8).
			return dataType;
		}

		if (value instanceof Byte) {
			dataType = BYTE;
		} else if (value instanceof Short) {
			dataType = SHORT;
		} else if (value instanceof Integer) {
			dataType = INT;
		} else if (value instanceof Long) {
			dataType = LONG;
		} else if (value instanceof Float) {
			dataType = FLOAT;
		} else if (value instanceof Double) {
			dataType = DOUBLE;
		} else if (value instanceof BigInteger) {
			dataType = BIGINTEGER;
		} else if (value instanceof BigDecimal) {
			dataType = BIGDECIMAL;
		} else if (value instanceof String) {
			dataType = STR;
		} else if (value instanceof JSONObject) {
			// byte[] is checked last; other types, such as Boolean or Character, fall through to
			// -1.
			dataType = JSON;
		} else if (value instanceof byte[]) {
			dataType = BINARY;
		}

		return dataType;
	}
}
