/*
 * Remembers which target each source object has been converted to, so converters sharing one
 * context can look up an earlier result.
 */
package es.ja.chie.backoffice.business.converter.comun;

import java.util.HashMap;

import org.apache.axis.utils.IdentityHashMap;

public class ContextConverter {
	
	/**
	 * Keyed by the source objects; lookup of an unregistered source gives null, and adding a
	 * source again replaces its target.
	 */
	private HashMap<Object, Object> instances = new IdentityHashMap();
	
	public Object getConvertedInstance(Object source) {
		return instances.get(source);
	}
	
	public void addConvertedInstance(Object source, Object target) {
		instances.put(source, target);
	}

}
