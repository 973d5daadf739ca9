/*
 * String constants naming the certificate and key types used for the various cloud targets.
 */
package com.qualaro.client.common.internal.objects;

public class InternalCertificateType {

	//cloud certificate types
	  public static final String EC2_PRIVATE_KEY = "ec2PrivateKey";

	  public static final String X509 = "x509";

	  public static final String EC2_KEYPAIR_PRIVATE_KEY = "ec2KeyPairPrivateKey";

	  public static final String EUCALYPTUS_CERT = "eucCert";
	  
	  /**
	   * Has the same value as EUCALYPTUS_CERT, so the two cannot be told apart by string
	   * comparison.
	   */
	  public static final String CLOUD_CERT = "eucCert";
	  
	// azure
	  public static final String AZURE_CERTIFICATE = "azureCertKey";
	  public static final String AZURE_PRIVATEKEY = "azureRSAKey";
	  public static final String AZURE_PUBLISH_SETTINGS = "azurePublishSettings";
	  
	// Google Compute Engine
	  public static final String GOOGLE_CERTIFICATE = "googleCertificate";

}
