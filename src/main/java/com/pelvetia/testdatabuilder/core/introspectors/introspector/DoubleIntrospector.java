/*
 * Sets double and Double fields to 0.0, 1.0, 2.0 and onward, one step per filled field, and
 * rejects other types.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;

public class DoubleIntrospector implements Introspector {

	/**
	 * Next value to write, shared by every field this instance fills.
	 */
	private double value;

	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Double.class.isAssignableFrom(field.getType()) || double.class == field.getType()) {
			field.set(obj, value);
			value++;
			return true;
		}
		return false;
	}

}
