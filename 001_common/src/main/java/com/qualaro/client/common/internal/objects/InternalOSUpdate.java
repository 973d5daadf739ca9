package com.qualaro.client.common.internal.objects;

import java.util.ArrayList;
import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * OSUpdate Internal version.
 */
@XmlRootElement(name = "osUpdate")
public class InternalOSUpdate {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalOSUpdate.class);

    private Date date;
    private int numUpdates;
    private ArrayList<InternalPkg> pkgs;
    private InternalPkg currPkg;
    private InternalPkg newPkg;

    /**
     * Create an OSUpdate instance.
     */
    public InternalOSUpdate() {
		// numUpdates is kept apart from pkgs; changing the list does not update the count.
		setNumUpdates(0);
		setPkgs(new ArrayList<InternalPkg>());
	}

    /**
	 * @return the currPkg
	 */
	public InternalPkg getCurrPkg() {
        return currPkg;
    }

    /**
	 * @param currPkg
	 *            the currPkg to set
	 */
    public void setCurrPkg(InternalPkg currPkg) {
        this.currPkg = currPkg;
    }

    /**
	 * @return the date
	 */
    public Date getDate() {
        return date;
    }

    /**
	 * @param date
	 *            the date to set
	 */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
	 * @return the newPkg
	 */
    public InternalPkg getNewPkg() {
        return newPkg;
    }

    /**
	 * @param newPkg
	 *            the newPkg to set
	 */
    public void setNewPkg(InternalPkg newPkg) {
        this.newPkg = newPkg;
    }

    /**
	 * @return the numUpdates
	 */
    public int getNumUpdates() {
        return numUpdates;
    }

    /**
	 * @param numUpdates
	 *            the numUpdates to set
	 */
    public final void setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
    }

    /**
	 * @return the pkgs
	 */
    @XmlElementWrapper(name = "pkgs")
    @XmlElement(name = "pkg")
    public ArrayList<InternalPkg> getPkgs() {
        // Returns the live list, so adding to it changes this object.
        return pkgs;
    }

    /**
	 * @param pkgs
	 *            the pkgs to set
	 */
    public final void setPkgs(ArrayList<InternalPkg> pkgs) {
        this.pkgs = pkgs;
    }

    @Override
    public InternalOSUpdate clone() {
        InternalOSUpdate copy = new InternalOSUpdate();
        copy.setCurrPkg(this.currPkg);
        copy.setDate(this.date);
        copy.setNewPkg(this.newPkg);
        copy.setNumUpdates(this.numUpdates);
        // The copy gets its own list, so adding to or removing from it leaves this one unchanged,
        // but both lists hold the same package objects.
        for (InternalPkg curr : this.getPkgs()) {
            copy.getPkgs().add(curr);
        }
        return copy;
    }
}
