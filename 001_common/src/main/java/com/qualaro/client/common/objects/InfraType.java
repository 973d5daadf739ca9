package com.qualaro.client.common.objects;

import org.apache.log4j.Logger;

/** 
 * publishing location type.
 */
public class InfraType
{
	private static final Logger logger = Logger.getLogger(InfraType.class);
	
	/**
	 * VMware vSphere (vCenter) format.
	 */
	public static final String VMWARE_VSPHERE = "vsphere";
	
	/**
	 * Eucalyptus (ESXi, KVM and Xen) format.
	 */
	public static final String EUCALYPTUS = "ews";

	/**
	 * Amazon EC2 (snapshot) format.
	 */
	public static final String AMAZON_EC2 = "aws";

	/**
	 * CloudCom image format.
	 */
	public static final String CLOUD_COM = "cloudcom";
	
	/**
	 * IBM Cloudburst format.
	 */
	public static final String IBM_CLOUDBURST = "cloudburst";
	
	/**
	 * Cloudsigma format.
	 */
	public static final String CLOUDSIGMA = "cloudsigma";
	
	/**
	 * OpenStack format.
	 */
	public static final String OPENSTACK = "openstack";
	
	/**
	 * VMware vCloud Director format.
	 */
	public static final String VMWARE_VCLOUDDIRECTOR = "vclouddirector";
	
	/**
	 * Abiquo format.
	 */
	public static final String ABIQUO = "abiquo";
	
	/**
	 * Nimbula format. 
	 */
	public static final String NIMBULA = "nimbula";
	
	/**
	 * Windows Azure format.
	 */
	public static final String AZURE = "azure";
	
	
	// Amazon publication location choices
	/**
	 * 
	 * @deprecated
	 */
	@Deprecated
	public static final String PUBLISHLOCATION_AMAZON_US = "US";
	
	/**
	 * 
	 * @deprecated
	 */
	@Deprecated
	public static final String PUBLISHLOCATION_AMAZON_US_WEST = "us-west-1";
	
	/**
	 * 
	 * @deprecated
	 */
	@Deprecated
	public static final String PUBLISHLOCATION_AMAZON_WEST_2 = "us-west-2";
	
	/**
	 * 
	 * @deprecated
	 */
	@Deprecated
	public static final String PUBLISHLOCATION_AMAZON_EUROPE = "EU";
	
	/**
	 * 
	 * @deprecated
	 */
	@Deprecated
	public static final String PUBLISHLOCATION_AMAZON_ASIA = "ap-southeast-1";
	
	/**
	 * Amazon EC2 regions 
	 */
	public static final String AMAZON_REGION_US_EAST_1 = "us-east-1";
	
	public static final String AMAZON_REGION_US_WEST_1 = "us-west-1";
	
	public static final String AMAZON_REGION_WEST_2 = "us-west-2";
	
	public static final String AMAZON_REGION_EUROPE_WEST_1 = "eu-west-1";
	
	public static final String AMAZON_REGION_ASIA = "ap-southeast-1";
	
	public static final String AMAZON_REGION_SYDNEY = "ap-southeast-2";
	
	public static final String AMAZON_REGION_JAPAN = "ap-northeast-1";
	
	public static final String AMAZON_REGION_SOUTHAMERICA_EAST_1 = "sa-east-1";
}
