/*
 * Converts a distribution install configuration between the internal model and the API by reusing
 * Project: toApi converts the internal object through Project.toApi and copies the result into
 * this subtype, while fromApi lets Project build the InternalDistribInstallConfig.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalDistribInstallConfig;
import com.qualaro.client.common.internal.objects.InternalProject;

import org.apache.log4j.Logger;

@NotToDocument
public class DistribInstallConfig extends Project {
    private static final Logger logger = Logger.getLogger(DistribInstallConfig.class);

    /**
     * Create new instance of DistribInstallConfig
     */
    public DistribInstallConfig() {
    }

    /**
     * Create new instance of DistribInstallConfig
     * 
     * @param name
     */
    public DistribInstallConfig(final String name) {
        this();
        this.setName(name);
    }

    /**
     * Create new instance of DistribInstallConfig
     * 
     * @param project
     */
    public DistribInstallConfig(final Project project) {
        super(project);
    }

    public static DistribInstallConfig toApi(final Object obj) {
        if (obj == null) {
            return null;
        }

        final InternalDistribInstallConfig oInternal;
        // Any non-null object of another type fails here with a ClassCastException.
        oInternal = (InternalDistribInstallConfig) obj;

        // Project.toApi converts all the shared project fields; the copy constructor below then
        // carries them into this subtype.
        final Project project = Project.toApi(oInternal);
        final DistribInstallConfig o = new DistribInstallConfig(project);
        return o;
    }

    /**
     * @return actually an InternalDistribInstallConfig
     */
    @Override
    public InternalProject fromApi() {
        // The result is declared as InternalProject to match Project's signature, but its runtime
        // type is InternalDistribInstallConfig.
        final InternalDistribInstallConfig o = super.distribInstallConfigFromApi();
        return o;
    }
}
