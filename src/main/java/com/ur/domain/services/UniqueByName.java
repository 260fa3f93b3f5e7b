package com.ur.domain.services;

import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.util.Predicate;

import java.util.HashSet;

/**
 * Stateful predicate that accepts an element only the first time its name is
 * tested, so a new instance is needed for each use.
 */
@SuppressWarnings("rawtypes")
public class UniqueByName<T extends NamedEntity> implements Predicate<T> {

	/**
	 * Grows with every distinct name seen and is never cleared.
	 */
	private HashSet<String> names = new HashSet<String>();

	@Override
	public boolean test(T t) {
		// HashSet.add returns false for a name already seen, which makes the predicate reject
		// repeats.
		return names.add(t.getName());
	}

}
