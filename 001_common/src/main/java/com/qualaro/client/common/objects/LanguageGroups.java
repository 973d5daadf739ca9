/*
 * Holds a set of LanguageGroup objects, with no conversion to or from internal objects; toString
 * reports the feature as unsupported.
 */
package com.qualaro.client.common.objects;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * UForge Language Groups object wrapper - Representation of UForge PkgGroupsDto object
 */
public class LanguageGroups  {

	private static final Logger logger = Logger.getLogger(LanguageGroups.class);

	private Set<LanguageGroup> languageGroups;

	public LanguageGroups() {
		this.setLanguageGroups(new HashSet<LanguageGroup>());
	}

	public Set<LanguageGroup> getLanguageGroups() {
		return languageGroups;
	}

	/**
	 * Clears and refills the set already held, so it relies on the constructor having assigned one
	 * first.
	 */
	private void setLanguageGroups(List<LanguageGroup> lgs) {
		languageGroups.clear();
		languageGroups.addAll(lgs);
	}

	private void setLanguageGroups(Set<LanguageGroup> lgs) {
		languageGroups = lgs;
	}


	@Override
	public String toString(){
		return "No longer supported since UForge 3.3.0";
		
	}

}
