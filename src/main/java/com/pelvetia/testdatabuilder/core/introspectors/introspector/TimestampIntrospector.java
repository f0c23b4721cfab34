/*
 * Sets java.sql.Timestamp fields, or fields of a subclass, to a new Timestamp at the current time,
 * built per call so that no two fields share an instance.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;
import java.sql.Timestamp;

public class TimestampIntrospector implements Introspector {

	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Timestamp.class.isAssignableFrom(field.getType())) {
			field.set(obj, new Timestamp(System.currentTimeMillis()));
			return true;
		} 
		return false;
	}

}
