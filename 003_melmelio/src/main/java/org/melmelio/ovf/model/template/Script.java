package org.melmelio.ovf.model.template;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A configuration script of a stack: a file record plus its type (e.g. "bootscript") and its
 * run frequency (e.g. "firstboot"), kept as plain text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Script", propOrder = {
    "type",
    "frequency"
})
public class Script extends FileRecord {

    protected String type;
    protected String frequency;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String value) {
        this.frequency = value;
    }

}
