/*
 * Describes an architecture for XML binding under the root element "architecture". A static block
 * registers empty sets of unchecked and non-trivial field names for this class in shared maps,
 * then has them verified. The constructor gives every new instance the same digest, built from a
 * fixed string. updateDigest then replaces it with one built from the database id.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "architecture")
public class InternalArchitecture extends InternalUForgeObject
{
   @XmlTransient
   private final static Logger logger = Logger.getLogger(InternalArchitecture.class);

   static {
      logger.trace("Static initialization");

      if (non_checked_db_fields == null)
         non_checked_db_fields = new HashMap<Class, HashSet<String>>();

      // Both sets registered here are empty, so no field of this class is listed in either map.
      HashSet<String> nc = new HashSet<String>();
      non_checked_db_fields.put(InternalArchitecture.class, nc);
      InternalReflectUtils.verifyFields(InternalArchitecture.class, non_checked_db_fields);

      if (non_trivial_db_fields == null)
         non_trivial_db_fields = new HashMap<Class, HashSet<String>>();

      HashSet<String> nf = new HashSet<String>();
      non_trivial_db_fields.put(InternalArchitecture.class, nf);
      InternalReflectUtils.verifyFields(InternalArchitecture.class, non_trivial_db_fields);

      logger.trace("Statically initialized");
   }

   public InternalArchitecture()
   {
      // Every new instance gets the digest of the same fixed string, whatever its state, until
      // updateDigest is called.
      setDigest(InternalEncryptUtils.generateDigest("Architecture"));
   }

   @Override
   public void updateDigest()
   {
      // Example: a database id of 3 gives the digest of the string "3".
      setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
   }
}
