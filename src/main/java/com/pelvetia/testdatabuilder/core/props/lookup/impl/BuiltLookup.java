/*
 * Resolves to an object that has already been built, picked by class and position from
 * DataBuilderStore. The value is fetched only when lookup runs, so objects added to the store
 * later can still be found.
 */
package com.pelvetia.testdatabuilder.core.props.lookup.impl;

import com.pelvetia.testdatabuilder.core.DataBuilderStore;
import com.pelvetia.testdatabuilder.core.props.lookup.Lookup;
import com.google.common.collect.Lists;

import java.util.Collection;

public class BuiltLookup<T> implements Lookup<T> {
    private final Class<T> clz;
    private final int lookupIdx;

    /**
     * lookupIdx is a position within the store's built objects for clz.
     */
    public BuiltLookup(Class<T> clz, int lookupIdx) {
        this.clz = clz;
        this.lookupIdx = lookupIdx;
    }

    public static <T> BuiltLookup<T> a(Class<T> clz, int lookupIdx) {
        return new BuiltLookup<T>(clz, lookupIdx);
    }

    @Override
    public T lookup() {
        // The store's collection for clz is copied into a list, and its iteration order decides
        // which object sits at lookupIdx. An index past the end throws IndexOutOfBoundsException.
        // The cast is unchecked.
        return Lists.newArrayList((Collection<? extends T>) DataBuilderStore.store().builtObjects.get(clz)).get(lookupIdx);
    }
}
