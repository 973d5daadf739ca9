/*
 * Holds a set of appliances for the XML root "templates", one "template" element each, and
 * converts it both ways with InternalAppliances. toApi turns each internal entry into an
 * Appliance, while fromApi turns each non-null entry back into its internal form. toString,
 * xmlDump and jsonDump are text views; toString is built from the fromApi result.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalAppliance;
import com.qualaro.client.common.internal.objects.InternalAppliances;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;

/**
 * The list of {@link Appliance}.
 */
@XmlRootElement(name = "templates")
public class Appliances implements UForgeClientObject {
    private static final Logger logger         = Logger.getLogger(Appliances.class);
    /**
     * Starts as an empty HashSet, so add and remove work on a new instance; entries equal by
     * Appliance's equals and hashCode are kept once.
     */
    private Set<Appliance>      appliances = new HashSet<Appliance>();

    /**
     * Get the appliances.
     * @return the appliances
     */
    @XmlElement(name = "template")
    public Set<Appliance> getAppliances() {
        return appliances;
    }

    /**
     * Set the appliances.
     * @param appliances the appliances.
     */
    public void setAppliances(Set<Appliance> appliances) {
        // The given set is stored as is, not copied; a null set makes later add, remove and
        // fromApi throw NullPointerException.
        this.appliances = appliances;
    }

    /**
     * Add a appliance to the Appliances.
     *
     * @param appliance the appliance to add.
     */
    public void addAppliance(Appliance appliance) {
        this.getAppliances().add(appliance);
    }

    /**
     * Remove the appliance from the Appliances.
     *
     * @param appliance the appliance to remove.
     */
    public void removeAppliance(Appliance appliance) {
        this.getAppliances().remove(appliance);
    }
    
    public static Appliances toApi(Object obj) {
        if (obj == null){
            return null;
        }
        InternalAppliances aInternal = (InternalAppliances) obj;
        Appliances a = new Appliances();
        for (InternalAppliance ai : aInternal.getObjects()) {
            a.getAppliances().add(Appliance.toApi(ai));
        }
        return a;
    }

    @Override
    public InternalAppliances fromApi() {
        InternalAppliances a = new InternalAppliances();
        for (Appliance app : getAppliances()) {
            // Null entries are skipped, so a set {a, null} yields one internal object.
            if (app != null) {
                a.getObjects().add(app.fromApi());
            }
        }
        return a;
    }

    @Override
    public String toString() {
        // Because the text comes from fromApi, null entries never appear in it.
        return InternalGenericsUtils.toString(fromApi());
    }
    
    public String xmlDump(){
        return PrintUtils.xmlDump(this);
    }
    
    public String jsonDump(){
        return PrintUtils.jsonDump(this);
    }
}
