package org.melmelio.ovf.model.template;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Installation settings of a stack: the disk size, in MB for hammr.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Installation", propOrder = {
    "diskSize"
})
public class Installation {

    protected Integer diskSize;

    public Integer getDiskSize() {
        return diskSize;
    }

    public void setDiskSize(Integer value) {
        this.diskSize = value;
    }

}
