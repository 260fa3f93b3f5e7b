/*
 * Carries no data and only serves as the event type passed to naming listeners.
 */
package com.ur.domain.services;

public class NamingEvent {
}
