/*
 * Holds a workspace as the client API sees it and converts it to and from InternalWorkspace. The
 * workspace has a name, URIs for its organization, templates, memberships and comments, a template
 * count and a Membership. toApi copies the scalar fields and converts the membership through
 * Membership.toApi, and fromApi copies them back, converting the membership only when it is
 * present. Only name, orgUri and myMembership have public setters; toApi fills the rest. dbId also
 * has a private getter, so it passes through both conversions but cannot be read from outside the
 * class.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalWorkspace;

import java.net.URI;
import java.util.Date;

public class Workspace implements UForgeClientObject {
   private long dbId;
   private URI uri;
   private String name;
   private URI orgUri;
   private URI templatesUri;
   private URI membershipsUri;
   private URI commentsUri;
   private Date created;
   private Date lastModified;
   private String digest;
   /**
    * A long count that stays 0 until toApi sets it, since its setter is private.
    */
   private long nbTemplates;
   private Membership myMembership;

   public Date getCreated() {
      return created;
   }

   private void setCreated(Date created) {
      this.created = created;
   }

   /**
    * The getter is private, so within this class dbId is read only by fromApi.
    */
   private long getDbId() {
      return dbId;
   }

   private void setDbId(long dbId) {
      this.dbId = dbId;
   }

   public Date getLastModified() {
      return lastModified;
   }

   private void setLastModified(Date lastModified) {
      this.lastModified = lastModified;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public URI getOrgUri() {
      return orgUri;
   }

   /**
    * The argument, whatever its name, is stored as orgUri, which both conversions copy.
    */
   public void setOrgUri(URI spaceUri) {
      this.orgUri = spaceUri;
   }

   public URI getUri() {
      return uri;
   }

   private void setUri(URI uri) {
      this.uri = uri;
   }

   public URI getCommentsUri() {
      return commentsUri;
   }

   private void setCommentsUri(URI commentsUri) {
      this.commentsUri = commentsUri;
   }

   public URI getTemplatesUri() {
      return templatesUri;
   }

   private void setTemplatesUri(URI templatesUri) {
      this.templatesUri = templatesUri;
   }

   public URI getMembershipsUri() {
      return membershipsUri;
   }

   private void setMembershipsUri(URI membersUri) {
      this.membershipsUri = membersUri;
   }

   public String getDigest() {
      return digest;
   }

   private void setDigest(String digest) {
      this.digest = digest;
   }

   public long getNbTemplates() {
      return nbTemplates;
   }

   private void setNbTemplates(long nbTemplates) {
      this.nbTemplates = nbTemplates;
   }

   public Membership getMyMembership() {
      return myMembership;
   }

   public void setMyMembership(Membership myMembership) {
      this.myMembership = myMembership;
   }

   /**
    * Null gives null; other objects are cast to InternalWorkspace, and a different type throws
    * ClassCastException.
    */
   public static Workspace toApi(Object obj) {
      if (obj == null) {
         return null;
      }
      InternalWorkspace oInternal = (InternalWorkspace) obj;
      Workspace o = new Workspace();
      o.setCreated(oInternal.getCreated());
      o.setDbId(oInternal.getDbId());
      o.setDigest(oInternal.getDigest());
      o.setLastModified(oInternal.getLastModified());
      o.setName(oInternal.getName());
      o.setNbTemplates(oInternal.getNbTemplates());
      o.setOrgUri(oInternal.getOrgUri());
      o.setTemplatesUri(oInternal.getTemplatesUri());
      o.setUri(oInternal.getUri());
      o.setCommentsUri(oInternal.getCommentsUri());
      o.setMembershipsUri(oInternal.getMembershipsUri());
      // The internal membership is handed to Membership.toApi as is, null included, rather than
      // being copied.
      o.setMyMembership(Membership.toApi(oInternal.getMyMembership()));
      return o;
   }

   @Override
   public InternalWorkspace fromApi() {
      InternalWorkspace o = new InternalWorkspace();
      o.setCreated(this.getCreated());
      o.setDbId(this.getDbId());
      o.setDigest(this.getDigest());
      o.setLastModified(this.getLastModified());
      o.setName(this.getName());
      o.setNbTemplates(this.getNbTemplates());
      o.setOrgUri(this.getOrgUri());
      o.setTemplatesUri(this.getTemplatesUri());
      o.setUri(this.getUri());
      o.setCommentsUri(this.getCommentsUri());
      o.setMembershipsUri(this.getMembershipsUri());
      // A null membership stays unset on the internal object instead of calling fromApi on it.
      if (this.getMyMembership() != null) {
         o.setMyMembership(this.getMyMembership().fromApi());
      }
      return o;
   }

   @Override
   public String toString() {
      return InternalGenericsUtils.toString(fromApi());
   }
}
