/*
 * Sets BigDecimal fields to 0, 1, 2 and onward, one step per filled field, and refuses every other
 * type.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;
import java.math.BigDecimal;

public class BigDecimalIntrospector implements Introspector {

	private BigDecimal initValue = BigDecimal.ZERO;
	
	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (BigDecimal.class.isAssignableFrom(field.getType())) {
			field.set(obj, initValue);
			
			// add returns a new BigDecimal, so the value just stored does not change.
			initValue = initValue.add(BigDecimal.ONE);
			return true;
		}
		return false;
	}

}
