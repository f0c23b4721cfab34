/*
 * Sets int and Integer fields to 0, 1, 2 and onward, one step per filled field.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;

public class IntegerIntrospector implements Introspector {

	private int value;
	
	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Integer.class.isAssignableFrom(field.getType()) || int.class == field.getType()) {
			field.set(obj, value);
			// After Integer.MAX_VALUE the increment wraps to Integer.MIN_VALUE.
			value++;
			return true;
		}
		return false;
	}

}
