/*
 * Extends PathBuilder with an optional enclosing builder of the same kind and an attribute string.
 */
package com.pelvetia.testdatabuilder.core.props.pathbuilder.impl;

import com.pelvetia.testdatabuilder.core.props.pathbuilder.PathBuilder;
import com.google.common.base.Optional;

public interface ContextualPathBuilder<T, L> extends PathBuilder<T, L> {

    /**
     * Uses Guava's Optional, so an absent parent is Optional.absent() rather than null.
     */
    public Optional<? extends ContextualPathBuilder<?, ?>> getParent();

    public String getAttribute();
}
