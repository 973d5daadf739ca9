package com.qualaro.client.common.objects;

/**
 * <b>CredAccountType is a list of main credential account types</b>.
 * 
 */
public class CredAccountType {

    /** AWS account. */
    public static final String AWS_ACCOUNT = "aws";

    /** VSPHERE account. */
    public static final String VSPHERE_ACCOUNT = "vsphere";

    /** EWS account (deprecated). */
    @Deprecated
    public static final String EWS_ACCOUNT = "ews";

    /** EUCALYPTUS account (same as EWS). */
    public static final String EUCALYPTUS_ACCOUNT = "ews";

    /** CLOUDCOM account. */
    public static final String CLOUDCOM_ACCOUNT = "cloudcom";

    /** OPENSTACK account. */
    public static final String OPENSTACK_ACCOUNT = "openstack";

    /** VCLOUDDIRECTOR account. */
    public static final String VCLOUDDIRECTOR_ACCOUNT = "vclouddirector";

    /** ABIQUO account. */
    public static final String ABIQUO_ACCOUNT = "abiquo";

    /** NIMBULA account. */
    public static final String NIMBULA_ACCOUNT = "nimbula";

    /** AZURE account. */
    public static final String AZURE_ACCOUNT = "azure";

    /** FLEXIANT account. */
    public static final String FLEXIANT_ACCOUNT = "flexiant";

}
