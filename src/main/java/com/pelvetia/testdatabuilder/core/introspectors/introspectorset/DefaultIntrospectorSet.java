/*
 * Gathers a fixed set of introspectors and acts as a single Introspector over them. Each call to
 * introspect hands the whole list, along with the field and the target object, to
 * IntrospectorSetHelper, and returns that helper's result.
 */
package com.pelvetia.testdatabuilder.core.introspectors.introspectorset;

import com.pelvetia.testdatabuilder.core.introspectors.Introspector;
import com.pelvetia.testdatabuilder.core.introspectors.helper.IntrospectorSetHelper;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.BigDecimalIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.BooleanIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.ByteIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.CharacterIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.DateSqlIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.DoubleIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.EnumIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.FloatIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.IntegerIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.ListIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.LongIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.NestedIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.NoOpIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.SetIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.ShortIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.StringIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.TimestampIntrospector;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Field;

public class DefaultIntrospectorSet implements Introspector{
    /**
     * The list is built once per instance and cannot be changed afterwards. It keeps insertion
     * order, so the helper always sees NoOpIntrospector first, the scalar, date and collection
     * introspectors next, and NestedIntrospector last. Reordering these lines changes the order in
     * which the helper meets them.
     */
    public final Iterable<Introspector> introspectors = ImmutableList.<Introspector>builder()
            .add(new NoOpIntrospector())
            .add(new EnumIntrospector())
            .add(new ByteIntrospector())
            .add(new BooleanIntrospector())
            .add(new ShortIntrospector())
            .add(new IntegerIntrospector())
            .add(new LongIntrospector())
            .add(new FloatIntrospector())
            .add(new DoubleIntrospector())
            .add(new CharacterIntrospector())
            .add(new StringIntrospector())
            .add(new BigDecimalIntrospector())
            .add(new TimestampIntrospector())
            .add(new DateSqlIntrospector())
            .add(new ListIntrospector())
            .add(new SetIntrospector())
            .add(new NestedIntrospector())
            .build();

    @Override
    public boolean introspect(Field field, Object obj) throws IllegalAccessException {
        // IllegalAccessException from the helper is passed through to the caller unchanged.
        return IntrospectorSetHelper.introspectField(introspectors, field, obj);
    }
}
