/*
 * Collects string constants used as certificate type values; CLOUD_CERT is an alias equal to
 * EUCALYPTUS_CERT, so the two cannot be told apart.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;

public class CertificateType {
	public static final String EC2_PRIVATE_KEY = "ec2PrivateKey";
	public static final String X509 = "x509";
	public static final String EC2_KEYPAIR_PRIVATE_KEY = "ec2KeyPairPrivateKey";
	public static final String EUCALYPTUS_CERT = "eucCert";
	/** Same value as {@link #EUCALYPTUS_CERT}. */
	@NotToDocument
	public static final String CLOUD_CERT = EUCALYPTUS_CERT;
	public static final String AZURE_CERTIFICATE = "azureCertKey";
	public static final String AZURE_PRIVATEKEY = "azureRSAKey";


}
