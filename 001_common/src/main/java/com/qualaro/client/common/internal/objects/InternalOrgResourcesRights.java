/*
 * Holds one organisation's access rights: an administrator flag, two show-all flags, and two sets
 * of permissions, one per operating system and one per image format. Each permission is matched to
 * a resource by URI, taken from the loaded resource when present and otherwise from the URI stored
 * on the permission. Lookups scan the live sets linearly. The remove methods take the entry out of
 * the set, while the default-remove methods only clear its default flag. The static block
 * registers which fields are excluded from checks and which are non-trivial, once per class load.
 */
package com.qualaro.client.common.internal.objects;

import com.qualaro.client.common.annotations.NotCheckedInSchema;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "orgResourcesRights")
public class InternalOrgResourcesRights extends InternalUForgeObject {
    @SuppressWarnings("unused")
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalOrgResourcesRights.class);

    private URI uri;
    private InternalOrg org;
    private boolean administrator;
    private boolean showingAllFormats;
    private boolean showingAllOSes;

    private Set<InternalPermissionDistrib> osPermissions;
    private Set<InternalPermissionFormat> formatPermissions;

    /**
     * Linear scan that returns the first entry whose org URI equals the given org's URI, or null
     * if none matches or the set is empty. Every entry must have an org with a URI set.
     */
    public static InternalOrgResourcesRights findOrgResourcesRightsForOrg(Set<InternalOrgResourcesRights> tbl,
            InternalOrg org) {
        for (InternalOrgResourcesRights r : tbl) {
            if (r.getOrg().getUri().equals(org.getUri())) {
                return r;
            }
        }
        return null;
    }

    /**
     * Starts with empty mutable sets, so the add and lookup methods work at once. The defaults are
     * not administrator and showing every OS and every format.
     */
    public InternalOrgResourcesRights() {
        super();
        setOsPermissions(new HashSet<>());
        setFormatPermissions(new HashSet<>());
        this.setAdministrator(false);
        this.setShowingAllOSes(true);
        this.setShowingAllFormats(true);
    }

    public InternalOrgResourcesRights(InternalOrg org) {
        // Runs the no-arg constructor first so the sets and flags are initialised before the org
        // is attached.
        this();
        this.setOrg(org);
    }

    /**
     * Needs the org and its URI set, and the dbId assigned. For example, org URI "orgs/5" and dbId
     * 12 give "orgs/5/access/12".
     */
    public void setURIs() {
        URI bUri = UriBuilder.fromUri(this.getOrg().getUri()).path("access").build();
        URI aUri = UriBuilder.fromUri(bUri).path(Long.toString(this.getDbId())).build();
        this.setUri(aUri);
    }

    @Override
    public void updateDigest() {
        // The digest depends only on the dbId, so it must be recomputed after the dbId is assigned
        // or changed.
        setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
    }

    public @XmlTransient
    InternalOrg getOrg() {
        return org;
    }

    public void setOrg(InternalOrg org) {
        this.org = org;
    }

    public void generateUris() {
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public Set<InternalPermissionFormat> getFormatPermissions() {
        return formatPermissions;
    }

    @NotCheckedInSchema
    public InternalPermissionFormat getFormatPermission(URI fUri) {
        for (InternalPermissionFormat pf : getFormatPermissions()) {
            if (this.getPermissionUri(pf).compareTo(fUri) == 0) {
                return pf;
            }
        }
        return null;
    }

    public InternalPermissionFormat removeFormatPermission(URI fUri) {
        for (InternalPermissionFormat pf : getFormatPermissions()) {
            if (this.getPermissionUri(pf).compareTo(fUri) == 0) {
                // Removal happens inside the loop, but the method returns straight after, so the
                // iterator is never advanced over the changed set. Only the first match is
                // removed.
                getFormatPermissions().remove(pf);
                return pf;
            }
        }
        return null;
    }

    @NotCheckedInSchema
    public Set<URI> getFormatUris() {

        // The result is a set, so two permissions resolving to the same URI yield a single entry.
        Set<URI> flist = new HashSet<URI>();
        for (InternalPermissionFormat pf : this.getFormatPermissions()) {
            flist.add(this.getPermissionUri(pf));
        }
        return flist;
    }

    @NotCheckedInSchema
    public Set<InternalImageFormat> getDfltFormats() {

        // Only permissions that are visible, active and default at once contribute their resource.
        // The same filter is used by getDfltFormatPermissions and getDfltFormatUris.
        Set<InternalImageFormat> flist = new HashSet<InternalImageFormat>();
        for (InternalPermissionFormat pf : this.getFormatPermissions()) {
            if (pf.isVisible() && pf.isActive() && pf.isDflt()) {
                flist.add(pf.getResource());
            }
        }
        return flist;
    }

    @NotCheckedInSchema
    public Set<InternalPermissionFormat> getDfltFormatPermissions() {

        Set<InternalPermissionFormat> flist = new HashSet<InternalPermissionFormat>();
        for (InternalPermissionFormat pf : this.getFormatPermissions()) {
            if (pf.isVisible() && pf.isActive() && pf.isDflt()) {
                flist.add(pf);
            }
        }
        return flist;
    }

    @NotCheckedInSchema
    public InternalPermissionFormat getDfltFormatPermission(URI fUri) {
        // Unlike the default set views, this lookup checks only the default flag, so a hidden or
        // inactive default permission is still returned.
        for (InternalPermissionFormat pf : this.getFormatPermissions()) {
            if (this.getPermissionUri(pf).compareTo(fUri) == 0) {
                if (pf.isDflt()) {
                    return pf;
                }
            }
        }
        return null;
    }

    public InternalPermissionFormat removeDfltFormatPermission(URI fUri) {
        for (InternalPermissionFormat pf : this.getFormatPermissions()) {
            if (this.getPermissionUri(pf).compareTo(fUri) == 0) {
                if (pf.isDflt()) {
                    // The permission stays in the set and only loses its default flag. A match
                    // that is not default is skipped, and scanning continues.
                    pf.setDflt(false);
                    return pf;
                }
            }
        }
        return null;
    }

    @NotCheckedInSchema
    public Set<URI> getDfltFormatUris() {

        Set<URI> flist = new HashSet<URI>();
        for (InternalPermissionFormat pf : this.getFormatPermissions()) {
            if (pf.isVisible() && pf.isActive() && pf.isDflt()) {
                flist.add(this.getPermissionUri(pf));
            }
        }
        return flist;
    }

    public void addFormatPermission(InternalPermissionFormat p) {
        getFormatPermissions().add(p);
    }

    public void setFormatPermissions(Set<InternalPermissionFormat> formatPermissions) {
        this.formatPermissions = formatPermissions;
    }

    public Set<InternalPermissionDistrib> getOsPermissions() {
        return osPermissions;
    }

    @NotCheckedInSchema
    public InternalPermissionDistrib getOSPermission(URI dUri) {
        // Same matching rule as getFormatPermission, applied to the OS set.
        for (InternalPermissionDistrib pd : getOsPermissions()) {
            if (this.getPermissionUri(pd).compareTo(dUri) == 0) {
                return pd;
            }
        }
        return null;
    }

    public InternalPermissionDistrib removeOSPermission(URI dUri) {
        for (InternalPermissionDistrib pd : getOsPermissions()) {
            if (this.getPermissionUri(pd).compareTo(dUri) == 0) {
                // Safe to remove mid-loop for the same reason as removeFormatPermission: the
                // method returns immediately.
                getOsPermissions().remove(pd);
                return pd;
            }
        }
        return null;
    }

    @NotCheckedInSchema
    public Set<URI> getOSUris() {
        Set<URI> dlist = new HashSet<URI>();
        for (InternalPermissionDistrib pd : this.getOsPermissions()) {
            dlist.add(this.getPermissionUri(pd));
        }
        return dlist;
    }

    @NotCheckedInSchema
    public Set<InternalPermissionDistrib> getDfltOsPermissions() {

        Set<InternalPermissionDistrib> flist = new HashSet<InternalPermissionDistrib>();
        for (InternalPermissionDistrib pd : this.getOsPermissions()) {
            // The filter requires visible, active and default together, matching the format-side
            // views.
            if (pd.isVisible() && pd.isActive() && pd.isDflt()) {
                flist.add(pd);
            }
        }
        return flist;
    }

    @NotCheckedInSchema
    public InternalPermissionDistrib getDfltOSPermission(URI dUri) {
        // Checks only the default flag, not visibility or activity.
        for (InternalPermissionDistrib pd : this.getOsPermissions()) {
            if (this.getPermissionUri(pd).compareTo(dUri) == 0) {
                if (pd.isDflt()) {
                    return pd;
                }
            }
        }
        return null;
    }

    public InternalPermissionDistrib removeDfltOSPermission(URI dUri) {
        for (InternalPermissionDistrib pd : this.getOsPermissions()) {
            if (this.getPermissionUri(pd).compareTo(dUri) == 0) {
                if (pd.isDflt()) {
                    // Demotes rather than deletes, so getOSPermission still finds this entry
                    // afterwards.
                    pd.setDflt(false);
                    return pd;
                }
            }
        }
        return null;
    }

    @NotCheckedInSchema
    public Set<com.qualaro.client.common.internal.objects.InternalDistribution> getDfltOSes() {

        Set<com.qualaro.client.common.internal.objects.InternalDistribution> dlist = new HashSet<com.qualaro.client.common.internal.objects.InternalDistribution>();
        for (InternalPermissionDistrib pd : this.getOsPermissions()) {
            if (pd.isVisible() && pd.isActive() && pd.isDflt()) {
                dlist.add(pd.getResource());
            }
        }
        return dlist;
    }

    @NotCheckedInSchema
    public Set<URI> getDfltOSUris() {

        Set<URI> dlist = new HashSet<URI>();
        for (InternalPermissionDistrib pd : this.getOsPermissions()) {
            if (pd.isVisible() && pd.isActive() && pd.isDflt()) {
                dlist.add(this.getPermissionUri(pd));
            }
        }
        return dlist;
    }

    public void addOsPermission(InternalPermissionDistrib p) {
        getOsPermissions().add(p);
    }

    public void setOsPermissions(Set<InternalPermissionDistrib> osPermissions) {
        this.osPermissions = osPermissions;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public boolean isShowingAllOSes() {
        return showingAllOSes;
    }

    public void setShowingAllOSes(boolean showingAllOses) {
        this.showingAllOSes = showingAllOses;
    }

    public boolean isShowingAllFormats() {
        return showingAllFormats;
    }

    public void setShowingAllFormats(boolean showingAllFormats) {
        this.showingAllFormats = showingAllFormats;
    }

    static {

        logger.trace("Static initialization");

        // The map is static and shared across classes, so it is created only if no earlier class
        // has done so. Each class then adds its own entry keyed by its class.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new java.util.HashMap<>();
        }
        // Field names here must match the declared field names exactly, because they are looked up
        // by name for this class.
        java.util.HashSet<String> nc = new java.util.HashSet<String>();
        nc.add("uri");
        nc.add("showingAllFormats");
        nc.add("showingAllOSes");
        non_checked_db_fields.put(com.qualaro.client.common.internal.objects.InternalOrgResourcesRights.class, nc);

        // Runs at class load, before any instance exists. Any exception thrown here would make the
        // class fail to initialise.
        InternalReflectUtils.verifyFields(InternalOrgResourcesRights.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new java.util.HashMap<>();
        }
        // Lists the fields that hold other objects or collections rather than plain values.
        java.util.HashSet<String> nf = new java.util.HashSet<String>();
        nf.add("osPermissions");
        nf.add("formatPermissions");
        nf.add("org");
        non_trivial_db_fields.put(com.qualaro.client.common.internal.objects.InternalOrgResourcesRights.class, nf);

        InternalReflectUtils.verifyFields(InternalOrgResourcesRights.class, non_trivial_db_fields);

        logger.trace("Statically initialized");
    }

    @Override
    public InternalOrg clone() throws CloneNotSupportedException {
        // Always throws, so instances of this class can never be cloned.
        throw new CloneNotSupportedException("OrgResourcesRights cloning is forbidden");
    }

    private URI getPermissionUri(final InternalPermissionFormat pf) {
        // Prefers the loaded resource's URI and falls back to the stored resourceUri when the
        // resource is not loaded. All format matching and URI listing goes through this method.
        return pf.getResource() == null ? pf.getResourceUri() : pf.getResource().getUri();
    }

    private URI getPermissionUri(final InternalPermissionDistrib pd) {
        // OS counterpart of the format resolver, with the same fallback order.
        return pd.getResource() == null ? pd.getResourceUri() : pd.getResource().getUri();
    }
}
