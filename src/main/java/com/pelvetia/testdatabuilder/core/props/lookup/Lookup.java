/*
 * Supplies a value on demand, each time lookup is called.
 */
package com.pelvetia.testdatabuilder.core.props.lookup;

public interface Lookup<T> {
    public T lookup();
}
