/*
 * Sets short and Short fields to 0, 1, 2 and onward, one step per filled field.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;

public class ShortIntrospector implements Introspector {

	private short value;

	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Short.class.isAssignableFrom(field.getType()) || short.class == field.getType()) {
			field.set(obj, value);
			// After 32767 the increment wraps to -32768.
			value++;
			return true;
		}
		return false;
	}

}
