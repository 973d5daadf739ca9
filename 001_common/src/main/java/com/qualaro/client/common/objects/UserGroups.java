/*
 * Wraps a set of UserGroup objects for the client API and converts it to and from
 * InternalUserGroups, one element at a time through UserGroup.toApi and UserGroup.fromApi.
 * toString prints the internal form that fromApi builds.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalUserGroup;
import com.qualaro.client.common.internal.objects.InternalUserGroups;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

public class UserGroups implements UForgeClientObject {

   @XmlTransient
   private static final Logger logger = Logger.getLogger(UserGroups.class);
   private Set<UserGroup> userGroup;

   public UserGroups() {
      // A LinkedHashSet keeps insertion order, so groups added by toApi keep the iteration order
      // of the internal objects.
      this.setUserGroups(new LinkedHashSet<UserGroup>());

   }

   public Set<UserGroup> getUserGroups() {
      return userGroup;
   }

   @SuppressWarnings("unused")
   private void setUserGroups(Set<UserGroup> userGroups) {
      this.userGroup = userGroups;
   }

   /**
    * Convert an internal groups element to APIUserGroups.
    *
    * @param obj
    *           - internal object
    * @return APIUserGroups
    */
   public static UserGroups toApi(Object obj) {
      // Null maps to null; anything else is cast to InternalUserGroups, and any other type throws
      // ClassCastException.
      if (obj == null) {
         return null;
      }
      InternalUserGroups oInternal = (InternalUserGroups) obj;
      UserGroups o = new UserGroups();
      for (InternalUserGroup u : oInternal.getObjects()) {
         o.getUserGroups().add(UserGroup.toApi(u));
      }
      return o;
   }

   /**
    * Convert this instance of APIUserGroups to its internal corresponding element.
    *
    * @return an internal user groups element
    */
   @Override
   public InternalUserGroups fromApi() {
      InternalUserGroups o = new InternalUserGroups();
      for (UserGroup u : this.getUserGroups()) {
         // Null groups are skipped rather than converted.
         if (u != null) {
            o.getObjects().add(u.fromApi());
         }
      }
      return o;
   }

   @Override
   public String toString() {
      // Builds a new internal copy on each call, so the text shows the set as it is at that
      // moment.
      return InternalGenericsUtils.toString(fromApi());
   }
}
