/*
 * A single yes-or-no test on one value.
 */
package com.ur.util;

public interface Predicate<T> {
	boolean test(T t);
}
