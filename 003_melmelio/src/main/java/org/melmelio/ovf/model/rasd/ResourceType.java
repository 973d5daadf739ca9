package org.melmelio.ovf.model.rasd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The CIM ResourceType code of an item, as text: "3" processor, "4" memory, "5" IDE controller,
 * "10" ethernet adapter, "15" CD drive, "16" DVD drive, "17" disk drive...
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceType", propOrder = {
    "value"
})
public class ResourceType {

    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
