package org.melmelio.shared.messages.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for iaasProviders complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "iaasProviders", propOrder = {

})
public class IaasProviders {

    // Written as an "accounts" wrapper holding one "iaasProvider" element per entry. An empty list
    // still writes the wrapper, while a null list omits it.
    @XmlElementWrapper(name = "accounts", required = true)
    @XmlElement(name = "iaasProvider")
    protected List<IAASProvider> accounts;

    // Starts with a non-null, empty list. Only setAccounts(null) can make getAccounts return null.
    public IaasProviders() {
        accounts = new ArrayList<IAASProvider>();
    }

    /**
     * Gets the value of the accounts property.
     * 
     * @return
     *     possible object is
     *     {@link List<IAASProvider> }
     *     
     */
    public List<IAASProvider> getAccounts() {
        return accounts;
    }

    /**
     * Sets the value of the accounts property.
     * 
     * @param accounts
     *     allowed object is
     *     {@link List<IAASProvider> }
     *     
     */
    public void setAccounts(List<IAASProvider> accounts) {
        // Stores the caller's list itself, so later changes made to that list show up here.
        this.accounts = accounts;
    }

}
