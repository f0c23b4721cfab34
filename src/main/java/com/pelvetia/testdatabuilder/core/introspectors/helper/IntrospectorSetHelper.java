package com.pelvetia.testdatabuilder.core.introspectors.helper;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;

/**
 {@link com.pelvetia.testdatabuilder.core.introspectors.Introspector} helper functions for a set of Introspectors
 */
public class IntrospectorSetHelper {

	/**
	 Runs introspect for each introspector until true is returned

	 @param introspectorSet set of introspectors to polling method per field
	 @param field field to operate on
	 @param inst object that this field belongs to, this is set if the field is anything other than static
	 @return return true if any of the introspectors were used
	 @throws IllegalAccessException
	 */
	public static boolean introspectField(Iterable<Introspector> introspectorSet, Field field, Object inst)
			throws IllegalAccessException{
		// Order matters: the first introspector returning true wins and later ones are not
		// consulted. An empty set returns false.
		for(Introspector introspector : introspectorSet){

			if(introspector.introspect(field, inst)){
				return true;
			}

		}
		return false;
	}
}
