package org.melmelio.ovf.model.template;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * An appliance template: its name (what a File's stackRef points at), the operating system, the
 * installation settings, the bundles to install and the configuration scripts. The lists are live
 * and never null. equals is identity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Stack", propOrder = {
    "name",
    "version",
    "description",
    "os",
    "installation",
    "bundles",
    "config"
})
public class Stack {

    protected String name;
    protected String version;
    protected String description;
    protected Os os;
    protected Installation installation;
    @XmlElementWrapper(name = "bundles")
    @XmlElement(name = "bundle")
    protected List<Bundle> bundles;
    @XmlElementWrapper(name = "config")
    @XmlElement(name = "script")
    protected List<Script> config;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Os getOs() {
        return os;
    }

    public void setOs(Os value) {
        this.os = value;
    }

    public Installation getInstallation() {
        return installation;
    }

    public void setInstallation(Installation value) {
        this.installation = value;
    }

    /**
     * Returns the live list of bundles, created empty on first access.
     */
    public List<Bundle> getBundles() {
        if (bundles == null) {
            bundles = new ArrayList<Bundle>();
        }
        return this.bundles;
    }

    /**
     * Returns the live list of configuration scripts, created empty on first access.
     */
    public List<Script> getConfig() {
        if (config == null) {
            config = new ArrayList<Script>();
        }
        return this.config;
    }

}
