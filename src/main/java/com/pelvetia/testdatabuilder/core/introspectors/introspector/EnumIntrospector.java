/*
 * Sets enum fields by cycling through the field type's constants in declaration order, with one
 * counter shared by all enum types.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;

public class EnumIntrospector implements Introspector {

	private int counter;

	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Enum.class.isAssignableFrom(field.getType())) {
			Object[] possibleValues = field.getType().getEnumConstants();
			// With two constants, counter 3 gives index 1.
			field.set(obj, possibleValues[counter % possibleValues.length]);

			counter++;
			return true;
		}
		return false;
	}

}
