/*
 * Carries OS update data for XML transfer. It holds a list of available updates and a list of
 * simulated updates, each written as update elements inside availUpdates and simulation wrappers.
 * It also holds the simulation date and the OS release and end-of-life dates. Both lists are
 * created empty by the constructor, while the dates stay null until set.
 */
package com.qualaro.client.common.internal.objects;

import java.util.ArrayList;
import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * OS Updates Internal version.
 */
@XmlRootElement(name = "osUpdates")
public class InternalOSUpdates {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalOSUpdates.class);

    /**
     * Entries are InternalOSUpdate records. The getter returns the live list, so callers may add
     * to it directly.
     */
    private ArrayList<InternalOSUpdate> availUpdates;
    /**
     * Shares the element name update with availUpdates. The wrapper names keep the two lists apart
     * in XML.
     */
    private ArrayList<InternalOSUpdate> simulation;
    private Date simulationDate;
    private Date osReleaseDate;
    private Date osEOLDate;

    /**
     * Create an OSUpdates instance.
     */
    public InternalOSUpdates() {
        // Both setters are final, so these constructor calls cannot reach a subclass override.
        // Starting with empty lists lets callers add without null checks.
        setAvailUpdates(new ArrayList<InternalOSUpdate>());
        setSimulation(new ArrayList<InternalOSUpdate>());
    }

    /**
	 * @return the availUpdates
	 */
    @XmlElement(name = "update")
    @XmlElementWrapper(name = "availUpdates")
    public ArrayList<InternalOSUpdate> getAvailUpdates() {
        return availUpdates;
    }

    /**
	 * @param availUpdates
	 *            the availUpdates to set
	 */
    public final void setAvailUpdates(ArrayList<InternalOSUpdate> availUpdates) {
        this.availUpdates = availUpdates;
    }

    /**
	 * @return the simulation
	 */
    @XmlElement(name = "update")
    @XmlElementWrapper(name = "simulation")
    public ArrayList<InternalOSUpdate> getSimulation() {
        return simulation;
    }

    /**
	 * @param simulation
	 *            the simulation to set
	 */
    public final void setSimulation(ArrayList<InternalOSUpdate> simulation) {
        this.simulation = simulation;
    }

    /**
	 * @return the simulationDate
	 */
    public Date getSimulationDate() {
        return simulationDate;
    }

    /**
	 * @param simulationDate
	 *            the simulationDate to set
	 */
    public void setSimulationDate(Date simulationDate) {
        this.simulationDate = simulationDate;
    }

	/**
	 * Unlike simulationDate, these dates get no value from the constructor and stay null until
	 * set.
	 */
	public Date getOsEOLDate() {
		return osEOLDate;
	}

	public void setOsEOLDate(Date osEOLDate) {
		this.osEOLDate = osEOLDate;
	}

	public Date getOsReleaseDate() {
		return osReleaseDate;
	}

	public void setOsReleaseDate(Date osReleaseDate) {
		this.osReleaseDate = osReleaseDate;
	}
}
