/*
 * Tests NamedEntityCollection, built here from a mixed list. The tests check that it keeps only
 * NamedEntity elements, finds by name, filters and lists names by type, and picks one element per
 * name. They also test UniqueByName, which accepts each name only once. The fixture has duplicate
 * names on purpose, some with the same type and some with different types.
 */
package com.ur.domain.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.polyscope.viewfacade.NamedEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class NamedEntityCollectionTest {

	public static class Variable implements NamedEntity {
		private final String name;

		public Variable(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * A Waypoint is also a Variable, so only a filter on Waypoint tells the two apart.
	 */
	public static class Waypoint extends Variable {
		public Waypoint(String name) {
			super(name);
		}
	}

	private final Variable speed = new Variable("speed");
	private final Waypoint home = new Waypoint("home");
	/**
	 * Two distinct objects share "home", and "approach" is used first by a Variable, then by a
	 * Waypoint.
	 */
	private final Waypoint otherHome = new Waypoint("home");
	private final Variable approach = new Variable("approach");
	private final Waypoint approachPoint = new Waypoint("approach");

	/**
	 * The String is not a NamedEntity and is dropped, leaving 5 elements.
	 */
	private final NamedEntityCollection entities = new NamedEntityCollection(
			Arrays.asList(speed, "not named", home, otherHome, approach, approachPoint));

	@Test
	public void keepsOnlyNamedEntitiesAndFindsTheFirstByName() {
		assertEquals(5, entities.size());
		assertSame(home, entities.get("home"));
		assertNull(entities.get("missing"));
	}

	@Test
	public void namesOfTypeKeepsDuplicatesAndFilterByTypeCopies() {
		// Names come in the order added, duplicates kept.
		assertEquals(Arrays.asList("home", "home", "approach"), new ArrayList<String>(entities.namesOfType(Waypoint.class)));

		NamedEntityCollection waypoints = entities.filterByType(Waypoint.class);
		// The filtered collection is a copy, so adding to it leaves the source at 5.
		waypoints.add(new Waypoint("extra"));
		assertEquals(4, waypoints.size());
		assertEquals(5, entities.size());
	}

	@Test
	public void distinctByNameIsDecidedBeforeTheTypeFilter() {
		List<NamedEntity> distinct = entities.sortAndSelectDistinctByName();
		// The result is sorted by name, and for each name the first element added wins.
		assertEquals(Arrays.asList(approach, home, speed), distinct);

		// "approach" is kept as the Variable, which hides the Waypoint of that name
		assertEquals(Arrays.asList(home), entities.sortAndSelectDistinctByNameAndType(Waypoint.class));
	}

	@Test
	public void uniqueByNameAcceptsEachNameOnce() {
		// Each test call remembers the name, so a later entity with the same name is rejected even
		// if it is another object.
		UniqueByName<NamedEntity> unique = new UniqueByName<NamedEntity>();
		assertTrue(unique.test(home));
		assertFalse(unique.test(otherHome));
		assertTrue(unique.test(speed));
	}
}
