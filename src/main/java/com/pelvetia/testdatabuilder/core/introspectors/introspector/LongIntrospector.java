/*
 * Sets long and Long fields to 0, 1, 2 and onward, one step per filled field.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;

public class LongIntrospector implements Introspector {

	private long value;

	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Long.class.isAssignableFrom(field.getType()) || long.class == field.getType()) {
			field.set(obj, value);

			// The sequence belongs to this instance, so it continues across objects.
			value++;
			return true;
		}
		return false;
	}

}
