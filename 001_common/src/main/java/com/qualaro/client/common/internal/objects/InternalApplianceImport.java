/*
 * Describes one appliance import (an upload) for XML binding under the root element
 * "applianceImport", with reference, parent, upload and self URIs and three flags. Its static
 * block registers, in shared maps keyed by class, field names that are not checked against the
 * database and "status" as a non-trivial field, then has InternalReflectUtils verify each map.
 * setURIs derives the self URI from a root path and the database id, and derives the upload URI
 * from that self URI.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * <code>ApplianceImport</code> <strong>Upload</strong>.
 * 
 */
@XmlRootElement(name = "applianceImport")
public class InternalApplianceImport extends InternalUForgeUploadObject
{
   @XmlTransient
   private final static Logger logger = Logger.getLogger(InternalApplianceImport.class);
   private URI referenceUri;
   private URI parentUri;
   private URI uploadUri;
   /**
    * The self URI is excluded from XML binding on the field itself; getUri overrides an inherited
    * getter.
    */
   @XmlTransient
   private URI uri;
   private boolean imported;
   /**
    * force_rw and useMajor are plain flags; no logic in this class reads them.
    */
   private boolean force_rw;
   private boolean useMajor;

   static {
      logger.trace("Static initialization");

      if (non_checked_db_fields == null)
         non_checked_db_fields = new HashMap<Class, HashSet<String>>();

      HashSet<String> nc = new HashSet<String>();
      nc.add("referenceUri");
      nc.add("parentUri");
      nc.add("uploadUri");
      // The imported flag is listed as not checked against the database, along with the three
      // URIs.
      nc.add("imported");
      non_checked_db_fields.put(InternalApplianceImport.class, nc);
      InternalReflectUtils.verifyFields(InternalApplianceImport.class, non_checked_db_fields);

      if (non_trivial_db_fields == null)
         non_trivial_db_fields = new HashMap<Class, HashSet<String>>();

      HashSet<String> nf = new HashSet<String>();
      // The set is put before "status" is added; the map keeps the same set, so the added name is
      // still present.
      non_trivial_db_fields.put(InternalApplianceImport.class, nf);
      nf.add("status");
      InternalReflectUtils.verifyFields(InternalApplianceImport.class, non_trivial_db_fields);

      logger.trace("Statically initialized");
   }

   public InternalApplianceImport()
   {

   }

   public URI getParentUri()
   {
      return parentUri;
   }

   public void setParentUri(URI parentUri)
   {
      this.parentUri = parentUri;
   }

   /**
    * Example: a root of .../imports and a database id of 7 give .../imports/7 and the upload URI
    * .../imports/7/uploads.
    */
   public void setURIs(URI rootPath)
   {
      setUri(UriBuilder.fromUri(rootPath).path(Long.toString(this.getDbId())).build());
      // The upload URI is read back through getUri, so setUri above must run first.
      setUploadUri(UriBuilder.fromUri(getUri()).path("/uploads").build());
   }

   @Override
   public void updateDigest()
   {
      // The digest is built from "import" plus a random int, so it uses no field of this object
      // and can differ between calls.
      setDigest(InternalEncryptUtils.generateDigest("import" + new Random().nextInt()));
   }

   @Override
   public InternalApplianceImport clone()
   {
      // Returns a new, empty instance; nothing is copied from this one.
      InternalApplianceImport i = new InternalApplianceImport();
      return i;
   }

   public URI getReferenceUri()
   {
      return referenceUri;
   }

   public void setReferenceUri(URI referenceUri)
   {
      this.referenceUri = referenceUri;
   }

   public URI getUploadUri()
   {
      return uploadUri;
   }

   public void setUploadUri(URI uploadUri)
   {
      this.uploadUri = uploadUri;
   }

   @Override
   public URI getUri()
   {
      return uri;
   }

   public void setUri(URI uri)
   {
      this.uri = uri;
   }

   public boolean isImported()
   {
      return imported;
   }

   public void setImported(boolean imported)
   {
      this.imported = imported;
   }

   public boolean isForce_rw()
   {
      return force_rw;
   }

   public void setForce_rw(boolean force_rw)
   {
      this.force_rw = force_rw;
   }

   public boolean isUseMajor()
   {
      return this.useMajor;
   }

   public void setUseMajor(boolean useMajor)
   {
      this.useMajor = useMajor;
   }
}
