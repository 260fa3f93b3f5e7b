package com.ur.util;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A collection that keeps only the elements of one type, in the order they were added.
 */
public class TypeFilteringCollection<E, T> extends AbstractCollection<E> {

	/**
	 * Filtering is by T, so E may be wider than the kept type.
	 */
	private final Class<T> type;
	private final List<E> elements = new ArrayList<E>();

	public TypeFilteringCollection(Class<T> type) {
		this.type = type;
	}

	/** @return true when the element is of the kept type, and so added */
	@Override
	public boolean add(E element) {
		// Other types and null are refused with false, as isInstance(null) is false.
		return type.isInstance(element) && elements.add(element);
	}

	@Override
	public Iterator<E> iterator() {
		return elements.iterator();
	}

	@Override
	public int size() {
		return elements.size();
	}
}
