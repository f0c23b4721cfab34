/*
 * Shows a caller's setup: three plain classes, a Path that names fields from a root object, and a
 * BadgeBuilder that supplies objects for a BuildCmd. main queues a command for three people, with
 * the second given a name and a city, and one for two badges whose holder is read from that second
 * person's name. It then runs build, prints what was stored for each class and resets the store.
 */
package com.pelvetia.testdatabuilder.example;

import com.pelvetia.testdatabuilder.core.DataBuilder;
import com.pelvetia.testdatabuilder.core.cmds.build.BuildCmd;
import com.pelvetia.testdatabuilder.core.cmds.build.Builder;
import com.pelvetia.testdatabuilder.core.cmds.core.CoreCmd;
import com.pelvetia.testdatabuilder.core.props.PropBuilder;
import com.pelvetia.testdatabuilder.core.props.PropSet;
import com.pelvetia.testdatabuilder.core.props.lookup.impl.BuiltPathLookup;
import com.pelvetia.testdatabuilder.core.props.lookup.impl.ValueLookup;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.ObjectFieldPair;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.helper.ContextualPathBuilderHelper;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.helper.PathBuilderHelper;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.impl.ContextualPathBuilder;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.List;

/**
 A caller's first use of the library: its own classes, path builder and builder.
 */
public class Example {

	public static class Address {
		public String street;
		public String city;

		@Override
		public String toString(){
			return "Address{street=" + street + ", city=" + city + "}";
		}
	}

	public static class Person {
		public String name;
		public int age;
		public Address address;

		@Override
		public String toString(){
			return "Person{name=" + name + ", age=" + age + ", address=" + address + "}";
		}
	}

	public static class Badge {
		public String holder;

		@Override
		public String toString(){
			return "Badge{holder=" + holder + "}";
		}
	}

	/** The caller's path builder: one field name, and the path builder of the field that holds it */
	public static class Path<T, L> implements ContextualPathBuilder<T, L> {
		/**
		 * Only the last name in the path; the names before it come through parent.
		 */
		private final String attribute;
		/**
		 * Absent for the first name in a path and present for every name added by then.
		 */
		private final Optional<Path<T, ?>> parent;

		private Path(String attribute, Optional<Path<T, ?>> parent){
			this.attribute = attribute;
			this.parent = parent;
		}

		/**
		 * Starts a path at a field of the root object.
		 */
		public static <T, L> Path<T, L> of(String attribute){
			return new Path<T, L>(attribute, Optional.<Path<T, ?>>absent());
		}

		/**
		 * Returns a new Path linked back to this one, so the receiver is unchanged and can start
		 * several paths.
		 */
		public <M> Path<T, M> then(String attribute){
			return new Path<T, M>(attribute, Optional.<Path<T, ?>>of(this));
		}

		@Override
		public Optional<? extends ContextualPathBuilder<?, ?>> getParent(){
			return parent;
		}

		@Override
		public String getAttribute(){
			return attribute;
		}

		@Override
		public List<String> path(){
			// The helper walks the parent links; the test expects the names from the root to the
			// last one.
			return ContextualPathBuilderHelper.path(this);
		}

		@Override
		public ObjectFieldPair getField(Object startObj){
			// The helper walks from startObj to the object that owns the last name.
			return PathBuilderHelper.getField(startObj, this);
		}
	}

	/** The caller's builder: makes blank badges */
	public static class BadgeBuilder implements Builder<Badge> {
		@Override
		public List<Object> make(int count){
			List<Object> badges = Lists.newArrayList();
			for(int i = 0; i < count; i++){
				badges.add(new Badge());
			}
			return badges;
		}

		@Override
		public Class<Badge> getClz(){
			return Badge.class;
		}
	}

	public static void main(String[] args){
		// The Person command comes first, and each badge's holder is looked up from the Person at
		// index 1, which idx(1) named Ada.
		DataBuilder dataBuilder = DataBuilder.create()
				.add(CoreCmd.create(Person.class).howMany(3).props(PropSet.<Person>a()
						.idx(1, PropBuilder.<Person>a()
								.prop(Path.<Person, String>of("name"), ValueLookup.a("Ada"))
								.prop(Path.<Person, Address>of("address").<String>then("city"), ValueLookup.a("Paris")))))
				.add(BuildCmd.create(new BadgeBuilder()).howMany(2).props(PropSet.<Badge>a()
						.all(PropBuilder.<Badge>a()
								.prop(Path.<Badge, String>of("holder"), BuiltPathLookup.a(Person.class, 1, Path.<Person, String>of("name"))))))
				.build();

		// Address is listed with no command of its own, since addresses are built as Person
		// fields.
		for(Class<?> clz : new Class<?>[]{Person.class, Address.class, Badge.class}){
			System.out.println(clz.getSimpleName() + ": " + dataBuilder.getAllEntitiesByClz(clz));
		}
		// Empties the store so a later run starts with nothing stored.
		dataBuilder.reset();
	}
}
