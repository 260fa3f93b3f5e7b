package com.ur.polyscope.viewfacade;

/**
 * Something that the user knows by its name.
 */
public interface NamedEntity {
	/**
	 * Names need not be unique; two entities may share one.
	 */
	String getName();
}
