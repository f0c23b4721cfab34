package com.pelvetia.testdatabuilder.core;

import com.pelvetia.testdatabuilder.core.cmds.Cmd;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.Collections;
import java.util.List;

/**
 Static variables used in the data builder framework

 Uses a ThreadLocal to retrieve {@link DataBuilderStore}

 Synchronizes all lists and multimaps to allow concurrent access (only allows one thread at any time access)
 */
public class DataBuilderStore {

	/**
	 * Private so instances only come from STORE.
	 */
	private DataBuilderStore(){
	}

	/** Holds one store instance per thread */
	public static final ThreadLocal<DataBuilderStore> STORE = new ThreadLocal<DataBuilderStore>(){
		@Override
		protected DataBuilderStore initialValue(){
			return new DataBuilderStore();
		}
	};

	/** commands to build objects */
	public final List<Cmd> commands = Collections.synchronizedList(Lists.<Cmd>newLinkedList());
	/** objects that have been made so far from the command chain */

	public final Multimap<Class<?>, Object> builtObjects = Multimaps.synchronizedMultimap(ArrayListMultimap.<Class<?>, Object>create());

	/** clears the {@link #commands} and {@link #builtObjects} from thread local */
	public void reset(){
		// Clears the calling thread's store, which is not this instance when called on a store
		// taken from another thread.
		DataBuilderStore.store().commands.clear();
		DataBuilderStore.store().builtObjects.clear();
	}

	/** Returns a stored version (single instance created for each thread) of the data builder store */
	public static DataBuilderStore store(){
		return STORE.get();
	}
}
