/*
 * Describes one download of an appliance for XML binding under the root element "applianceExport":
 * the appliance name and version, an operation status and four URIs. A static block adds entries
 * for this class to two shared maps of field names, keyed by class, and has InternalReflectUtils
 * verify them. The URIs are listed as not checked against the database and the status as a
 * non-trivial field. setURIs fills the self, parent and download URIs from an appliance and this
 * object's database id. updateDigest builds the digest from the name.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * <code>Appliance</code> <strong>Download</strong>.
 * 
 */
@XmlRootElement(name = "applianceExport")
public class InternalApplianceExport extends InternalUForgeObject
{
   /**
    * Used here only to trace the start and end of static initialization.
    */
   @XmlTransient
   private final static Logger logger = Logger.getLogger(InternalApplianceExport.class);
   private URI uri;
   private URI parentUri;
   private URI downloadUri;
   private String applianceName;
   private String applianceVersion;
   private InternalOpStatus status;
   private URI location;

   static {
      logger.trace("Static initialization");

      // The map is declared outside this class and shared by every class keyed into it, so it is
      // created only if still null and each class adds its own entry instead of replacing it.
      if (non_checked_db_fields == null)
         non_checked_db_fields = new HashMap<Class, HashSet<String>>();

      HashSet<String> nc = new HashSet<String>();
      nc.add("uri");
      nc.add("parentUri");
      nc.add("downloadUri");
      nc.add("location");
      non_checked_db_fields.put(InternalApplianceExport.class, nc);
      InternalReflectUtils.verifyFields(InternalApplianceExport.class, non_checked_db_fields);

      if (non_trivial_db_fields == null)
         non_trivial_db_fields = new HashMap<Class, HashSet<String>>();

      HashSet<String> nf = new HashSet<String>();
      // The set is put into the map before "status" is added; the map holds the same set, so the
      // later add is still seen.
      non_trivial_db_fields.put(InternalApplianceExport.class, nf);
      nf.add("status");
      InternalReflectUtils.verifyFields(InternalApplianceExport.class, non_trivial_db_fields);

      logger.trace("Statically initialized");
   }

   public InternalApplianceExport()
   {

   }

   public URI getUri()
   {
      return uri;
   }

   public void setUri(URI uri)
   {
      this.uri = uri;
   }

   public URI getParentUri()
   {
      return parentUri;
   }

   public void setParentUri(URI parentUri)
   {
      this.parentUri = parentUri;
   }

   public String getApplianceName()
   {
      return applianceName;
   }

   public void setApplianceName(String applianceName)
   {
      this.applianceName = applianceName;
   }

   public String getApplianceVersion()
   {
      return applianceVersion;
   }

   public void setApplianceVersion(String applianceVersion)
   {
      this.applianceVersion = applianceVersion;
   }

   public InternalOpStatus getStatus()
   {
      return status;
   }

   public void setStatus(InternalOpStatus status)
   {
      this.status = status;
   }

   public void setURIs(InternalAppliance appliance)
   {
      // Example: with an exports URI of .../exports and a database id of 42, this gives
      // .../exports/42 and the download URI .../exports/42/downloads.
      URI uri = UriBuilder.fromUri(appliance.getExportsUri()).path(Long.toString(getDbId())).build();
      this.setParentUri(appliance.getUri());
      this.setDownloadUri(UriBuilder.fromUri(appliance.getExportsUri()).path(Long.toString(getDbId()) + "/downloads").build());
      this.setUri(uri);
   }

   @Override
   public void updateDigest()
   {
      // Only the appliance name feeds the digest; no URI, version or status is part of it.
      setDigest(InternalEncryptUtils.generateDigest(getApplianceName()));
   }

   /**
    * Returns a new, empty instance; no field of this object is copied into it.
    */
   @Override
   public InternalApplianceExport clone()
   {
      InternalApplianceExport e = new InternalApplianceExport();
      return e;
   }

   public URI getDownloadUri()
   {
      return downloadUri;
   }

   public void setDownloadUri(URI downloadUri)
   {
      this.downloadUri = downloadUri;
   }

   public URI getLocation()
   {
      return location;
   }

   public void setLocation(URI uri)
   {
      this.location = uri;
   }
}
