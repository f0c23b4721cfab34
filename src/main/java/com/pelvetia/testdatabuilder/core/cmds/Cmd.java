package com.pelvetia.testdatabuilder.core.cmds;

/**
 Defintion for various commands for {@link com.pelvetia.testdatabuilder.core.DataBuilder}
 */
public interface Cmd {
	/** method to run to build resources*/
	void build();

	/** returns a list of classes to be built by this chain of commands */
	Iterable<Class<?>> getClzs();
}
