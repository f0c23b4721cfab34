/*
 * Sets char and Character fields from AlphaNumericHelper.CHARSET_AZ_09, taking its entries in
 * order and starting again at the first entry after the last.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;
import com.pelvetia.testdatabuilder.core.introspectors.helper.AlphaNumericHelper;

import java.lang.reflect.Field;

public class CharacterIntrospector implements Introspector {

	private int counter;
	
	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Character.class.isAssignableFrom(field.getType()) || char.class == field.getType()) {
			// With an array of length n, call n+1 has counter n and gets index 0.
			field.set(obj, AlphaNumericHelper.CHARSET_AZ_09[counter % AlphaNumericHelper.CHARSET_AZ_09.length]);
			
			counter++;
			return true;
		} 
		return false;
	}

}
