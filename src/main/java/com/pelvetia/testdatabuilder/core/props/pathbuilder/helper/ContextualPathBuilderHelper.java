/*
 * Builds the field-name path of a ContextualPathBuilder by following its parent links up to the
 * root.
 */
package com.pelvetia.testdatabuilder.core.props.pathbuilder.helper;

import com.pelvetia.testdatabuilder.core.props.pathbuilder.impl.ContextualPathBuilder;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class ContextualPathBuilderHelper {
    public static List<String> path(ContextualPathBuilder inputPathBuilder) {
        List<String> attrs = Lists.newArrayList();
        ContextualPathBuilder<?,?> currPathBuilder = inputPathBuilder;
        attrs.add(currPathBuilder.getAttribute());
        while (currPathBuilder.getParent().isPresent()) {
            currPathBuilder = currPathBuilder.getParent().get();
            attrs.add(currPathBuilder.getAttribute());
        }
        // Names are collected leaf first. For root a with child b the list is [b, a], and
        // reversing it gives [a, b].
        Collections.reverse(attrs);
        return attrs;
    }
}
