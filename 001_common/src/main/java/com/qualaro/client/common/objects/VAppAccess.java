/*
 * Carries license data for a machine (license key, license contents, machine id, expiry date and
 * an allowed flag) plus record metadata, and copies every field one-to-one to and from
 * InternalVAppAccess. The created, digest and lastModified setters are private, so only toApi
 * fills those fields, while the license fields have public setters. toString prints the internal
 * form that fromApi builds.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalVAppAccess;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

@NotToDocument
public class VAppAccess implements UForgeClientObject {
   private final static Logger logger = Logger.getLogger(VAppAccess.class);

   private String digest;
   private Date lastModified;
   private Date created;
   private String licenseKey;
   private String licenseContents;
   private String machineId;
   private URI uri;
   private Date expires;
   /**
    * A primitive, so it is false until set, and both conversions copy it as is.
    */
   private boolean allowed;

   public Date getCreated() {
      return created;
   }

   /**
    * Private like the digest and lastModified setters, so these three metadata fields are set only
    * by toApi inside this class.
    */
   private void setCreated(Date created) {
      this.created = created;
   }

   public String getDigest() {
      return digest;
   }

   private void setDigest(String digest) {
      this.digest = digest;
   }

   public Date getLastModified() {
      return lastModified;
   }

   private void setLastModified(Date lastModified) {
      this.lastModified = lastModified;
   }

   public String getLicenseContents() {
      return licenseContents;
   }

   public void setLicenseContents(String licenseContents) {
      this.licenseContents = licenseContents;
   }

   public String getLicenseKey() {
      return licenseKey;
   }

   public void setLicenseKey(String licenseKey) {
      this.licenseKey = licenseKey;
   }

   public String getMachineId() {
      return machineId;
   }

   public void setMachineId(String machineId) {
      this.machineId = machineId;
   }

   public URI getUri() {
      return uri;
   }

   public void setUri(URI uri) {
      this.uri = uri;
   }

   public Date getExpires() {
      return expires;
   }

   public void setExpires(Date expires) {
      this.expires = expires;
   }

   public boolean isAllowed() {
      return allowed;
   }

   public void setAllowed(boolean allowed) {
      this.allowed = allowed;
   }

   /**
    * Null gives null; anything else is cast to InternalVAppAccess, and another type throws
    * ClassCastException. All nine fields are copied without conversion or null checks.
    */
   public static VAppAccess toApi(Object obj) {
      if (obj == null) {
         return null;
      }
      InternalVAppAccess oInternal = (InternalVAppAccess) obj;
      VAppAccess o = new VAppAccess();
      o.setCreated(oInternal.getCreated());
      o.setDigest(oInternal.getDigest());
      o.setLastModified(oInternal.getLastModified());
      o.setLicenseContents(oInternal.getLicenseContents());
      o.setLicenseKey(oInternal.getLicenseKey());
      o.setMachineId(oInternal.getMachineId());
      o.setUri(oInternal.getUri());
      o.setExpires(oInternal.getExpires());
      o.setAllowed(oInternal.isAllowed());
      return o;
   }

   /**
    * The reverse of toApi: the same nine fields, each copied through its getter into a new
    * internal object, with nothing skipped for null.
    */
   @Override
   public InternalVAppAccess fromApi() {
      InternalVAppAccess o = new InternalVAppAccess();
      o.setCreated(this.getCreated());
      o.setDigest(this.getDigest());
      o.setLastModified(this.getLastModified());
      o.setLicenseContents(this.getLicenseContents());
      o.setLicenseKey(this.getLicenseKey());
      o.setMachineId(this.getMachineId());
      o.setUri(this.getUri());
      o.setExpires(this.getExpires());
      o.setAllowed(this.isAllowed());
      return o;
   }

   @Override
   public String toString() {
      return InternalGenericsUtils.toString(fromApi());
   }
}
