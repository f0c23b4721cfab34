/*
 * Fills any field, without checking its type, with one of the objects that
 * NestedIntrospectorHelper.findClasses returns for the field's type. A counter that rotates across
 * calls chooses which one.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.cmds.Cmd;
import com.pelvetia.testdatabuilder.core.cmds.core.CoreCmd;
import com.pelvetia.testdatabuilder.core.introspectors.Introspector;
import com.pelvetia.testdatabuilder.core.introspectors.helper.NestedIntrospectorHelper;

import java.lang.reflect.Field;
import java.util.List;

public class NestedIntrospector implements Introspector {

	private int counter;

	@Override
	public boolean introspect(Field field, Object obj) throws IllegalAccessException {
		Cmd cmd = CoreCmd.create(field.getType()).howMany(1);
		List<Object> foundClasses = NestedIntrospectorHelper.findClasses(field.getType(), obj, cmd);

		field.set(obj, foundClasses.get(counter % foundClasses.size()));

		counter++;
		// Returns true for every field type it receives.
		return true;
	}

}
