package com.raltevo.android.vhbuildertools.storage;

import com.raltevo.android.vhbuildertools.event.StoredEvent;

/**
 * Stores events under string keys.
 */
public interface KeyValueStore {
	/**
	 * Stores an event, using some arbitrary string as the key.
	 * @param key a key associated with each value, to be used for deleting them
	 * @param event the event to store
	 */
	void store(String key, StoredEvent event);

	/**
	 * Deletes an event based on its key.
	 * @param key the key of the event
	 */
	void remove(String key);

	/**
	 * Checks whether a value is stored under the given key.
	 */
	public boolean contains(String name);
}
