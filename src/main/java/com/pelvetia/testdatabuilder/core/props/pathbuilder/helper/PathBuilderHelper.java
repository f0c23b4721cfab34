/*
 * Resolves a PathBuilder's path against a starting object. It reads each intermediate field to
 * step down the object graph, and returns the final field unread, together with the object that
 * owns it. Callers then get or set that field themselves, as PropBuilder and BuiltPathLookup do.
 */
package com.pelvetia.testdatabuilder.core.props.pathbuilder.helper;

import com.pelvetia.testdatabuilder.core.introspectors.helper.IntrospectorHelper;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.ObjectFieldPair;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.PathBuilder;

import java.lang.reflect.Field;

public class PathBuilderHelper {
    public static ObjectFieldPair getField(Object startObject, PathBuilder<?,?> pathBuilder) {
        Object currObj = startObject;

        if (pathBuilder.path().size() > 1) {
            // Every segment except the last is read. For [address, street], address is read from
            // the start object, then street is looked up on the class of the value found there.
            for (int i = 0; i < pathBuilder.path().size()-1; ++i) {
                try {
                    // Inherited fields are found too. A null intermediate value fails on the next
                    // getClass.
                    Field field = findField(currObj.getClass(), pathBuilder.path().get(i));
                    field.setAccessible(true);
                    currObj = field.get(currObj);
                } catch (IllegalAccessException | NoSuchFieldException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }

        try {
            // An empty path reaches get(-1) and throws IndexOutOfBoundsException.
            String finalPath = pathBuilder.path().get(pathBuilder.path().size()-1);
            Field field = findField(currObj.getClass(), finalPath);
            return new ObjectFieldPair(currObj, field);
        } catch (NoSuchFieldException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** The field of that name on clz or its nearest superclass that declares it. */
    private static Field findField(Class<?> clz, String name) throws NoSuchFieldException {
        for (Field field : IntrospectorHelper.getAllFields(clz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        // Checked here so that getField can wrap it in a RuntimeException.
        throw new NoSuchFieldException(name);
    }
}
