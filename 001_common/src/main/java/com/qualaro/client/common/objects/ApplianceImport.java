package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalApplianceImport;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;

import org.apache.log4j.Logger;

/**
 * A request to import an appliance; the file to import is uploaded to the upload URI.
 */
public class ApplianceImport implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(ApplianceImport.class);
    protected URI uri;
    protected URI parentUri;
    protected URI uploadUri;
    protected OpStatus status;

    public ApplianceImport() {
    }

    /**
     * Copy Constructor
     * 
     * @param from is a ApplianceImport.
     */
    protected ApplianceImport(ApplianceImport from) {
        // Fields are assigned, not cloned, so the status object is shared with from.
        this.uri = from.getUri();
        this.parentUri = from.getParentUri();
        this.uploadUri = from.getUploadUri();
        this.status = from.getStatus();
    }

    /**
     * @return the uri
     */
    public URI getUri() {
        return uri;
    }

    /**
     * @param uri new value of the uri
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
     * @param parentUri new value of the parentUri.
     */
    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /**
     * @return the uploadUri
     */
    public URI getUploadUri() {
        return uploadUri;
    }

    /**
     * @param uploadUri new value of the uploadUri.
     */
    public void setUploadUri(URI uploadUri) {
        this.uploadUri = uploadUri;
    }

    /**
     * @return the status
     */
    public OpStatus getStatus() {
        return this.status;
    }

    /**
     * @param status new value of the status.
     */
    public void setStatus(OpStatus status) {
        this.status = status;
    }

    /**
     * Returns null for null input. obj must be an InternalApplianceImport, or the cast throws
     * ClassCastException.
     */
    public static ApplianceImport toApi(Object obj) {
        if (obj == null){
            return null;
        }
        InternalApplianceImport aInternal = (InternalApplianceImport) obj;
        ApplianceImport a = new ApplianceImport();
        a.setUri(aInternal.getUri());
        a.setParentUri(aInternal.getParentUri());
        a.setUploadUri(aInternal.getUploadUri());
        a.setStatus(OpStatus.toApi(aInternal.getStatus()));
        return a;
    }

    /**
     * Fills i in place and returns it. The status must be set, because its fromApi is called
     * without a null check.
     */
    public InternalApplianceImport fromApiConvert(InternalApplianceImport i) {
        i.setUri(this.getUri());
        i.setParentUri(this.getParentUri());
        i.setUploadUri(this.getUploadUri());
        i.setStatus(this.getStatus().fromApi());
        return i;
    }

    /**
     * Always converts into a new internal object.
     */
    @Override
    public InternalApplianceImport fromApi() {
        InternalApplianceImport a = new InternalApplianceImport();
        this.fromApiConvert(a);
        return a;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Goes through fromApi, so it also needs a non-null status.
        return InternalGenericsUtils.toString(fromApi());
    }
}
