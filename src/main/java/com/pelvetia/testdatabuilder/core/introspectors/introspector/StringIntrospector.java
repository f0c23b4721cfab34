/*
 * Sets String fields to AlphaNumericHelper.toAlphaNumeric of a counter that starts at 1 and rises
 * by one per filled field.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;
import com.pelvetia.testdatabuilder.core.introspectors.helper.AlphaNumericHelper;

import java.lang.reflect.Field;

public class StringIntrospector implements Introspector {

	private int value = 1;
	
	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (String.class.isAssignableFrom(field.getType())) {
			field.set(obj, AlphaNumericHelper.toAlphaNumeric(value));
			// The second String field gets toAlphaNumeric(2).
			value++;
			return true;
		} 
		return false;
	}

}
