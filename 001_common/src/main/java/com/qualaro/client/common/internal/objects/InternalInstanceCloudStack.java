/*
 * Extends InternalInstance with two string fields and registers empty per-class sets in both
 * shared field maps, so neither added field is listed in either set.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "instanceCloudStack")
public class InternalInstanceCloudStack extends InternalInstance {

    @XmlTransient
    private static final Logger logger = Logger.getLogger( InternalInstanceCloudStack.class );

    static {
        // Java initializes InternalInstance first, so its entries are already in the maps when
        // this block runs; the null checks guard the case where a map does not exist yet.
        logger.trace( "Static initialization" );
        if (non_checked_db_fields == null) non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
        HashSet<String> nc = new HashSet<String>();
        non_checked_db_fields.put(InternalInstanceCloudStack.class, nc);
        InternalReflectUtils.verifyFields(InternalInstanceCloudStack.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
        HashSet<String> nf = new HashSet<String>();
      // An empty set is still stored so this class has its own key in the map, separate from the
      // InternalInstance entry.
      non_trivial_db_fields.put(InternalInstanceCloudStack.class, nf);
      InternalReflectUtils.verifyFields(InternalInstanceCloudStack.class, non_trivial_db_fields);
      logger.trace( "Statically initialized" );
   }
    private String offeringName;
    private String group;

    public String getOfferingName() {
        return offeringName;
    }

    public void setOfferingName(String offeringName) {
        this.offeringName = offeringName;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
