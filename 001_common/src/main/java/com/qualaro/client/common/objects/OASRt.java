package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalOASRt;

/**
 * This object extends {@link PkgGroup} and represents an OAS runtime.
 */
@NotToDocument
public class OASRt extends PkgGroup {

    /**
     * Default constructor
     */
    public OASRt() {
    }

    /**
     * Constructor with name.
     * 
     * @param name
     *            OASRt name
     */
    public OASRt(String name) {
        // Chains to the default constructor so that any defaults set there come before the name.
        this();
        this.setName(name);
    }

    /**
     * Constructor with name and version.
     * 
     * @param name
     *            OASRt name
     * @param version
     *            OASRt version
     */
    public OASRt(String name, String version) {
        this(name);
        this.setVersion(version);
    }

    /**
     * Constructor by copy
     * 
     * @param pkgGroup
     *            {@link PkgGroup} to copy
     */
    private OASRt(PkgGroup pkgGroup) {
        // Used only by toApi to turn a converted PkgGroup into an OASRt.
        super(pkgGroup);
    }

    /**
     * Generate a OASRt object from an InternalOASRt object.
     * 
     * @param obj
     *            an InternalOASRt object.
     * @return an @link{OASRt} object.
     */
    public static OASRt toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        InternalOASRt oInternal = (InternalOASRt) obj;
        // OASRt adds no fields of its own, so converting it means converting the PkgGroup part and
        // wrapping the result.
        PkgGroup pkgGroup = PkgGroup.toApi(oInternal);
        OASRt o = new OASRt(pkgGroup);
        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualaro.client.common.objects.UForgeClientObject#fromApi()
     */
    @Override
    public InternalOASRt fromApi() {
        // The superclass produces the internal object with the InternalOASRt type. No
        // OASRt-specific fields need to be set afterwards.
        InternalOASRt o = super.OASRtFromApi();
        return o;
    }

}
