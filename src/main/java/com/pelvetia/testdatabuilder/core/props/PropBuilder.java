/*
 * Records which value to put at which field path of a T, and writes those values into an instance
 * by reflection. prop registers a path with a Lookup and rejects a path that is already present.
 * setFieldValues then picks the entries whose first path segment names a given field. It applies
 * them shortest path first, resolving each path against the instance at the moment it is set.
 */
package com.pelvetia.testdatabuilder.core.props;

import com.pelvetia.testdatabuilder.core.introspectors.helper.IntrospectorHelper;
import com.pelvetia.testdatabuilder.core.props.lookup.Lookup;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.ObjectFieldPair;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.PathBuilder;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PropBuilder<T> {
    /**
     * Orders entries by path length, shortest first. With paths [address] and [address, street],
     * the address object is set before the street field is resolved. The street value therefore
     * lands on the newly assigned address rather than on the one it replaced.
     */
    private final Comparator<Map.Entry<PathBuilder<T, ?>, Lookup<?>>> entryComparator =
            new Comparator<Map.Entry<PathBuilder<T, ?>, Lookup<?>>>() {
                @Override
                public int compare(Map.Entry<PathBuilder<T, ?>, Lookup<?>> o1, Map.Entry<PathBuilder<T, ?>, Lookup<?>> o2) {
                    return Integer.compare(o1.getKey().path().size(), o2.getKey().path().size());
                }
            };

    /**
     * Two different PathBuilder objects can describe the same path. Uniqueness by path is enforced
     * in prop, not by this map's keys.
     */
    private final Map<PathBuilder<T, ?>, Lookup<?>> paths = Maps.newHashMap();

    public static <X> PropBuilder<X> a() {
        return new PropBuilder<X>();
    }

    /**
     * A linear scan compares path lists. Registering [a, b] twice throws even when the two
     * PathBuilder instances differ.
     */
    public <L> PropBuilder<T> prop(PathBuilder<T, L> pathBuilder, Lookup<? extends L> value) {
        for (Map.Entry<PathBuilder<T, ?>, Lookup<?>> entry : paths.entrySet()) {
            if (entry.getKey().path().equals(pathBuilder.path())) {
                throw new RuntimeException("Duplicate keys: " + pathBuilder.path());
            }
        }
        paths.put(pathBuilder, value);
        return this;
    }

    /**
     * Only getName is used from the Member. lookup() is called each time an entry is applied, so a
     * Lookup is evaluated at set time rather than at registration. Each path is resolved through
     * getField on newInstance, which walks the object's current state.
     */
    public void setFieldValues(Member field, T newInstance) {
        for (Map.Entry<PathBuilder<T, ?>, Lookup<?>> entry : getApplicableEntries(field)) {
            ObjectFieldPair pair = entry.getKey().getField(newInstance);
            try {
                pair.getField().setAccessible(true);
                pair.getField().set(pair.getObj(), entry.getValue().lookup());
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    public void setFieldValues(T newInstance) {
        for (Field field : IntrospectorHelper.getAllFields(newInstance.getClass())) {
            setFieldValues(field, newInstance);
        }
    }

    /**
     * Entries with an empty path are skipped. Collections.sort is stable, so entries of equal
     * length keep the HashMap's unspecified iteration order.
     */
    private Iterable<Map.Entry<PathBuilder<T, ?>, Lookup<?>>> getApplicableEntries(Member field) {
        List<Map.Entry<PathBuilder<T, ?>, Lookup<?>>> applicableEntries = Lists.newArrayList();

        for (Map.Entry<PathBuilder<T, ?>, Lookup<?>> entry : getPaths().entrySet()) {
            List<String> path = entry.getKey().path();
            if (path.size() < 1) continue;

            if (path.get(0).equals(field.getName())) {
                applicableEntries.add(entry);
            }
        }

        Collections.sort(applicableEntries, entryComparator);
        return applicableEntries;
    }

    /**
     * True only for an exact match of the whole path, so hasPath("a") is false when only [a, b] is
     * registered.
     */
    public boolean hasPath(String... path) {
        List<String> pathList = Lists.newArrayList(path);

        for (Map.Entry<PathBuilder<T, ?>, Lookup<?>> entry : getPaths().entrySet()) {
            if (entry.getKey().path().equals(pathList)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the live map, so changes made through it skip the duplicate check in prop.
     */
    public Map<PathBuilder<T, ?>, Lookup<?>> getPaths() {
        return paths;
    }
}
