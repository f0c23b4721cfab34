/*
 * Sets byte and Byte fields to 0, 1, 2 and onward, one step per filled field.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;

public class ByteIntrospector implements Introspector {

	private Byte initValue = 0;

	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Byte.class.isAssignableFrom(field.getType()) || byte.class == field.getType()) {
			field.set(obj, initValue);
			// After 127 the Byte increment wraps to -128.
			initValue++;
			return true;
		}
		return false;
	}

}
