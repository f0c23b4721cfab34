/*
 * Sets float and Float fields to 0.0f, 1.0f, 2.0f and onward, one step per filled field.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;

public class FloatIntrospector implements Introspector {

	private float value;

	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Float.class.isAssignableFrom(field.getType()) || float.class == field.getType()) {
			field.set(obj, value);
			// Past 2^24, adding 1 to a float can leave it unchanged.
			value++;
			return true;
		}
		return false;
	}

}
