package com.pelvetia.testdatabuilder.core.introspectors.helper;

import com.pelvetia.testdatabuilder.core.DataBuilderStore;
import com.pelvetia.testdatabuilder.core.cmds.Cmd;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.List;

/**
 Collection of help methods for when making a {@link com.pelvetia.testdatabuilder.core.introspectors.Introspector} that
 needs to run the command builder to make a nested class
 */
public class NestedIntrospectorHelper {

	/**
	 Some awesome logic to figure out if we are going to need to find and build classes from the command builder

	 If we meet a stack overflow we will return the nested object we have detected, this is a theoretical fix and may
	 not be correct. Only test cases can prove this works.

	 @param clz class we are searching for
	 @param inst instance of object we are searching in, this is usually the nested object for a targeted field
	 @param cmd command to run if we find some fields that need to be made for this class, the point to
	 PreBuilder
	 @return return a lists of objects that were created or were ready from this class
	 */
	public static List<Object> findClasses(Class<?> clz, Object inst, Cmd cmd){

		// Checked first, so an object of exactly clz that is still being built is reused instead
		// of recursing.
		Optional<Object> possibleNestedObject = IntrospectorStore.getDuplicateNested(clz);

		//if we found a match in nested...
		if(possibleNestedObject.isPresent()){

			//if we meet a stack overflow we will return the nested object we have detected, this is a theoretical fix and may not be correct. Only test cases can prove this works.
			return Lists.newArrayList(possibleNestedObject.get());
		}


		// Builds only when nothing is stored under clz on this thread yet; otherwise the existing
		// objects are reused.
		if(!DataBuilderStore.store().builtObjects.containsKey(clz)){
			//helps prevent stack overflow if the same object is going to be created in the future
			IntrospectorStore.NESTED.get().push(inst);
			try{
				cmd.build();
			}finally{
				// Keeps the deque holding only objects whose build is still in progress.
				IntrospectorStore.NESTED.get().pop();
			}
		}

		// Empty when the command stored its objects under a different class key.
		return Lists.newArrayList(DataBuilderStore.store().builtObjects.get(clz));
	}
}
