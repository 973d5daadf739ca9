/*
 * Models a repository on the client side and maps it field by field to and from
 * InternalRepository. toApi builds it from the internal object and converts the status and the
 * distributions URI list through OpStatus and UriList. fromApi does the reverse, converting those
 * nested values only when they are set. toString prints the internal form that fromApi builds.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalRepository;

import java.net.URI;
import java.util.Date;

/**
 * <b>Description</b> Object modeling a repository.<br/>
 */
public class Repository implements UForgeClientObject {
    private URI     uri;
    private URI     parentUri;
    private String  url;
    private String  packagingType;
    /**
     * Neither toApi nor fromApi copies this field, so it holds a value only after setLastUpdated
     * is called.
     */
    private Date lastUpdated;
    private OpStatus  status;

    /**
     * Unlike the other fields this one is protected, so subclasses can reach it directly. It holds
     * the converted list of URIs; distributionsUri is a separate single URI that is copied as it
     * is.
     */
    protected UriList distributionsUriList;
    private URI       distributionsUri;

    private String name;
    private boolean officiallySupported;

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public URI getParentUri() {
        return parentUri;
    }

    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackagingType() {
        return packagingType;
    }

    public void setPackagingType(String packagingType) {
        this.packagingType = packagingType;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public OpStatus getStatus() {
        return status;
    }

    public void setStatus(OpStatus status) {
        this.status = status;
    }

    public UriList getDistributionsUriList() {
        return distributionsUriList;
    }

    public void setDistributionsUriList(UriList distributionsUriList) {
        this.distributionsUriList = distributionsUriList;
    }

    public URI getDistributionsUri() {
        return distributionsUri;
    }

    public void setDistributionsUri(URI distributionsUri) {
        this.distributionsUri = distributionsUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOfficiallySupported() {
        return officiallySupported;
    }

    public void setOfficiallySupported(boolean officiallySupported) {
        this.officiallySupported = officiallySupported;
    }

    /**
     * Returns null for a null argument. Any other argument must be an InternalRepository, or the
     * cast throws ClassCastException. Nested values go through UriList.toApi and OpStatus.toApi;
     * plain values are copied.
     */
    public static Repository toApi(final Object obj) {
        if (obj == null) {
            return null;
        }

        InternalRepository oInternal = (InternalRepository) obj;
        Repository o = new Repository();

        o.setDistributionsUri(oInternal.getDistributionsUri());
        o.setDistributionsUriList(UriList.toApi(oInternal.getDistributionsUriList()));
        o.setPackagingType(oInternal.getPackagingType());
        o.setParentUri(oInternal.getParentUri());
        o.setStatus(OpStatus.toApi(oInternal.getStatus()));
        o.setUri(oInternal.getUri());
        o.setUrl(oInternal.getUrl());
        o.setName(oInternal.getName());
        o.setOfficiallySupported(oInternal.isOfficiallySupported());
        return o;
    }

    /**
     * @return an internal Object of Repository.
     */
    @Override
    public InternalRepository fromApi() {
        InternalRepository o = new InternalRepository();

        o.setDistributionsUri(this.getDistributionsUri());
        // A null list or status is left unset on the new internal object instead of being
        // converted, so a Repository built without them still converts.
        if (this.getDistributionsUriList() != null) {
            o.setDistributionsUriList(this.getDistributionsUriList().fromApi());
        }
        o.setPackagingType(this.getPackagingType());
        o.setParentUri(this.getParentUri());
        if (this.getStatus() != null) {
            o.setStatus(this.getStatus().fromApi());
        }
        o.setUri(this.getUri());
        o.setUrl(this.getUrl());
        o.setName(this.getName());
        o.setOfficiallySupported(this.isOfficiallySupported());

        return o;
    }

    @Override
    public String toString() {
        // Builds a new internal copy on each call, so the output reflects the current field
        // values.
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
