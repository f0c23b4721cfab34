/*
 * Fills List fields with a new one-element ArrayList. The element comes from
 * NestedIntrospectorHelper.findClasses for the declared element class and is picked by a counter
 * that rotates across calls.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.cmds.Cmd;
import com.pelvetia.testdatabuilder.core.cmds.core.CoreCmd;
import com.pelvetia.testdatabuilder.core.introspectors.Introspector;
import com.pelvetia.testdatabuilder.core.introspectors.helper.NestedIntrospectorHelper;
import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.List;

public class ListIntrospector implements Introspector {

    private int counter;
    
    @Override
    public boolean introspect(Field field, Object obj) throws IllegalAccessException {
        if (List.class.isAssignableFrom(field.getType())) {
            // The field needs a plain class argument such as List<Foo>; a raw List or
            // List<List<Foo>> fails these casts with ClassCastException.
            Class<?> generic = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            Cmd cmd = CoreCmd.create(generic).howMany(1);
            List<Object> foundClasses = NestedIntrospectorHelper.findClasses(generic, obj, cmd);
            
            // An ArrayList cannot go into a LinkedList field, so set throws
            // IllegalArgumentException there.
            field.set(obj, Lists.newArrayList(foundClasses.get(counter % foundClasses.size())));
            
            
            counter++;
            return true;
        } 
        return false;
    }

}
