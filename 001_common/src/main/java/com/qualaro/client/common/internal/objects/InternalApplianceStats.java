/*
 * Holds appliance statistics for XML binding under the root element "applianceStats": six counters
 * and four sets of InternalStatDataPoint. Each set is wrapped in its own element, and every point
 * inside is written as a "statDataPoint" element. Unlike the other objects here, it extends no
 * base class and declares its own static maps of field names. Its static block adds an empty entry
 * for this class to each map and passes the map to InternalReflectUtils.verifyFields. The TYPE_
 * label strings are public constants that nothing in this class reads.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * <code>ApplianceStats</code>.
 */
@XmlRootElement(name = "applianceStats")
public class InternalApplianceStats
{
   /** TYPE_CREATED. */
   public final static String TYPE_CREATED = "created";

   /** TYPE_IMPORTED_WORKSPACE. */
   public final static String TYPE_IMPORTED_WORKSPACE = "imported from workspace";

   /** TYPE_PURCHASED_MARKETPLACE. */
   public final static String TYPE_PURCHASED_MARKETPLACE = "purchased from marketplace";

   /** TYPE_IMPORTED_SCAN. */
   public final static String TYPE_IMPORTED_SCAN = "imported scan";

   /**
    * Used here only to trace static initialization.
    */
   @XmlTransient
   private final static Logger logger = Logger.getLogger(InternalApplianceStats.class);

   /**
    * The counters come in total and current pairs, but nothing here ties them together; each
    * setter stores any int, including a negative one.
    */
   private int total;
   private int curr;
   private int totalShared;
   private int currShared;
   private int totalSharedPublic;
   private int currSharedPublic;

   /**
    * These maps start as null and are package-private statics of this class alone, since it has no
    * superclass; the static block creates them.
    */
   @SuppressWarnings("rawtypes")
   @XmlTransient
   static HashMap<Class, HashSet<String>> non_checked_db_fields = null;
   @SuppressWarnings("rawtypes")
   @XmlTransient
   static HashMap<Class, HashSet<String>> non_trivial_db_fields = null;

   /** currUsage. */
   private Set<InternalStatDataPoint> currUsage = new HashSet<InternalStatDataPoint>();

   /** totalUsage. */
   private Set<InternalStatDataPoint> totalUsage = new HashSet<InternalStatDataPoint>();

   /** totalOSUsage. */
   private Set<InternalStatDataPoint> totalOSUsage = new HashSet<InternalStatDataPoint>();

   /** currOSUsage. */
   private Set<InternalStatDataPoint> currOSUsage = new HashSet<InternalStatDataPoint>();

   static {
      logger.trace("Static initialization");

      if (non_checked_db_fields == null)
         non_checked_db_fields = new HashMap<Class, HashSet<String>>();

      // An empty set is registered, so no field name of this class is listed as not checked.
      HashSet<String> nc = new HashSet<String>();
      non_checked_db_fields.put(InternalApplianceStats.class, nc);
      InternalReflectUtils.verifyFields(InternalApplianceStats.class, non_checked_db_fields);

      if (non_trivial_db_fields == null)
         non_trivial_db_fields = new HashMap<Class, HashSet<String>>();

      HashSet<String> nf = new HashSet<String>();
      // Also empty: no field of this class is listed as non-trivial.
      non_trivial_db_fields.put(InternalApplianceStats.class, nf);
      InternalReflectUtils.verifyFields(InternalApplianceStats.class, non_trivial_db_fields);

      logger.trace("Statically initialized");
   }

   /**
    * InternalApplianceStats constructor.
    */
   public InternalApplianceStats()
   {
      // The class has no declared superclass, so this calls the Object constructor.
      super();
   }

   public int getTotal()
   {
      return this.total;
   }

   /**
    * @param total
    *           The total to set.
    */
   public void setTotal(int total)
   {
      this.total = total;
   }

   /**
    * @return the curr.
    */
   public int getCurr()
   {
      return this.curr;
   }

   /**
    * @param curr
    *           The curr to set.
    */
   public void setCurr(int curr)
   {
      this.curr = curr;
   }

   /**
    * @return the currUsage.
    */
   @XmlElementWrapper(name = "currUsage")
   @XmlElement(name = "statDataPoint")
   public Set<InternalStatDataPoint> getCurrUsage()
   {
      // Returns the live set, not a copy, so changes made by a caller land in this object.
      return this.currUsage;
   }

   /**
    * @param currUsage
    *           The currUsage to set.
    */
   public void setCurrUsage(Set<InternalStatDataPoint> currUsage)
   {
      // Stores the given reference as is; passing null replaces the default empty set, and the
      // getter then returns null.
      this.currUsage = currUsage;
   }

   /**
    * @return the totalUsage.
    */
   @XmlElementWrapper(name = "totalUsage")
   @XmlElement(name = "statDataPoint")
   public Set<InternalStatDataPoint> getTotalUsage()
   {
      // Like the other sets, this is a HashSet, so points equal by equals and hashCode are kept
      // once.
      return this.totalUsage;
   }

   /**
    * @param totalUsage
    *           The totalUsage to set.
    */
   public void setTotalUsage(Set<InternalStatDataPoint> totalUsage)
   {
      // Replaces the set wholesale; the previous set is dropped, not merged.
      this.totalUsage = totalUsage;
   }

   /**
    * The shared counters follow the same total and current split as the plain counts.
    */
   public int getTotalShared()
   {
      return totalShared;
   }

   public void setTotalShared(int totalShared)
   {
      this.totalShared = totalShared;
   }

   public int getCurrShared()
   {
      return currShared;
   }

   public void setCurrShared(int currShared)
   {
      this.currShared = currShared;
   }

   public int getTotalSharedPublic()
   {
      return totalSharedPublic;
   }

   public void setTotalSharedPublic(int totalSharedPublic)
   {
      this.totalSharedPublic = totalSharedPublic;
   }

   public int getCurrSharedPublic()
   {
      return currSharedPublic;
   }

   public void setCurrSharedPublic(int currSharedPublic)
   {
      this.currSharedPublic = currSharedPublic;
   }

   /**
    * @return the totalOSUsage.
    */
   @XmlElementWrapper(name = "totalOSUsage")
   @XmlElement(name = "statDataPoint")
   public Set<InternalStatDataPoint> getTotalOSUsage()
   {
      // Bound under its own "totalOSUsage" wrapper, apart from totalUsage, though both hold the
      // same element type.
      return this.totalOSUsage;
   }

   /**
    * @param totalOSUsage
    *           The totalOSUsage to set.
    */
   public void setTotalOSUsage(Set<InternalStatDataPoint> totalOSUsage)
   {
      this.totalOSUsage = totalOSUsage;
   }

   /**
    * @return the currOSUsage.
    */
   @XmlElementWrapper(name = "currOSUsage")
   @XmlElement(name = "statDataPoint")
   public Set<InternalStatDataPoint> getCurrOSUsage()
   {
      return this.currOSUsage;
   }

   /**
    * @param currOSUsage
    *           The currOSUsage to set.
    */
   public void setCurrOSUsage(Set<InternalStatDataPoint> currOSUsage)
   {
      // Stores the caller's set directly; later changes the caller makes to it show here too.
      this.currOSUsage = currOSUsage;
   }
}
