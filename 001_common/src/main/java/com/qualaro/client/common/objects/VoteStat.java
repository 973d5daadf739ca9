/*
 * Holds a float rating with a login name, a parent URI and record metadata, and copies them field
 * by field to and from InternalVoteStat. Only the rating has a public setter, so the other fields
 * come from toApi. Unlike the other types here it does not override toString.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalVoteStat;

import java.net.URI;
import java.util.Date;

public class VoteStat implements UForgeClientObject {
   private long dbId;
   private Date lastModified;
   private Date created;
   private String digest;
   private URI uri;
   private URI parentUri;
   /**
    * A primitive float, 0.0 until set, and both conversions copy it unchanged.
    */
   private float rating;
   private String loginName;

   public long getDbId() {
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

   public String getDigest() {
      return digest;
   }

   private void setDigest(String digest) {
      this.digest = digest;
   }

   public Date getCreated() {
      return created;
   }

   private void setCreated(Date created) {
      this.created = created;
   }

   public URI getParentUri() {
      return parentUri;
   }

   private void setParentUri(URI parentUri) {
      this.parentUri = parentUri;
   }

   public float getRating() {
      return rating;
   }

   /**
    * The only public setter, so the rating is the one value a caller can change before calling
    * fromApi.
    */
   public void setRating(float rating) {
      this.rating = rating;
   }

   public URI getUri() {
      return uri;
   }

   private void setUri(URI uri) {
      this.uri = uri;
   }

   public String getLoginName() {
      return loginName;
   }

   private void setLoginName(String loginName) {
      this.loginName = loginName;
   }

   public static VoteStat toApi(Object obj) {
      // Null gives null; any other object is cast to InternalVoteStat, and a different type throws
      // ClassCastException.
      if (obj == null) {
         return null;
      }
      InternalVoteStat oInternal = (InternalVoteStat) obj;
      VoteStat o = new VoteStat();
      o.setDbId(oInternal.getDbId());
      o.setLastModified(oInternal.getLastModified());
      o.setCreated(oInternal.getCreated());
      o.setDigest(oInternal.getDigest());
      o.setUri(oInternal.getUri());
      o.setParentUri(oInternal.getParentUri());
      o.setRating(oInternal.getRating());
      o.setLoginName(oInternal.getLoginName());
      return o;
   }

   /**
    * Builds a new internal object with the same eight values, and null references pass through
    * unchanged.
    */
   @Override
   public InternalVoteStat fromApi() {
      InternalVoteStat o = new InternalVoteStat();
      o.setDbId(this.getDbId());
      o.setLastModified(this.getLastModified());
      o.setCreated(this.getCreated());
      o.setDigest(this.getDigest());
      o.setUri(this.getUri());
      o.setParentUri(this.getParentUri());
      o.setRating(this.getRating());
      o.setLoginName(this.getLoginName());
      return o;
   }

}
