/*
 * Wraps a set of APIKeyPair objects and converts the whole collection to and from
 * InternalAPIKeyPairs by passing each element to APIKeyPair's own conversion. toString first
 * converts to the internal form and then formats it with InternalGenericsUtils.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalAPIKeyPair;
import com.qualaro.client.common.internal.objects.InternalAPIKeyPairs;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class APIKeyPairs {
	private final static Logger logger = Logger.getLogger(APIKeyPairs.class);
	
	private Set<APIKeyPair> apiKeyPairs;

	public APIKeyPairs() {
		// Starting with an empty set lets toApi add to getApiKeyPairs() directly, without a null
		// check.
		setApiKeyPairs(new HashSet<APIKeyPair>());
	}
	
	public Set<APIKeyPair> getApiKeyPairs() {
		return apiKeyPairs;
	}

	public void setApiKeyPairs(Set<APIKeyPair> apiKeyPairs) {
		this.apiKeyPairs = apiKeyPairs;
	}
	
	public void print(){
		InternalGenericsUtils.print(this);
	}
	
	public static APIKeyPairs toApi (Object obj){
		if (obj == null)
			return null;
		InternalAPIKeyPairs oInternal = (InternalAPIKeyPairs)obj;
		// Create the returned object
		APIKeyPairs o = new APIKeyPairs();
		// Add all key pairs
		for (InternalAPIKeyPair c: oInternal.getObjects())
			o.getApiKeyPairs().add(APIKeyPair.toApi(c));
		return o;
	}
	
	public InternalAPIKeyPairs fromApi (){
		InternalAPIKeyPairs o = new InternalAPIKeyPairs();
		for (APIKeyPair c: this.getApiKeyPairs()){
			// Null entries are skipped, so the internal collection can hold fewer objects than
			// this set.
			if (c != null)
				o.getObjects().add(c.fromApi());
		}
		return o;
	}
	
	@Override
	public String toString (){
		return InternalGenericsUtils.toString(this.fromApi());
	}
}
