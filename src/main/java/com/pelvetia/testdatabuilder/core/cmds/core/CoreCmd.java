package com.pelvetia.testdatabuilder.core.cmds.core;

import com.pelvetia.testdatabuilder.core.DataBuilderStore;
import com.pelvetia.testdatabuilder.core.cmds.Cmd;
import com.pelvetia.testdatabuilder.core.introspectors.Introspector;
import com.pelvetia.testdatabuilder.core.introspectors.helper.IntrospectorHelper;
import com.pelvetia.testdatabuilder.core.introspectors.introspectorset.DefaultIntrospectorSet;
import com.pelvetia.testdatabuilder.core.props.PropSet;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

/**
 Command to build objects using reflection and {@link com.pelvetia.testdatabuilder.core.introspectors.Introspector}

 @param <T> class to build
 */
public class CoreCmd<T> implements Cmd{

	public Class<T> clz;
	public Integer howMany;
	public PropSet<? super T> propSet;
	public Introspector introspectorSet;

	public CoreCmd(Class<T> clz){
		this.clz = clz;
		this.howMany = 1;
		this.propSet = PropSet.a();
		// Without withIntrospectorSet, fields are filled by DefaultIntrospectorSet.
		this.introspectorSet = new DefaultIntrospectorSet();
	}

	public CoreCmd(){
		this.howMany = 1;
		this.propSet = PropSet.a();
		this.introspectorSet = new DefaultIntrospectorSet();
	}

	public static <T> CoreCmd<T> create(){
		return new CoreCmd<T>();
	}

	public static <T> CoreCmd<T> create(Class<T> clz){
		return new CoreCmd<T>(clz);
	}

	/**
	 Class to use to create this object

	 @param clz Class to build
	 @return coreCmd
	 */
	public CoreCmd<T> clz(Class<T> clz){
		this.clz = clz;
		return this;
	}


	/**
	 how many of the obj to create of this class

	 @param howMany how many to create
	 @return coreCmd
	 */
	public CoreCmd<T> howMany(int howMany){
		this.howMany = howMany;
		return this;
	}

	/**
	 Set objects of this property set on each of the created entities
	 @param propSet property set
	 @return coreCmd
	 */
	public CoreCmd<T> props(PropSet<? super T> propSet){
		this.propSet = propSet;
		return this;
	}

	/**
	 Set the introspector to use with this build command

	 @param introspectorSet introspector to use
	 @return coreCmd
	 */
	public CoreCmd<T> withIntrospectorSet(Introspector introspectorSet){
		this.introspectorSet = introspectorSet;
		return this;
	}

	@Override
	public void build(){
		// All four checks run before anything is built, so a misconfigured command adds no objects
		// to the store.
		Preconditions.checkNotNull(clz, "Class needs to be set on: " + this.getClass());
		Preconditions.checkNotNull(howMany, "How many needs to be set on: " + this.getClass());
		Preconditions.checkNotNull(this.introspectorSet, "IntrospectorSet needs to be set on: " + this.getClass());
		Preconditions.checkNotNull(this.propSet, "PropSet needs to be set on: " + this.getClass());
		// A zero or negative howMany builds nothing.
		for(int i = 0; i < howMany; i++){

			Object obj;
			try{
				// Index i picks the prop builder for the i-th object; absent leaves every field to
				// the introspector.
				obj = IntrospectorHelper.build(clz, introspectorSet, propSet.get(i));
			}catch(IllegalAccessException e){
				// Wrapped because Cmd.build declares no checked exceptions.
				throw new RuntimeException(e);
			}
			// Keyed by clz rather than by the runtime class, unlike BuildCmd.
			DataBuilderStore.store().builtObjects.put(clz, obj);
		}
	}

	@Override
	public Iterable<Class<?>> getClzs(){
		// Read by isGoingToMakeOneOfThese to decide whether a field type will be built.
		return Lists.<Class<?>>newArrayList(clz);
	}
}
