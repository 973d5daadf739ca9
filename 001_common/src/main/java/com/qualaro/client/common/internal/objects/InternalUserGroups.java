/*
 * XML collection of user groups.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="userGroups")
public class InternalUserGroups extends InternalUForgeObjects<InternalUserGroup> {
	@Override
	@XmlElement(name="userGroup")
	public Set<InternalUserGroup> getObjects() {
		return objects;
	}

	/**
	 * Relies on toBasicUserGroupInfo changing each group in place; the value assigned to ug is
	 * that same group and goes unused.
	 */
	public InternalUserGroups toBasicUserGroupsInfo(){
		for(InternalUserGroup ug : getObjects() ){
			ug = ug.toBasicUserGroupInfo();
		}
		return this;
	}
}
