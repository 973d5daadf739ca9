package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalOSUpdate;
import com.qualaro.client.common.internal.objects.InternalPkg;

import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This object represents an update package for an OS. The packages included are the upgraded
 * version of the currently installed packages. Every one of these packages is a possible upgrade.
 * This object represents the list of possible upgrades for only one package.
 * 
 */
public class OSUpdate implements UForgeClientObject {

    /** Logger. */
    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(OSUpdate.class);

    private Date date;
    private int numUpdates;
    /**
     * A list keeps the order in which toApi added the packages and also allows duplicates.
     */
    private ArrayList<Pkg> pkgs;
    private Pkg currPkg;
    private Pkg newPkg;

    /**
     * Default constructor
     */
    public OSUpdate() {
        // numUpdates is a separate counter, not pkgs.size(). toApi copies it as is, and it starts
        // at 0 beside an empty list.
        this.setNumUpdates(0);
        this.setPkgs(new ArrayList<Pkg>());
    }

    /**
     * @return the currPkg
     */
    public Pkg getCurrPkg() {
        return this.currPkg;
    }

    /**
     * @param currPkg
     *            the currPkg to set
     */
    private void setCurrPkg(Pkg currPkg) {
        this.currPkg = currPkg;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        return this.date;
    }

    /**
     * @param date
     *            the date to set
     */
    private void setDate(Date date) {
        this.date = date;
    }

    /**
     * @return the newPkg
     */
    public Pkg getNewPkg() {
        return this.newPkg;
    }

    /**
     * @param newPkg
     *            the newPkg to set
     */
    private void setNewPkg(Pkg newPkg) {
        this.newPkg = newPkg;
    }

    /**
     * @return the numUpdates
     */
    public int getNumUpdates() {
        return this.numUpdates;
    }

    /**
     * @param numUpdates
     *            the numUpdates to set
     */
    private final void setNumUpdates(int numUpdates) {
        // Private, so the count can be set only from the internal object through toApi.
        this.numUpdates = numUpdates;
    }

    /**
     * @return the pkgs
     */
    public ArrayList<Pkg> getPkgs() {
        // This returns the live list. Packages added to it are included in the next fromApi.
        return this.pkgs;
    }

    /**
     * @param pkgs
     *            the pkgs to set
     */
    private final void setPkgs(ArrayList<Pkg> pkgs) {
        this.pkgs = pkgs;
    }

    /**
     * Generate a OSUpdate object from an InternalOSUpdate object.
     * 
     * @param obj
     *            an InternalOSUpdate object.
     * @return an @link{OSUpdate} object.
     */
    public static OSUpdate toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        InternalOSUpdate oInternal = (InternalOSUpdate) obj;
        OSUpdate o = new OSUpdate();
        o.setDate(oInternal.getDate());
        o.setNumUpdates(oInternal.getNumUpdates());
        for (InternalPkg p : oInternal.getPkgs()) {
            o.getPkgs().add(Pkg.toApi(p));
        }
        // currPkg and newPkg are converted separately from the pkgs list.
        o.setCurrPkg(Pkg.toApi(oInternal.getCurrPkg()));
        o.setNewPkg(Pkg.toApi(oInternal.getNewPkg()));
        return o;
    }

    /**
     * Convert the OSUpdate to an InternalOSUpdate object.
     * 
     * @return InternalOSUpdate object.
     */
    @Override
    public InternalOSUpdate fromApi() {
        InternalOSUpdate o = new InternalOSUpdate();
        o.setDate(this.getDate());
        o.setNumUpdates(this.getNumUpdates());
        // Null packages are skipped while numUpdates is copied unchanged. For example, pkgs [a,
        // null, b] gives 2 internal packages even if numUpdates says 3.
        for (Pkg p : this.getPkgs()) {
            if (p != null)
                o.getPkgs().add(p.fromApi());
        }
        // When currPkg or newPkg is null, the matching internal field is left unset and the call
        // does not fail.
        if (this.getCurrPkg() != null)
            o.setCurrPkg(this.getCurrPkg().fromApi());
        if (this.getNewPkg() != null)
            o.setNewPkg(this.getNewPkg().fromApi());
        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualaro.client.common.objects.UForgeClientObject#toString()
     */
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }

}
