/*
 * Defines string constants for infrastructure type codes and for Amazon region identifiers, for
 * code that compares or stores these values. The class has no instance fields, so an infraType
 * object carries no values of its own. Every constant is static and marked XmlTransient.
 */
package com.qualaro.client.common.internal.objects;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "infraType")
public class InternalInfraType {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalInfraType.class);

    /**
     * Infrastructure type codes are short lowercase keys; for example, AMAZON_EC2 is the string
     * aws and EUCALYPTUS is ews. Code matching on these must use the exact strings, since the
     * constant names and the values differ.
     */
    @XmlTransient
    public static final String VMWARE_VSPHERE = "vsphere";

    @XmlTransient
    public static final String EUCALYPTUS = "ews";

    @XmlTransient
    public static final String AMAZON_EC2 = "aws";

    @XmlTransient
    public static final String CLOUD_COM = "cloudcom";

    @XmlTransient
    public static final String IBM_CLOUDBURST = "cloudburst";

    @XmlTransient
    public static final String CLOUDSIGMA = "cloudsigma";

    @XmlTransient
    public static final String OPENSTACK = "openstack";

    @XmlTransient
    public static final String VMWARE_VCLOUDDIRECTOR = "vclouddirector";

    @XmlTransient
    public static final String ABIQUO = "abiquo";

    @XmlTransient
    public static final String NIMBULA = "nimbula";

    @XmlTransient
    public static final String AZURE = "azure";

    @XmlTransient
    public static final String FLEXIANT = "flexiant";

    @XmlTransient
    public static final String GOOGLE = "google";

    @XmlTransient
    public static final String SUSECLOUD = "susecloud";

    @XmlTransient
    public static final String CLOUDWATT = "cloudwatt";

    @XmlTransient
    public static final String OUTSCALE = "outscale";

    /**
     * Region values take the form area-direction-number, such as us-east-1 or ap-southeast-2. They
     * are a separate group from the infrastructure type codes above and are not type codes
     * themselves.
     */
    @XmlTransient
    public static final String AMAZON_REGION_US_EAST_1 = "us-east-1";

    @XmlTransient
    public static final String AMAZON_REGION_US_WEST_1 = "us-west-1";

    @XmlTransient
    public static final String AMAZON_REGION_WEST_2 = "us-west-2";

    @XmlTransient
    public static final String AMAZON_REGION_EUROPE_WEST_1 = "eu-west-1";

    @XmlTransient
    public static final String AMAZON_REGION_ASIA = "ap-southeast-1";

    @XmlTransient
    public static final String AMAZON_REGION_SYDNEY = "ap-southeast-2";

    @XmlTransient
    public static final String AMAZON_REGION_JAPAN = "ap-northeast-1";

    @XmlTransient
    public static final String AMAZON_REGION_SOUTHAMERICA_EAST_1 = "sa-east-1";
}
