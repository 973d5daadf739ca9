/*
 * Holds a user group as the client API exposes it and converts it to and from InternalUserGroup.
 * toApi copies each scalar field and passes the admin and every member through User.toApi, while
 * fromApi goes the other way through User.fromApi. Members live in a set that the no-arg
 * constructor creates, and toApi adds to that set. Most setters are private, so outside code gets
 * filled-in groups from toApi rather than setting those fields itself.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalUser;
import com.qualaro.client.common.internal.objects.InternalUserGroup;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class UserGroup implements UForgeClientObject {
   private long dbId;
   private Date lastModified;
   private Date created;
   private String digest;
   private URI uri;
   private URI membersUri;
   private int partner;
   private User admin;
   /**
    * The no-arg constructor starts this as an empty HashSet, and every constructor runs through
    * it.
    */
   private Set<User> members;

   public UserGroup() {
      setMembers(new HashSet<User>());
   }

   /**
    * Custom constructor.
    *
    * @param adminLogin
    *           the admin login name.
    * @param adminEmail
    *           the admin email.
    */
   public UserGroup(String adminLogin, String adminEmail) {
      // This call comes first so the members set exists. Every other field keeps its default: dbId
      // and partner are 0, and the dates, digest and URIs are null.
      this();
      // The admin is a new User that holds only the given login name and email.
      this.admin = new User();
      this.admin.setLoginName(adminLogin);
      this.admin.setEmail(adminEmail);
   }

   public long getDbId() {
      return dbId;
   }

   @SuppressWarnings("unused")
   private void setDbId(long dbId) {
      this.dbId = dbId;
   }

   public User getAdmin() {
      return admin;
   }

   @SuppressWarnings("unused")
   private void setAdmin(User admin) {
      this.admin = admin;
   }

   /**
    * Returns the set held in the field, so adding to it changes this group; toApi fills the
    * members this way.
    */
   public Set<User> getMembers() {
      return members;
   }

   @SuppressWarnings("unused")
   private void setMembers(Set<User> members) {
      this.members = members;
   }

   /**
    * Walks the members and returns true at the first one whose login name equals userName under
    * String.equals, which is case-sensitive. A null or empty set gives false. For members with
    * logins admin and guest, isMember("guest") is true and isMember("Guest") is false.
    */
   public boolean isMember(String userName) {
      if (this.getMembers() != null && this.getMembers().size() > 0) {
         for (User u : this.getMembers()) {
            if (u.getLoginName().equals(userName)) {
               return true;
            }
         }
      } else {
         return false;
      }
      return false;
   }

   public URI getUri() {
      return uri;
   }

   @SuppressWarnings("unused")
   private void setUri(URI uri) {
      this.uri = uri;
   }

   public URI getMembersUri() {
      return membersUri;
   }

   @SuppressWarnings("unused")
   private void setMembersUri(URI membersUri) {
      this.membersUri = membersUri;
   }

   public int getPartner() {
      return partner;
   }

   @SuppressWarnings("unused")
   private void setPartner(int partner) {
      this.partner = partner;
   }

   public Date getCreated() {
      return created;
   }

   @SuppressWarnings("unused")
   private void setCreated(Date created) {
      this.created = created;
   }

   public String getDigest() {
      return digest;
   }

   @SuppressWarnings("unused")
   private void setDigest(String digest) {
      this.digest = digest;
   }

   public Date getLastModified() {
      return lastModified;
   }

   @SuppressWarnings("unused")
   private void setLastModified(Date lastModified) {
      this.lastModified = lastModified;
   }

   /**
    * Convert internal UserGroup to API user group.
    *
    * @param obj
    *           the internal user group.
    * @return the API user group.
    */
   public static UserGroup toApi(Object obj) {
      // A null input maps to null. Any other object is cast, so a type other than
      // InternalUserGroup throws ClassCastException.
      if (obj == null) {
         return null;
      }
      InternalUserGroup oInternal = (InternalUserGroup) obj;
      UserGroup o = new UserGroup();
      o.setDbId(oInternal.getDbId());
      o.setLastModified(oInternal.getLastModified());
      o.setCreated(oInternal.getCreated());
      o.setDigest(oInternal.getDigest());
      o.setUri(oInternal.getUri());
      o.setMembersUri(oInternal.getMembersUri());
      o.setPartner(oInternal.getPartner());
      // The admin and each member go through User.toApi, and the members are added to the set made
      // by the constructor.
      o.setAdmin(User.toApi(oInternal.getAdmin()));
      for (InternalUser u : oInternal.getMembers()) {
         o.getMembers().add(User.toApi(u));
      }
      return o;
   }

   /**
    * Convert APIUserGroup to internal user group.
    *
    * @return the internal user group
    */
   @Override
   public InternalUserGroup fromApi() {
      // Builds a new internal group and copies the scalar fields straight across.
      InternalUserGroup o = new InternalUserGroup();
      o.setDbId(this.getDbId());
      o.setLastModified(this.getLastModified());
      o.setCreated(this.getCreated());
      o.setDigest(this.getDigest());
      o.setUri(this.getUri());
      o.setMembersUri(this.getMembersUri());
      o.setPartner(this.getPartner());
      // A null admin is left unset instead of calling fromApi on it.
      if (this.getAdmin() != null) {
         o.setAdmin(this.getAdmin().fromApi());
      }
      for (User u : this.getMembers()) {
         // Null entries in members are skipped, so only converted non-null users reach the
         // internal group.
         if (u != null) {
            o.getMembers().add(u.fromApi());
         }
      }
      return o;
   }
}
