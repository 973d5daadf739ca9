/*
 * Lists architectures for XML binding under the root element "architectures", writing each entry
 * as an "architecture" element.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "architectures")
public class InternalArchitectures extends InternalUForgeObjects<InternalArchitecture>
{
   public InternalArchitectures()
   {
   }

   @Override
   @XmlElement(name = "architecture")
   public Set<InternalArchitecture> getObjects()
   {
      // Returns the inherited collection field itself, not a copy.
      return objects;
   }
}
