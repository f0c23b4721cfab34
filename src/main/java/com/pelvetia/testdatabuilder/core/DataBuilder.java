package com.pelvetia.testdatabuilder.core;

import com.pelvetia.testdatabuilder.core.cmds.Cmd;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.List;

/**
 Entry point to the data builder framework
 */
public class DataBuilder {

	public static DataBuilder create(){
		return new DataBuilder();
	}

	/**
	 Add commands to the data builder to configure what gets built, how

	 @param cmd commands to run
	 @return data builder
	 */
	public DataBuilder add(Cmd... cmd){
		// Commands go into the calling thread's store, not into this instance, so every
		// DataBuilder on the same thread shares them until reset.
		DataBuilderStore.store().commands.addAll(Lists.newArrayList(cmd));
		return this;
	}

	/**
	 Builds everything from the command chain
	 */
	public DataBuilder build(){
		// Size is read again on each pass, so commands appended while building are also run in
		// this loop.
		for(int i = 0; i < DataBuilderStore.store().commands.size(); i++){
			DataBuilderStore.store().commands.get(i).build();
		}
		return this;
	}

	/**
	 Returns all objects that have been built from the command chain of this class

	 @param clz class to get objects from
	 @param <X> generically typed param
	 @return all the objects built of this class
	 */
	public <X> List<X> getAllEntitiesByClz(Class<X> clz){
		// Copies the store's view, so the caller can change the list freely. Only objects keyed
		// under exactly clz are listed; none gives an empty list.
		return Lists.newArrayList((Collection<? extends X>) DataBuilderStore.store().builtObjects.get(clz));
	}

	/**
	 returns a single entity by class and by a zero-based index into the objects built of that class

	 for instance, build 10 employees then use this method using classOfEmployee.class, 4 to retrieve the 5th built employee

	 @param clz class to get objects from
	 @param number zero-based index of the object you want returned
	 @param <X> generically typed param
	 @return the built object
	 */
	public <X> X getEntityByClz(Class<X> clz, int number){
		// Throws IndexOutOfBoundsException when number is negative or not less than the count
		// built.
		return getAllEntitiesByClz(clz).get(number);
	}

	/**
	 Get all of the built classes

	 @return multimap of classes and entities
	 */
	public Multimap<Class<?>, Object> getEntities(){
		return ArrayListMultimap.create(DataBuilderStore.store().builtObjects);
	}

	/**
	 Resets the variables in the data builder
	 */
	public void reset(){
		DataBuilderStore.store().reset();
	}
}
