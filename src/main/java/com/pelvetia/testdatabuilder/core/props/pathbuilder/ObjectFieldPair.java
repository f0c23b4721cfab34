package com.pelvetia.testdatabuilder.core.props.pathbuilder;

import java.lang.reflect.Field;

/**
 * The object that owns the last name of a path, and the field of that name.
 */
public class ObjectFieldPair {
    private final Object obj;
    private final Field field;

    public ObjectFieldPair(Object obj, Field field) {
        this.obj = obj;
        this.field = field;
    }

    public Object getObj() {
        return obj;
    }

    public Field getField() {
        return field;
    }
}
