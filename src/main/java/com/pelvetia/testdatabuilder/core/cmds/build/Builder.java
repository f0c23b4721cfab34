package com.pelvetia.testdatabuilder.core.cmds.build;

import java.util.List;

/** Interface definition for a generic builder */
public interface Builder<T>{

	/**
	 Method to build blank entities, no nested classes should be built in this call!!

	 @param count the amount to create
	 @return list of created objects
	 */
	List<Object> make(int count);

	/** clz used to create this object */
	Class<T> getClz();
}
