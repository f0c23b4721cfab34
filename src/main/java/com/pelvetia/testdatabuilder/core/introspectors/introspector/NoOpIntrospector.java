/*
 * Returns true for final fields, static or not, without writing to them, and returns false for
 * every other field.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class NoOpIntrospector implements Introspector {

	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Modifier.isFinal(field.getModifiers())) {
			return true;
		}
		return false;
	}

}
