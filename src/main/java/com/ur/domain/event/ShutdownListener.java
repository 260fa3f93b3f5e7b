package com.ur.domain.event;

/**
 * Interface for a class that cleans up things before the controller shuts down
 * 
 */
public interface ShutdownListener {
    /**
     * Called when the controller is shutting down.
     * 
     */
    void cleanUp();
}
