/*
 * Holds the short string codes for two publish target environments.
 */
package com.qualaro.client.common.internal.objects;

public class InternalPublishTargetEnv {

    public static final String AMAZON_EC2 = "aws";

    public static final String VMWARE_VSPHERE = "vsphere";
}
