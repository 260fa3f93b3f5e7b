/*
 * Callback interface that a naming service notifies with NamingEvent instances.
 */
package com.ur.domain.services;

public interface NamingServiceListener
{
	void onNamingEvent( NamingEvent namingEvent );
}
