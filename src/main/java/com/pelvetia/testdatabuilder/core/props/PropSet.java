/*
 * Maps positions to PropBuilders, with key -1 serving as the fallback for any position that has no
 * entry of its own. add assigns 0, 1, 2 and so on in call order. idx uses the same keys, so idx(0,
 * p) followed by add(q) replaces p. After all(a) and add(b), get(0) gives b and get(5) gives a.
 */
package com.pelvetia.testdatabuilder.core.props;

import com.google.common.base.Optional;
import com.google.common.collect.Maps;

import java.util.Map;

public class PropSet<T> {
    private final Map<Integer, PropBuilder<? super T>> propSet = Maps.newHashMap();
    private int counter = 0;

    public static <T> PropSet<T> a() {
        return new PropSet<T>();
    }

    public PropSet<T> all(PropBuilder<? super T> prop) {
        propSet.put(-1, prop);
        return this;
    }

    public PropSet<T> idx(Integer i, PropBuilder<? super T> prop) {
        propSet.put(i, prop);
        return this;
    }

    public PropSet<T> add(PropBuilder<? super T> prop) {
        propSet.put(counter, prop);
        ++counter;
        return this;
    }

    public Optional<? extends PropBuilder<? super T>> get(Integer idx) {
        if (propSet.containsKey(idx)) {
            // If a key is present but maps to null, the result is absent and the -1 fallback is
            // not consulted.
            return Optional.fromNullable(propSet.get(idx));
        }

        if (propSet.containsKey(-1)) {
            return Optional.fromNullable(propSet.get(-1));
        }

        return Optional.absent();
    }
}
