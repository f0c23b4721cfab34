/*
 * Reads a field from an object already in DataBuilderStore. The object is chosen by class and
 * position, like BuiltLookup, and the PathBuilder then walks from that object to the field. The
 * read happens at lookup time, so it returns whatever the field holds at that moment.
 */
package com.pelvetia.testdatabuilder.core.props.lookup.impl;

import com.pelvetia.testdatabuilder.core.DataBuilderStore;
import com.pelvetia.testdatabuilder.core.props.lookup.Lookup;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.ObjectFieldPair;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.PathBuilder;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

public class BuiltPathLookup<T, O> implements Lookup<T> {
    private final Class<O> clz;
    private final int lookupIdx;
    private final PathBuilder<O, T> path;

    public BuiltPathLookup(Class<O> clz, int lookupIdx, PathBuilder<O, T> path) {
        this.clz = clz;
        this.lookupIdx = lookupIdx;
        this.path = path;
    }

    public static <T, O> BuiltPathLookup<T, O> a(Class<O> clz, int lookupIdx, PathBuilder<O, T> path) {
        return new BuiltPathLookup<T, O>(clz, lookupIdx, path);
    }

    @Override
    public T lookup() {
        List<O> builtObjects = Lists.newArrayList((Collection<? extends O>) DataBuilderStore.store().builtObjects.get(clz));
        O builtObj = builtObjects.get(lookupIdx);
        // The path's last segment is not read by getField. It returns that field together with its
        // owning object, and the read happens below.
        ObjectFieldPair pair = path.getField(builtObj);

        try {
            pair.getField().setAccessible(true);
            // The cast to T is unchecked, so a mismatched path type surfaces later, where the
            // value is used.
            return (T) pair.getField().get(pair.getObj());
        } catch (IllegalAccessException ex) {
            // The checked exception is wrapped so that lookup() can keep the interface's
            // signature.
            throw new RuntimeException(ex);
        }
    }
}
