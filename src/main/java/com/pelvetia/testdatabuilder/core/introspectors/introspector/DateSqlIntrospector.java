/*
 * Sets fields typed java.sql.Date or a subclass to a new Date at the current time; java.util.Date
 * and Timestamp fields do not match.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;
import java.sql.Date;

public class DateSqlIntrospector implements Introspector {

	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		if (Date.class.isAssignableFrom(field.getType())) {
			field.set(obj, new Date(System.currentTimeMillis()));
			return true;
		} 
		return false;
	}

}
