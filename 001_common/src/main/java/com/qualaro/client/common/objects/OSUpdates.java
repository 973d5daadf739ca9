package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalOSUpdate;
import com.qualaro.client.common.internal.objects.InternalOSUpdates;

import java.util.ArrayList;
import java.util.Date;

/**
 * This object represents an update package for an OS.
 * <p>
 * 
 * This class handles two types of objects :
 * <ul>
 * <li>Real available updates.</li>
 * <li>Simulations updates.</li>
 * </ul>
 */
public class OSUpdates implements UForgeClientObject {

    /**
     * Real available updates are kept apart from simulated ones, and each list keeps its own
     * order.
     */
    private ArrayList<OSUpdate> availUpdates;
    private ArrayList<OSUpdate> simulation;

    private Date simulationDate;
    private Date osReleaseDate;
    private Date osEOLDate;

    /**
     * Default constructor
     */
    public OSUpdates() {
        // Both lists start empty and their setters are private, so neither getter returns null.
        // Callers change the contents through the returned lists.
        this.setAvailUpdates(new ArrayList<OSUpdate>());
        this.setSimulation(new ArrayList<OSUpdate>());
    }

    /**
     * @return the availUpdates
     */
    public ArrayList<OSUpdate> getAvailUpdates() {
        return this.availUpdates;
    }

    /**
     * @param availUpdates
     *            the availUpdates to set
     */
    private final void setAvailUpdates(ArrayList<OSUpdate> availUpdates) {
        this.availUpdates = availUpdates;
    }

    /**
     * @return the simulation
     */
    public ArrayList<OSUpdate> getSimulation() {
        return this.simulation;
    }

    /**
     * @param simulation
     *            the simulation to set
     */
    private final void setSimulation(ArrayList<OSUpdate> simulation) {
        this.simulation = simulation;
    }

    /**
     * @return the simulationDate
     */
    public Date getSimulationDate() {
        return this.simulationDate;
    }

    /**
     * @param simulationDate
     *            the simulationDate to set
     */
    public void setSimulationDate(Date simulationDate) {
        // This is the only public setter here. The release and end-of-life dates can be set only
        // inside this class.
        this.simulationDate = simulationDate;
    }

    /**
     * @return the osEOLDate
     */
    public Date getOsEOLDate() {
        return this.osEOLDate;
    }

    /**
     * @param osEOLDate
     *            the osEOLDate to set
     */
    private void setOsEOLDate(Date osEOLDate) {
        this.osEOLDate = osEOLDate;
    }

    /**
     * @return the osReleaseDate
     */
    public Date getOsReleaseDate() {
        return this.osReleaseDate;
    }

    /**
     * @param osReleaseDate
     *            the osReleaseDate to set
     */
    private void setOsReleaseDate(Date osReleaseDate) {
        this.osReleaseDate = osReleaseDate;
    }

    /**
     * Generate a OSUpdates object from an InternalOSUpdates object.
     * 
     * @param obj
     *            an InternalOSUpdates object.
     * @return an @link{OSUpdates} object.
     */
    public static OSUpdates toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // Any argument other than null or an InternalOSUpdates fails here with a
        // ClassCastException.
        InternalOSUpdates oInternal = (InternalOSUpdates) obj;
        OSUpdates o = new OSUpdates();
        // Each list is converted into the matching list, so an entry is never moved between the
        // real and simulated groups.
        for (InternalOSUpdate availUpdate : oInternal.getAvailUpdates()) {
            o.getAvailUpdates().add(OSUpdate.toApi(availUpdate));
        }
        for (InternalOSUpdate simulation : oInternal.getSimulation()) {
            o.getSimulation().add(OSUpdate.toApi(simulation));
        }
        o.setSimulationDate(oInternal.getSimulationDate());
        o.setOsReleaseDate(oInternal.getOsReleaseDate());
        o.setOsEOLDate(oInternal.getOsEOLDate());
        return o;
    }

    /**
     * Convert the OSUpdates to an InternalOSUpdates object.
     * 
     * @return InternalOSUpdates object.
     */
    @Override
    public InternalOSUpdates fromApi() {
        InternalOSUpdates o = new InternalOSUpdates();

        for (OSUpdate availUpdate : this.getAvailUpdates()) {
            // Nulls are dropped from each list separately. For example, 3 available updates with 1
            // null give 2 internal entries, and the simulation list is not affected.
            if (availUpdate != null)
                o.getAvailUpdates().add(availUpdate.fromApi());
        }
        for (OSUpdate simulation : this.getSimulation()) {
            if (simulation != null)
                o.getSimulation().add(simulation.fromApi());
        }
        o.setSimulationDate(this.getSimulationDate());
        o.setOsReleaseDate(this.getOsReleaseDate());
        o.setOsEOLDate(this.getOsEOLDate());

        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualaro.client.common.objects.UForgeClientObject#toString()
     */
    @Override
    public String toString() {
        // The string is built from a fresh internal copy, so it shows the current contents of both
        // lists.
        return InternalGenericsUtils.toString(this.fromApi());
    }

}
