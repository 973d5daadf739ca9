package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalImageFormat;

import java.net.URI;

import org.apache.log4j.Logger;

/**
 * Define an Image format Object.
 * 
 */
public class ImageFormat implements UForgeClientObject{
    /**
     * Client-side image format. The constants below are names to pass to the String constructor.
     * Some share a value: CLOUDSTACK_VHD_FORMAT and CLOUDCOM_VHD_FORMAT are both "cloudcomvhd",
     * and the QCOW2 pair likewise, so moving to the non-deprecated constant sends the same string.
     */
    private static final Logger logger = Logger.getLogger(ImageFormat.class);
    
    /**ISO image for bare-metal installations.*/
    public static final String ISO_FORMAT = "ISO";

    /**
     * VMware Server.
     */
    public static final String VMWARE_SERVER_FORMAT = "vmware";

    /**
     * VMware ESX.
     */
    public static final String VMWARE_ESX_FORMAT = "esx";

    /**
     * Oracle Virtual Box.
     */
    public static final String VBOX_FORMAT = "vbox";

    /**
     * Amazon Machine Image.
     */
    public static final String AMI_FORMAT = "ami";
    
    /**
     * Amazon Machine Image.
     */
    public static final String AWS_FORMAT = "aws";
    
    /**
     * Kernel-based Virtual Machine.
     */
    public static final String KVM_FORMAT = "kvm";

    /**
     * Xen Virtual Machine.
     */
    public static final String XEN_FORMAT = "xen";

    /**
     * Open Virtual Format.
     */
    public static final String OVF_FORMAT = "ovf";
    public static final String OVF09_FORMAT = "ovf09";

    /**
     * Eucalyptus KVM Machine Image.
     */
    public static final String EMI_KVM_FORMAT = "emi-kvm";

    /**
     * Eucalyptus Xen Machine Image.
     */
    public static final String EMI_XEN_FORMAT = "emi-xen";

    /**
     * Microsoft's hypervisor based system.
     */
    public static final String HYPERV_FORMAT = "hyper-v";

    /**
     * Raw image.
     */
    public static final String RAW_FORMAT = "raw";

    /**
     * CloudCom-CloudStack VHD image.
     */
    @Deprecated
    public static final String CLOUDCOM_VHD_FORMAT = "cloudcomvhd";

    /**
     * CloudCom-CloudStack QCOW2 image.
     */
    @Deprecated
    public static final String CLOUDCOM_QCOW2_FORMAT = "cloudcomqcow2";
    
    /**
     * CloudStack VHD image.
     */
    public static final String CLOUDSTACK_VHD_FORMAT = "cloudcomvhd";

    /**
     * CloudStack QCOW2 image.
     */
    public static final String CLOUDSTACK_QCOW2_FORMAT = "cloudcomqcow2";
    
    /**
     * CloudBurst VMware cloud. 
     */
    public static final String CLOUDBURST_VMWARE_FORMAT = "cloudburstvmware";

    /**
     * CloudSigma cloud. 
     */
    public static final String CLOUDSIGMA_RAW_FORMAT = "cloudsigmaraw";
    
    /**
     * Microsoft Azure. 
     */
    public static final String AZURE_VHD_FORMAT = "azure";

    /**
     * Flexiant Cloud Orchestrator RAW.
     */

    public static final String FLEXIANT_RAW_FORMAT = "flexiantraw";

    /**
     * Flexiant Cloud Orchestrator OVA.
     */
    public static final String FLEXIANT_OVA_FORMAT = "flexiantova";

    /**
     * Flexiant Cloud Orchestrator KVM.
     */
    public static final String FLEXIANT_KVM_FORMAT = "flexiantkvm";
    
    /**
     * VHD image.
     */
    public static final String VHD_FORMAT = "vhd";

    /**
     * QCOW2 image.
     */
    public static final String QCOW2_FORMAT = "qcow2";
    
    /**
     * OpenStack QCOW2 image.
     */
    public static final String OPENSTACK_QCOW2_FORMAT = "openstackqcow2";
    
    /**
     * OpenStack VHD image.
     */
    public static final String OPENSTACK_VHD_FORMAT = "openstackvhd";
    
    /**
     * OpenStack VMDK image.
     */
    public static final String OPENSTACK_VMDK_FORMAT = "openstackvmdk";
    
    /**
     * OpenStack VDI image.
     */
    public static final String OPENSTACK_VDI_FORMAT = "openstackvdi";
    
    /**
     * Abiquo Format.
     */
    public static final String ABIQUO_FORMAT = "abiquo";

    /**
     * Nimbula Format.
     */
    @Deprecated
    public static final String NIMBULA_FORMAT = "nimbula";

    /**
     * These two names differ from NIMBULA_FORMAT, so code that compares names must list each one
     * it accepts.
     */
    public static final String NIMBULA_KVM_FORMAT = "nimbulakvm";
    public static final String NIMBULA_ESX_FORMAT = "nimbulaesx";

    /**
     * This format allows you to generate an instance in tar.gz format.
     */
    public static final String TARGZ_FORMAT = "targz";

    /**
     * This format allows you to generate an instance in LXC compatible.
     */
    public static final String LXC_FORMAT = "lxc";
    
    /**
     * This format allows to generate an instance in OVA for CloudStack
     */
    public static final String CLOUDSTACK_OVA_FORMAT = "cloudcomova";
    
    /** The format name. (example : vmware) */
    private String name;

    /** The Image format uri */
    private URI uri;

    /** True if the format is active, false otherwise */
    private boolean active;

    /**
     * If set to false, this format cannot be used by the current user.
     */
    private boolean access;

    /** If set to true this format should be auto-selected */
    private boolean preselected;
    
    /**
     * Default constructor.
     */
    public ImageFormat() {
        // Access and preselected start false, so a format built locally reports no access until
        // setAccess(true) is called; active is false by default as well.
        this.setAccess(false);
        this.setPreselected(false);
    }

    /**
     * Constructor by format name.
     * @param name
     */
    public ImageFormat(final String name) {
        // Runs the default constructor first so the false defaults apply. The uri stays null until
        // a server copy fills it through toApi.
        this();
        this.setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public boolean isAccess() {
        return access;
    }

    public void setAccess(final boolean access) {
        this.access = access;
    }

    public boolean isPreselected() {
        return preselected;
    }

    public void setPreselected(final boolean preselected) {
        this.preselected = preselected;
    }

    public URI getUri() {
        return uri;
    }

    /**
     * Private, so the uri can only come from toApi.
     */
    private void setUri(final URI uri) {
        this.uri = uri;
    }
    
    /**
     * Null gives null; anything other than an InternalImageFormat throws ClassCastException. All
     * five fields are copied.
     */
    public static ImageFormat toApi(Object obj) {
        if (obj == null) return null;
        InternalImageFormat oInternal = (InternalImageFormat) obj;
        ImageFormat o = new ImageFormat();
        o.setName(oInternal.getName());
        o.setUri(oInternal.getUri());
        o.setAccess(oInternal.isAccess());
        o.setPreselected(oInternal.isPreselected());
        o.setActive(oInternal.isActive());
        return o;
    }
    
    @Override
    public InternalImageFormat fromApi() {
        // Each call builds a new internal object, so toString always reflects the current fields.
        InternalImageFormat o = new InternalImageFormat();
        o.setName(this.getName());
        o.setUri(this.getUri());
        o.setAccess(this.isAccess());
        o.setPreselected(this.isPreselected());
        o.setActive(this.isActive());
        return o;
    }
    
    /**
     * A nice toString() for this class
     * 
     * @return A string representation of the object
     */
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }

}
