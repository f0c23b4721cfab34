package com.pelvetia.testdatabuilder.core.introspectors;

import java.lang.reflect.Field;

/**
 Introspects a single field of a class and does something with it
 */
public interface Introspector {

	/**
	 Do something with a single field of a class

	 @param field field to operate on
	 @param inst object that this field belongs to, this is set if the field is anything other than static
	 @throws IllegalAccessException
	 @return true if this method was used
	 */
	boolean introspect(Field field, Object inst) throws IllegalAccessException;
}
