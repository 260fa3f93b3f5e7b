/*
 * Declares the naming contract for controller entities. It covers registering and deregistering
 * entities, checking names against reserved names and per-type usage and validity, deriving unique
 * and variable-style names, and notifying listeners about naming events.
 */
package com.ur.domain.services;

import com.ur.polyscope.viewfacade.NamedEntity;

import java.util.List;

/**
 * This service handles naming of all types in the controller
 */
public interface NamingService {

	void addListener(NamingServiceListener listener);

	void removeListener(NamingServiceListener listener);

	void setNameOfEntity(NamedEntity entity, String name);

	String toVariableName(String name);

	boolean isReservedName(String name);

	void addReservedName(String name);

	/**
	 * Usage, uniqueness, validity and maximum length are all asked per entity type.
	 */
	boolean isNameUsed(Class<? extends NamedEntity> type, String name);

	String makeUniqueName(Class<? extends NamedEntity> type, String suggestedName);

	/**
	 * Same as the two-argument form, but the caller also supplies a NamedEntityCollection.
	 */
	String makeUniqueName(Class<? extends NamedEntity> type, String suggestedName, NamedEntityCollection names);

	List<NamedEntity> getEntitiesWithName(String name);

	boolean isNameValid(Class<? extends NamedEntity> type, String name);

	int maxNameLength(Class<? extends NamedEntity> type);

	void registerNamedEntity(NamedEntity entity);

	void registerNamedEntities(NamedEntityCollection entities);

	void deregisterNamedEntity(NamedEntity entity);

	void deregisterNamedEntities(NamedEntityCollection entities);

	NamedEntityCollection getAllEntities();

	List<NamedEntity> getAllVariableNamedEntities();

	/**
	 * Receives both the old and the new name alongside the entity.
	 */
	void updateName(NamedEntity entity, String oldName, String newName);
}
