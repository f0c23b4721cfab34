/*
 * Fills Set fields with a new one-element HashSet. The element comes from
 * NestedIntrospectorHelper.findClasses for the declared element class and is picked by a counter
 * that rotates across calls.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspector;

import com.pelvetia.testdatabuilder.core.cmds.Cmd;
import com.pelvetia.testdatabuilder.core.cmds.core.CoreCmd;
import com.pelvetia.testdatabuilder.core.introspectors.Introspector;
import com.pelvetia.testdatabuilder.core.introspectors.helper.NestedIntrospectorHelper;
import com.google.common.collect.Sets;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Set;

public class SetIntrospector implements Introspector {

    private int counter;
    
    @Override
    public boolean introspect(Field field, Object obj) throws IllegalAccessException {
        if (Set.class.isAssignableFrom(field.getType())) {
            // The field needs a plain class argument such as Set<Foo>; a raw Set or Set<List<Foo>>
            // fails these casts with ClassCastException.
            Class<?> generic = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            Cmd cmd = CoreCmd.create(generic).howMany(1);
            List<Object> foundClasses = NestedIntrospectorHelper.findClasses(generic, obj, cmd);
            
            // A TreeSet or SortedSet field cannot take a HashSet, so set throws
            // IllegalArgumentException there.
            field.set(obj, Sets.newHashSet(foundClasses.get(counter % foundClasses.size())));
            
            
            counter++;
            return true;
        } 
        return false;
    }

}
