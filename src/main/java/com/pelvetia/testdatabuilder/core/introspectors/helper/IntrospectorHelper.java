package com.pelvetia.testdatabuilder.core.introspectors.helper;

import com.pelvetia.testdatabuilder.core.DataBuilderStore;
import com.pelvetia.testdatabuilder.core.cmds.Cmd;
import com.pelvetia.testdatabuilder.core.introspectors.Introspector;
import com.pelvetia.testdatabuilder.core.props.PropBuilder;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 Collection of helper functions for working with the {@link com.pelvetia.testdatabuilder.core.introspectors.Introspector}
 class
 */
public class IntrospectorHelper {

	/**
	 This unfortunately does a lot of things, first it creats the given clz

	 then it gets all of the fields of that object

	 depending on what is contained in the optionalPropBuilder it decides what field values to set before running the given introspector

	 @param clz clz to instantiate
	 @param introspector introspector to use to run through total fields
	 @param propBuilder optional field values to apply
	 @param <T> generic param
	 @throws IllegalAccessException
	 @return return the newly built object
	 */
	public static <T> T build(Class<T> clz, Introspector introspector, Optional<? extends PropBuilder<? super T>> propBuilder) throws IllegalAccessException{

		// Needs an accessible no-arg constructor; failures surface as RuntimeException.
		T newInstance = makeInstance(clz);
		// Walks superclasses up to Object, so inherited and private fields are filled too.
		for(Class<?> tempClz = clz; tempClz != null; tempClz = tempClz.getSuperclass()){
			for(Field field : tempClz.getDeclaredFields()){
				// Needed to read and write private fields.
				field.setAccessible(true);
				if(propBuilder.isPresent()){
					// Fields the prop builder has a path for skip the introspector; setFieldValues
					// still runs for every field after that.
					if(!propBuilder.get().hasPath(field.getName())){
						introspector.introspect(field, newInstance);
					}
					propBuilder.get().setFieldValues(field, newInstance);
				}else{
					introspector.introspect(field, newInstance);
				}
			}
		}
		return newInstance;
	}

	/** Helper method to make an instance of the class TODO: add some intelligence for more weirder classes like dates etc? */
	public static <T> T makeInstance(Class<T> clz){
		try{
			return clz.newInstance();
		}catch(InstantiationException | IllegalAccessException e){
			throw new RuntimeException(e);
		}
	}

	/** Returns all of the fields of given class including super classes passes all the way up to Object class */
	public static Iterable<Field> getAllFields(Class<?> clz){

		List<Field> fields = Lists.newArrayList();

		for(Class<?> tempClz = clz; tempClz != null; tempClz = tempClz.getSuperclass()){
			// Declared fields include static ones.
			fields.addAll(Lists.newArrayList(tempClz.getDeclaredFields()));
		}

		return fields;
	}

	/** Returns true if class given will be created by the data builder */
	public static boolean isGoingToMakeOneOfThese(Class<?> clz){
		Iterable<Class<?>> classIterable;
		// Iterates the calling thread's commands only.
		for(Cmd cmd : DataBuilderStore.store().commands){
			classIterable = cmd.getClzs();
			if(isOneAssignableFrom(classIterable, clz)){
				return true;
			}
		}
		return false;
	}

	/** checks if rhs is assignable from any of the classes in lhs */
	public static boolean isOneAssignableFrom(Iterable<Class<?>> lhs, Class<?> rhs){
		for(Class<?> item : lhs){
			// Matches when clz equals or is a supertype of any class a command builds.
			if(rhs.isAssignableFrom(item)){
				return true;
			}
		}
		return false;
	}

	/** Helper function to return the generic param of field */
	public static Class<?> getGeneric(Field field){
		// Throws ClassCastException when the field type is not parameterized or its first argument
		// is not a plain class, such as a wildcard.
		return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
	}
}
