package com.pelvetia.testdatabuilder.core.props.pathbuilder.helper;

import com.pelvetia.testdatabuilder.core.props.pathbuilder.ObjectFieldPair;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.PathBuilder;

import java.lang.reflect.Field;

public class PathBuilderHelper {
    /**
     * Reads every field except the last, then returns the owner and the last field. That field is
     * neither read nor made accessible here. For example, ["address","city"] reads start.address
     * and returns (that address, field city).
     */
    public static ObjectFieldPair getField(Object startObject, PathBuilder<?,?> pathBuilder) {
        Object currObj = startObject;

        if (pathBuilder.path().size() > 1) {
            for (int i = 0; i < pathBuilder.path().size()-1; ++i) {
                try {
                    // getDeclaredField sees only the runtime class's own fields, so inherited
                    // fields raise NoSuchFieldException. A null intermediate value fails on the
                    // next getClass.
                    Field declaredField = currObj.getClass().getDeclaredField(pathBuilder.path().get(i));
                    declaredField.setAccessible(true);
                    currObj = declaredField.get(currObj);
                } catch (IllegalAccessException | NoSuchFieldException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }

        try {
            // An empty path fails here with an index error.
            String finalPath = pathBuilder.path().get(pathBuilder.path().size()-1);
            Field declaredField = currObj.getClass().getDeclaredField(finalPath);
            return new ObjectFieldPair(currObj, declaredField);
        } catch (NoSuchFieldException ex) {
            throw new RuntimeException(ex);
        }
    }
}
