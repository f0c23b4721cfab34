package com.pelvetia.testdatabuilder.core.cmds.build;

import com.pelvetia.testdatabuilder.core.DataBuilderStore;
import com.pelvetia.testdatabuilder.core.cmds.Cmd;
import com.pelvetia.testdatabuilder.core.props.PropBuilder;
import com.pelvetia.testdatabuilder.core.props.PropSet;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

/**
 Build command for resources
 <p/>
 Uses {@link Builder} to create the objects
 */
public class BuildCmd<T> implements Cmd {

	public Builder<T> builder;
	public Integer howMany;
	public PropSet<? super T> propSet;

	public BuildCmd(Builder<T> builder){
		this.builder = builder;
		howMany = 1;
		propSet = PropSet.a();
	}

	public BuildCmd(){
		howMany = 1;
		propSet = PropSet.a();
	}

	public static <T> BuildCmd<T> create(){
		return new BuildCmd<T>();
	}

	public static <T> BuildCmd<T> create(Builder<T> builder){
		return new BuildCmd<T>(builder);
	}

	/**
	 Builder that creates the object

	 @param builder The builder
	 @return build command
	 */
	public BuildCmd<T> builder(Builder<T> builder){
		this.builder = builder;
		return this;
	}

	/**
	 how many of the obj to create of this class

	 @param howMany how many to create
	 @return build command
	 */
	public BuildCmd<T> howMany(int howMany){
		this.howMany = howMany;
		return this;
	}

	/**
	 Set objects of this property set on each of the created entities
	 @param propSet property set
	 @return build command
	 */
	public BuildCmd<T> props(PropSet<? super T> propSet){
		this.propSet = propSet;
		return this;
	}

	@Override
	public void build(){
		Preconditions.checkNotNull(builder, "Builder needs to be set on: " + this.getClass());
		// The builder decides the count, so the loop follows the returned list rather than
		// howMany.
		List<Object> objects = builder.make(howMany);
		for(int i = 0; i < objects.size(); i++){
			Object madeObject = objects.get(i);
			// The i-th object gets the i-th prop builder; absent means that object keeps its made
			// values.
			Optional<? extends PropBuilder<? super T>> propBuilder = propSet.get(i);
			// make returns plain Objects, so props are applied only to objects that are instances
			// of the builder's class.
			if(propBuilder.isPresent() && builder.getClz().isAssignableFrom(madeObject.getClass())){
				((PropBuilder) propBuilder.get()).setFieldValues(madeObject);
			}
			// Keyed by runtime class, so a subclass instance is found under its own class, not
			// under builder.getClz().
			DataBuilderStore.store().builtObjects.put(madeObject.getClass(), madeObject);
		}
	}

	@Override
	public Iterable<Class<?>> getClzs(){
		return Lists.<Class<?>>newArrayList(builder.getClz());
	}
}
