package com.ur.domain.services;

import static ch.lambdaj.Lambda.convert;
import static ch.lambdaj.Lambda.filter;
import static ch.lambdaj.Lambda.having;
import static ch.lambdaj.Lambda.on;
import static ch.lambdaj.Lambda.select;
import static ch.lambdaj.Lambda.selectDistinct;
import static ch.lambdaj.Lambda.sort;
import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.instanceOf;

import ch.lambdaj.function.convert.PropertyExtractor;

import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.util.TypeFilteringCollection;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Class that holds elements that implement the {@link NamedEntity} interface and furthermore
 * provides the interfaces to access elements by their name.
 * 
 */
public class NamedEntityCollection extends TypeFilteringCollection<Object, NamedEntity> {

    /**
     * Lambdaj proxy that records the getName property, so selections and sorts can refer to the
     * name without reflection strings.
     */
    private static final String NAME = on(NamedEntity.class).getName();

    /**
     * Orders by natural String order of names; a null name would throw here.
     */
    private static final Comparator<NamedEntity> BY_NAME = new Comparator<NamedEntity>() {

        public int compare(final NamedEntity o1, final NamedEntity o2) {
            return o1.getName().compareTo(o2.getName());
        }
    };

    public NamedEntityCollection() {
        super(NamedEntity.class);
    }

    /**
     * Each element goes through add, so the type filter of the superclass decides which objects
     * are kept.
     */
    public NamedEntityCollection(final Iterable<?> iterable) {
        super(NamedEntity.class);
        for (final Object each : iterable) {
            add(each);
        }
    }

    /**
     * Gets an element by its name
     * 
     * @param byName
     *            the name of the element to get
     * @return the element with the right name, or null if no element with that name exists
     */
    @SuppressWarnings("unchecked")
    public <T extends NamedEntity> T get(final String byName) {
        // Matches by exact name; with duplicate names only the first in iteration order is
        // returned.
        List<Object> result = select(this, having(NAME, equalTo(byName)));
        if (result.isEmpty()) {
            return null;
        }
        // The cast is unchecked, so a caller asking for the wrong subtype fails later with a
        // ClassCastException.
        return (T) result.get(0);
    }

    /**
     * Collects the names of elements of provided type
     * 
     * @param type
     *            the type of the elements whose names are collected
     * @return names of all elements of provided types
     */
    public <T extends NamedEntity> Collection<String> namesOfType(final Class<T> type) {
        // Duplicates are kept; two elements sharing a name yield that name twice.
        return convert(filter(instanceOf(type), this), new PropertyExtractor<NamedEntity, String>("name"));
    }

    /**
     * Makes a copy of this collection that only has elements of the right type
     * 
     * @param type
     *            the type of the elements to keep
     * @return the right sub collection
     */
    public <T extends NamedEntity> NamedEntityCollection filterByType(final Class<T> type) {
        // The result is a new collection, so later changes to it do not affect this one.
        return new NamedEntityCollection(filter(instanceOf(type), this));
    }

    /**
     * Returns a sorted list of the elements of provided type, distinct by their name
     * 
     * @param type
     *            the type of the elements to return
     */
    public <T extends NamedEntity> List<T> sortAndSelectDistinctByNameAndType(final Class<T> type) {
        // Distinctness is decided before the type filter, so an element of another type can hide a
        // same-named element of the requested type.
        return filter(instanceOf(type), sortAndSelectDistinctByName());
    }

    /**
     * Returns a sorted list of the elements of this collection, distinct by their name
     * 
     */
    public <T extends NamedEntity> List<T> sortAndSelectDistinctByName() {
        // selectDistinct keeps one element per name as judged by BY_NAME, then the result is
        // sorted by name.
        return sort(selectDistinct(this, BY_NAME), NAME);
    }

}
