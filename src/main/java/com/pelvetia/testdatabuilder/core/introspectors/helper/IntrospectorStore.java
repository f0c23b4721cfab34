package com.pelvetia.testdatabuilder.core.introspectors.helper;

import com.google.common.base.Optional;

import java.util.ArrayDeque;
import java.util.Deque;

/** Stored helper that has various calls to method to be used in asyncronous / recursive methods used in Introspectors */
public class IntrospectorStore {

	/** tracks if we have made this nested class before, if so we will duplicate this object found */
	public static final ThreadLocal<Deque<Object>> NESTED = new ThreadLocal<Deque<Object>>(){
		// Per thread, so one thread's recursion never sees another thread's objects.
		@Override
		protected Deque<Object> initialValue(){
			return new ArrayDeque<>();
		}
	};

	/**
	 Returns a nested class object we found if the class we are looking for can possibly match that object

	 This prevents stack overflows from looping on creating a nested class, where the nested class has a nested class,
	 which has a nested class :)

	 @param clz class to check for
	 @return gives us the nested object we found whose class equals the given clazz. returns absent if not found
	 */
	public static Optional<Object> getDuplicateNested(Class<?> clz){
		// Iterates from the most recently pushed object, so the innermost match is returned. Only
		// an exact class match counts, not a subclass.
		for(Object nested : NESTED.get()){
			//TODO: maybe I should check if clz is assignable to nested? kind of unsure what the best move here so leave it to future for more testing...
			//if possible we should tell the user that it will not possibly be the same object as it would up being created
			if(clz.equals(nested.getClass())){
				// Returns the enclosing instance itself, so the built graph points back to an
				// object still being filled.
				return Optional.of(nested);
			}
		}
		return Optional.absent();
	}
}
