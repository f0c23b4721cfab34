/*
 * Sets boolean and Boolean fields to alternating values, starting with false, and returns false
 * for any other type.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;

import java.lang.reflect.Field;

public class BooleanIntrospector implements Introspector {

	private Boolean initValue = Boolean.FALSE;
    
    @Override
    public boolean introspect(Field field, Object obj) throws IllegalAccessException {
        if (Boolean.class.isAssignableFrom(field.getType()) || boolean.class == field.getType()) {
            field.set(obj, initValue);
            
            // Flips after each fill, so three fields get false, true, false.
            initValue = !initValue;
            return true;
        } 
        return false;
    }

}
