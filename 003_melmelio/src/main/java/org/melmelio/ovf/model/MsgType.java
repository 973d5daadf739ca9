package org.melmelio.ovf.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A localizable OVF message (Info, Name, Description...). Only the text is kept.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Msg_Type", propOrder = {
    "value"
})
public class MsgType {

    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
