/*
 * Names a field path from a T down to an L, and locates that field in an object.
 */
package com.pelvetia.testdatabuilder.core.props.pathbuilder;

import java.util.List;

public interface PathBuilder<T, L> {
    public List<String> path();
    public ObjectFieldPair getField(Object startObj);
}
