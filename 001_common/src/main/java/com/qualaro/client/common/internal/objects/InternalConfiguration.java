package com.qualaro.client.common.internal.objects;

import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.Set;

/**
 * Define internal conf management
 * 
 */
public interface InternalConfiguration {
	
	/**
	 * Get configuration property by name
	 * 
	 * @param key
	 *            to obtain property
	 * @return property value
	 */
	Object getProperty(String key);

	/**
	 * Get all configuration properties
	 * 
	 * @return configuration properties
	 */
	Set<Map.Entry<String, Object>> getAllProperties();
	
	//Listener Methods
	
	/**
	 * Adds a PropertyChangeListener to the listener list for all properties
	 * 
	 * @param listener, add a listener
	 */
	void addPropertyChangeListener( PropertyChangeListener listener );
	
	/**
	 * Removes a PropertyChangeListener from the listener list for all properties
	 * 
	 * @param listener, remove the listener
	 * @return A boolean value
	 */
	boolean removePropertyChangeListener( PropertyChangeListener listener );


}
