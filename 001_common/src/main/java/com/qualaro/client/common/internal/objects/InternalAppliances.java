/*
 * Lists appliances for XML binding under the root element "appliances", writing each entry as an
 * "appliance" element through its getter override.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <code>Appliances</code>.
 * 
 */
@XmlRootElement(name = "appliances")
public class InternalAppliances extends InternalUForgeObjects<InternalAppliance>
{

   public InternalAppliances()
   {
   }

   @Override
   @XmlElement(name = "appliance")
   public Set<InternalAppliance> getObjects()
   {
      // Returns the inherited collection field directly, without copying it.
      return objects;
   }

}
