package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalApplianceExport;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;

import org.apache.log4j.Logger;

/**
 * A request to export an {@link Appliance}; the exported file is fetched from the download URI.
 */
public class ApplianceExport implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(ApplianceExport.class);
    protected URI uri;
    protected URI parentUri;
    protected URI downloadUri;
    protected String applianceName;
    protected String applianceVersion;
    protected OpStatus status;

    public ApplianceExport() {
    }

    /**
     * Copy Constructor
     * 
     * @param from is a ApplianceExport.
     */
    protected ApplianceExport(ApplianceExport from) {
        // Fields are assigned, not cloned, so the status object is shared with from and changes to
        // it show in both copies.
        this.uri = from.getUri();
        this.parentUri = from.getParentUri();
        this.downloadUri = from.getDownloadUri();
        this.applianceName = from.getApplianceName();
        this.applianceVersion = from.getApplianceVersion();
        this.status = from.getStatus();
    }

    /**
     * @return the uri
     */
    public URI getUri() {
        return uri;
    }

    /**
     * @param uri new value of the uri.
     */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * @return the parentUri
     */
    public URI getParentUri() {
        return parentUri;
    }

    /**
     * @param parentUri new value of the parentUri
     */
    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /**
     * @return the downloadUri
     */
    public URI getDownloadUri() {
        return downloadUri;
    }

    /**
     * @param downloadUri new value of the downloadUri
     */
    public void setDownloadUri(URI downloadUri) {
        this.downloadUri = downloadUri;
    }

    /**
     * @return the applianceName
     */
    public String getApplianceName() {
        return applianceName;
    }

    /**
     * @param applianceName new value of the applianceName
     */
    public void setApplianceName(String applianceName) {
        this.applianceName = applianceName;
    }

    /**
     * @return the applianceVersion
     */
    public String getApplianceVersion() {
        return applianceVersion;
    }

    /**
     * @param applianceVersion new value of the applianceVersion
     */
    public void setApplianceVersion(String applianceVersion) {
        this.applianceVersion = applianceVersion;
    }

    /**
     * @return the status
     */
    public OpStatus getStatus() {
        return this.status;
    }

    /**
     * @param status new value of the status
     */
    public void setStatus(OpStatus status) {
        this.status = status;
    }

    /**
     * Builds a client object from an internal one and returns null for null input. obj must be an
     * InternalApplianceExport, or the cast throws ClassCastException.
     */
    public static ApplianceExport toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        InternalApplianceExport aInternal = (InternalApplianceExport) obj;
        ApplianceExport a = new ApplianceExport();
        a.setUri(aInternal.getUri());
        a.setParentUri(aInternal.getParentUri());
        a.setDownloadUri(aInternal.getDownloadUri());
        a.setApplianceName(aInternal.getApplianceName());
        a.setApplianceVersion(aInternal.getApplianceVersion());
        a.setStatus(OpStatus.toApi(aInternal.getStatus()));
        return a;
    }

    /**
     * Copies every field onto i and returns that same instance, so a caller can fill an object it
     * already holds. A null status is carried through as null.
     */
    public InternalApplianceExport fromApiConvert(InternalApplianceExport i) {
        i.setUri(this.getUri());
        i.setParentUri(this.getParentUri());
        i.setDownloadUri(this.getDownloadUri());
        i.setApplianceName(this.getApplianceName());
        i.setApplianceVersion(this.getApplianceVersion());
        i.setStatus(this.getStatus() == null ? null : this.getStatus().fromApi());
        return i;
    }

    /**
     * Always converts into a new internal object and leaves this one unchanged.
     */
    @Override
    public InternalApplianceExport fromApi() {
        InternalApplianceExport a = new InternalApplianceExport();
        this.fromApiConvert(a);
        return a;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The text is built from the internal form, so it handles the status the same way as
        // fromApi.
        return InternalGenericsUtils.toString(fromApi());
    }
}
