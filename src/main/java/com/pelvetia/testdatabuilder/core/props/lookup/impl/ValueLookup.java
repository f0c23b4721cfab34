/*
 * Returns the same reference it was given on every call, including null.
 */
package com.pelvetia.testdatabuilder.core.props.lookup.impl;

import com.pelvetia.testdatabuilder.core.props.lookup.Lookup;

public class ValueLookup<T> implements Lookup<T>{
    private final T value;

    public ValueLookup(T value) {
        this.value = value;
    }

    public static <T> ValueLookup<T> a(T value) {
        return new ValueLookup<T>(value);
    }

    @Override
    public T lookup() {
        return value;
    }
}
