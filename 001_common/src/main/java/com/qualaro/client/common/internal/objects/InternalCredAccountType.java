/*
 * Defines fourteen lowercase string keys, each naming one kind of credential account. Code can use
 * these constants in place of repeating the literals.
 */
package com.qualaro.client.common.internal.objects;

public class InternalCredAccountType {

    /**
     * Values are plain lowercase strings, so a String.equals comparison against them is
     * case-sensitive and "AWS" would not match.
     */
    public static final String AWS_ACCOUNT      = "aws";
    public static final String VSPHERE_ACCOUNT  = "vsphere";
    public static final String EWS_ACCOUNT      = "ews";
    public static final String CLOUDCOM_ACCOUNT = "cloudcom";
    public static final String OPENSTACK_ACCOUNT  = "openstack";
    public static final String VCLOUDDIRECTOR_ACCOUNT = "vclouddirector";
    public static final String ABIQUO_ACCOUNT = "abiquo";
    public static final String NIMBULA_ACCOUNT = "nimbula";
    public static final String AZURE_ACCOUNT = "azure";
    public static final String FLEXIANT_ACCOUNT = "flexiant";
    public static final String GOOGLE_ACCOUNT = "google";
    public static final String SUSECLOUD_ACCOUNT = "susecloud";
    public static final String CLOUDWATT_ACCOUNT = "cloudwatt";
    public static final String OUTSCALE_ACCOUNT = "outscale";

}
