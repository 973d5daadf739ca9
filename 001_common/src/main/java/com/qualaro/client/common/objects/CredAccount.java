package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalCertificate;
import com.qualaro.client.common.internal.objects.InternalCredAccount;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <b>CredAccount is the SDK representation of a credential account</b>.
 * 
 */

public class CredAccount implements UForgeClientObject {

    /** The Constant logger. */
    private static final Logger logger = Logger.getLogger(CredAccount.class);

    /**
     * Neither version constant is read in this class. setKeystoneAPIVersion stores any string, so
     * keystoneAPIVersion is not limited to these two values.
     */
    public static final String KEYSTONE_V2 = "v2.0";

    public static final String KEYSTONE_V3 = "v3";

    private URI uri;

    private URI parentUri;

    private String type;

    private String name;

    private String accountNumber;

    private String accessKeyID;

    private String secretAccessKeyID;

    private String bucket;

    private String kernelId;

    private String ramdiskId;

    private String email;

    private String login;

    private String password;

    private String hostname;

    /**
     * This is a primitive int, so an account whose port was never set reports 0. No range check is
     * made, and any int is stored and passed on by fromApi.
     */
    private int port;

    private String datastore;

    private String datastorePath;

    private String displayName;

    private String category;

    private String datacenterName;

    private String clusterName;

    private String network;

    private String esxHost;

    private String proxyHost;

    /**
     * As with port, an unset proxy port is 0 and is copied as 0, not as absent.
     */
    private int proxyPort;

    private String organizationName;

    private String vdcId;

    private String catalogId;

    private String zoneName;

    private String description;

    private String publicAPIKey;

    private String secretAPIKey;

    /**
     * These boolean flags default to false. toApi and fromApi always copy them, so an unset flag
     * reaches the other side as false.
     */
    private boolean passwordEnabled;

    private boolean publicImage;

    private boolean featuredEnabled;

    private URI serverUrl;

    private URI ec2Url;

    private URI s3Url;

    private URI keystoneUrl;

    private URI baseCertificatesUri;

    private UriList certificateUris;

    /**
     * Held in a HashSet by default, so whether two certificates count as duplicates depends on
     * Certificate's equals and hashCode.
     */
    private Set<Certificate> certificates;

    private String digest;

    private Date lastModified;

    private Date created;

    private String listName;

    private String imageVersion;

    private String keystoneAPIVersion;

    private String tenantName;

    private String domainName;

    private String projectName;

    private String userUUID;

    private String prodUUID;

    private String wsdlLocation;

    /**
     * Defaults to false like the other flags and is copied in both directions.
     */
    private boolean kernelAuto;

    /**
     * Instantiates a new CredAccount object.
     */
    public CredAccount() {
        // Both collections start non-null and empty because addCertificate, removeCertificate and
        // the certificate loops in toApi and fromApi use the certificate set without a null check.
        setCertificates(new HashSet<Certificate>());
        setCertificateUris(new UriList());
    }

    /**
     * Gets the account access Key.
     * 
     * @return the account access Key.
     */
    public String getAccessKeyID() {
        return this.accessKeyID;
    }

    /**
     * Sets the account access key.
     * 
     * @param accessKeyID
     *            the account access key to set.
     */
    public void setAccessKeyID(String accessKeyID) {
        this.accessKeyID = accessKeyID;
    }

    /**
     * Gets the account Number.
     * 
     * @return the account number.
     */
    public String getAccountNumber() {
        return this.accountNumber;
    }

    /**
     * Sets the account number.
     * 
     * @param accountNumber
     *            the account number to set.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Gets the creation date.
     * 
     * @return the creation date.
     */
    public Date getCreated() {
        // Returns the stored Date object itself, so changing it alters this account's creation
        // date.
        return created;
    }

    /**
     * Sets the creation date.
     * 
     * @param created
     *            the date to set to the creation.
     */
    private void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Gets the digest.
     * 
     * @return the digest.
     */
    public String getDigest() {
        return digest;
    }

    /**
     * Sets the digest.
     * 
     * @param digest
     *            the digest to set.
     */
    private void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * Gets the last modified date.
     * 
     * @return the last modified date.
     */
    public Date getLastModified() {
        // Returns the stored Date object itself, as getCreated does.
        return lastModified;
    }

    /**
     * Sets the last modified date.
     * 
     * @param modified
     *            the date to set to the last modified.
     */
    private void setLastModified(Date modified) {
        lastModified = modified;
    }

    /**
     * Gets the account email.
     * 
     * @return the account email.
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the account email.
     * 
     * @param email
     *            the account email to set.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Gets the account name.
     * 
     * @return the account name.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the account name.
     * 
     * @param name
     *            the account name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the secret access key id.
     * 
     * @return the account secret access key id.
     */
    public String getSecretAccessKeyID() {
        return secretAccessKeyID;
    }

    /**
     * Sets the account secret access key id.
     * 
     * @param secretAccessKeyID
     *            the secret access key id to set.
     */
    public void setSecretAccessKeyID(String secretAccessKeyID) {
        this.secretAccessKeyID = secretAccessKeyID;
    }

    /**
     * Gets the account Amazon S3 bucket.
     * 
     * @return the Amazon S3 bucket.
     */
    public String getBucket() {
        return bucket;
    }

    /**
     * Sets the account Amazon S3 bucket.
     * 
     * @param bucket
     *            the bucket to set.
     */
    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /**
     * Gets the account Eucalyptus kernel Id.
     * 
     * @return the kernel Id.
     */
    public String getKernelId() {
        return kernelId;
    }

    /**
     * Sets the account Eucalyptus kernel Id.
     * 
     * @param kernelId
     *            the kernel to set.
     */
    public void setKernelId(String kernelId) {
        this.kernelId = kernelId;
    }

    /**
     * Gets the account Eucalyptus ramdisk Id.
     * 
     * @return the ramdisk Id.
     */
    public String getRamdiskId() {
        return ramdiskId;
    }

    /**
     * Sets the account Eucalyptus ramdisk Id.
     * 
     * @param ramdiskId
     *            the ramdisk id to set.
     */
    public void setRamdiskId(String ramdiskId) {
        this.ramdiskId = ramdiskId;
    }

    /**
     * Gets the account provider Type.
     * 
     * @return the account type.
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the account provider Type.
     * 
     * @param type
     *            the type to set.
     * @see CredAccountType
     */
    public void setType(String type) {
        // Any string is accepted. CredAccountType lists known values, and its EWS_ACCOUNT and
        // EUCALYPTUS_ACCOUNT are both "ews".
        this.type = type;
    }

    /**
     * Gets the URI.
     * 
     * @return the Credential account URI.
     */
    public URI getUri() {
        return uri;
    }

    /**
     * Sets the URI.
     * 
     * @param uri
     *            the resource's URI.
     */
    private void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * Gets the parent URI.
     * 
     * @return the parent URI.
     */
    public URI getParentUri() {
        return parentUri;
    }

    /**
     * Sets the parent URI.
     * 
     * @param parentUri
     *            the parent's URI.
     */
    private void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /**
     * Gets the base certificates URI.
     * 
     * @return the certificates URI.
     * @see Certificate
     */
    public URI getBaseCertificatesUri() {
        return baseCertificatesUri;
    }

    /**
     * Sets the base certificates URI.
     * 
     * @param baseCertificatesUri
     *            the certificates URI to set.
     * @see Certificate
     */
    private void setBaseCertificatesUri(URI baseCertificatesUri) {
        this.baseCertificatesUri = baseCertificatesUri;
    }

    /**
     * Gets the certificate URI list.
     * 
     * @return the certificate {@link UriList}.
     * @see Certificate
     */
    public UriList getCertificateUris() {
        // Returns the live UriList. It is non-null on a newly constructed account, but toApi
        // replaces it.
        return certificateUris;
    }

    /**
     * Sets the certificate URI list.
     * 
     * @param certificateUris
     *            the {@link UriList} to set.
     * @see Certificate
     * @see UriList
     */
    private void setCertificateUris(UriList certificateUris) {
        this.certificateUris = certificateUris;
    }

    /**
     * Gets the embedded certificate list.
     * 
     * @return the set of {@link Certificate}.
     */
    public Set<Certificate> getCertificates() {
        // Returns the live set, not a copy. Changes made through it alter this account and what
        // fromApi sends.
        return certificates;
    }

    /**
     * add a certificate in the list if not exist.
     * 
     * @param cert
     *            the {@link Certificate} to add.
     */
    public void addCertificate(Certificate cert) {
        // With the default HashSet, adding a certificate equal to one already present leaves the
        // set unchanged.
        getCertificates().add(cert);
    }

    /**
     * Remove a certificate from the list.
     * 
     * @param cert
     *            the {@link Certificate} to remove.
     */
    public void removeCertificate(Certificate cert) {
        // Removing a certificate that is not present does nothing.
        getCertificates().remove(cert);
    }

    /**
     * Sets the embedded certificates.
     * 
     * @param certificates
     *            the set of certificates to set.
     */
    public void setCertificates(Set<Certificate> certificates) {
        // Stores the caller's set by reference, so later changes to that set show here. Passing
        // null makes addCertificate, removeCertificate and fromApi throw NullPointerException.
        this.certificates = certificates;
    }

    /**
     * Gets the datastore.
     * 
     * @return the account datastore.
     */
    public String getDatastore() {
        return datastore;
    }

    /**
     * Sets the account datastore.
     * 
     * @param datastore
     *            the datastore to set.
     */
    public void setDatastore(String datastore) {
        this.datastore = datastore;
    }

    /**
     * Gets the datastore path.
     * 
     * @return the account datastore path.
     */
    public String getDatastorePath() {
        return datastorePath;
    }

    /**
     * Sets the account datastore path.
     * 
     * @param datastorePath
     *            the datastore path to set.
     */
    public void setDatastorePath(String datastorePath) {
        this.datastorePath = datastorePath;
    }

    /**
     * Gets the vSphere hostname.
     * 
     * @return the vSphere hostname.
     */
    public String getHostname() {
        return hostname;
    }

    /**
     * Sets the vSphere hostname.
     * 
     * @param hostname
     *            the hostname to set.
     */
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * Gets the account port.
     * 
     * @return the account port.
     */
    public int getPort() {
        return port;
    }

    /**
     * Sets the account port.
     * 
     * @param port
     *            the port to set.
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Gets the vSphere user login.
     * 
     * @return the vSphere user login.
     */
    public String getLogin() {
        return login;
    }

    /**
     * Sets the vSphere user login.
     * 
     * @param login
     *            the user login to set.
     */
    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * Gets the vSphere user password.
     * 
     * @return the user password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the vSphere user password.
     * 
     * @param password
     *            the user password to set.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Gets the account display name.
     * 
     * @return the account display name.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the account display name.
     * 
     * @param displayName
     *            the display name to set.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Gets the account category.
     * 
     * @return the account category.
     */
    public String getCategory() {
        return category;
    }

    /**
     * Sets the account category.
     * 
     * @param category
     *            the category to set.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Gets the catalog URI.
     * 
     * @return the account catalog URI.
     */
    public String getCatalogId() {
        return catalogId;
    }

    /**
     * Sets the account catalog URI.
     * 
     * @param catalogId
     *            the catalog URI to set.
     */
    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Gets the account organization name.
     * 
     * @return the account organization name.
     */
    public String getOrganizationName() {
        return organizationName;
    }

    /**
     * Sets the account organization name.
     * 
     * @param organizationName
     *            the organization name to set.
     */
    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    /**
     * Gets the account proxy host.
     * 
     * @return the account proxy host.
     */
    public String getProxyHost() {
        return proxyHost;
    }

    /**
     * Sets the account proxy host.
     * 
     * @param proxyHost
     *            the proxy host to set.
     */
    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    /**
     * Gets the account proxy port.
     * 
     * @return the account proxy port.
     */
    public int getProxyPort() {
        return proxyPort;
    }

    /**
     * Sets the account proxy port.
     * 
     * @param proxyPort
     *            the proxy port to set.
     */
    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    /**
     * Gets the vDC Id.
     * 
     * @return the vDC Id.
     */
    public String getVdcId() {
        return vdcId;
    }

    /**
     * Sets the vDC Id.
     * 
     * @param vdc
     *            the vDC Id to set.
     */
    public void setVdcId(String vdc) {
        this.vdcId = vdc;
    }

    /**
     * Gets the zone name.
     * 
     * @return the account zone name.
     */
    public String getZoneName() {
        return zoneName;
    }

    /**
     * Sets the account zone name.
     * 
     * @param zoneName
     *            the zone name to set.
     */
    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * Gets the account description.
     * 
     * @return the account description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the account description.
     * 
     * @param description
     *            the description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Determines if the account is featured.
     * 
     * @return true, if the account is featured, false otherwise.
     */
    public boolean isFeaturedEnabled() {
        return featuredEnabled;
    }

    /**
     * If the account is featured.
     * 
     * @param enabled
     *            true for featured, false otherwise.
     */
    public void setFeaturedEnabled(boolean enabled) {
        featuredEnabled = enabled;
    }

    /**
     * Determines if the account is password enabled.
     * 
     * @return true for password enabled, false otherwise.
     */
    public boolean isPasswordEnabled() {
        return passwordEnabled;
    }

    /**
     * If the account is password enabled.
     * 
     * @param passEnabled
     *            true for password enabled, false otherwise.
     */
    public void setPasswordEnabled(boolean passEnabled) {
        passwordEnabled = passEnabled;
    }

    /**
     * Gets the account public API key.
     * 
     * @return the account public API key.
     */
    public String getPublicAPIKey() {
        return publicAPIKey;
    }

    /**
     * Sets the account public API key.
     * 
     * @param apikey
     *            the public API key to set.
     */
    public void setPublicAPIKey(String apikey) {
        publicAPIKey = apikey;
    }

    /**
     * Determines if the account is a public image account.
     * 
     * @return true, if is public image account, false otherwise.
     */
    public boolean isPublicImage() {
        return publicImage;
    }

    /**
     * If the account is a public image account.
     * 
     * @param publicImage
     *            true if the account is public image account, false otherwise.
     */
    public void setPublicImage(boolean publicImage) {
        this.publicImage = publicImage;
    }

    /**
     * Gets the account secret API key.
     * 
     * @return the account secret API key.
     */
    public String getSecretAPIKey() {
        return secretAPIKey;
    }

    /**
     * Sets the account secret API key.
     * 
     * @param apiKey
     *            the secret API key to set.
     */
    public void setSecretAPIKey(String apiKey) {
        this.secretAPIKey = apiKey;
    }

    /**
     * Gets the server URL.
     * 
     * @return the server URL.
     */
    public URI getServerUrl() {
        return serverUrl;
    }

    /**
     * Sets the server URL.
     * 
     * @param serverUrl
     *            the server URL to set.
     */
    public void setServerUrl(URI serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * Gets the EC2 URL.
     * 
     * @return the EC2 URL.
     */
    public URI getEc2Url() {
        return ec2Url;
    }

    /**
     * Sets the EC2 URL.
     * 
     * @param ec2Url
     *            the EC2 URL to set.
     */
    public void setEc2Url(URI ec2Url) {
        this.ec2Url = ec2Url;
    }

    /**
     * Gets the S3 URL.
     * 
     * @return the S3 URL.
     */
    public URI getS3Url() {
        return s3Url;
    }

    /**
     * Sets the S3 URL.
     * 
     * @param s3Url
     *            the S3 URL to set.
     */
    public void setS3Url(URI s3Url) {
        this.s3Url = s3Url;
    }

    /**
     * Gets the keystone URL.
     * 
     * @return the keystone URL.
     */
    public URI getKeystoneUrl() {
        return keystoneUrl;
    }

    /**
     * Sets the keystone URL.
     * 
     * @param keystoneUrl
     *            the keystone URL to set.
     */
    public void setKeystoneUrl(URI keystoneUrl) {
        this.keystoneUrl = keystoneUrl;
    }

    /**
     * Gets the account image version.
     * 
     * @return the account image version.
     */
    public String getImageVersion() {
        return imageVersion;
    }

    /**
     * Sets the account image version.
     * 
     * @param imageVersion
     *            the image version to set.
     */
    public void setImageVersion(String imageVersion) {
        this.imageVersion = imageVersion;
    }

    /**
     * Gets the account tenant name.
     * 
     * @return the account tenant name.
     */
    public String getTenantName() {
        return tenantName;
    }

    /**
     * Sets the account tenant name.
     * 
     * @param tenantName
     *            the tenant name to set.
     */
    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    /**
     * Gets the domain name.
     * 
     * @return the domain name.
     */
    public String getDomainName() {
        return domainName;
    }

    /**
     * Sets the domain name.
     * 
     * @param domainName
     *            the domain name to set.
     */
    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * Gets the project name.
     * 
     * @return the project name.
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * Sets the project name.
     * 
     * @param projectName
     *            the project name to set.
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Gets the keystone API version.
     * 
     * @return the keystone API version.
     */
    public String getKeystoneAPIVersion() {
        return keystoneAPIVersion;
    }

    /**
     * Sets the keystone API version.
     * 
     * @param keystoneAPIVersion
     *            the keystone API version to set.
     */
    public void setKeystoneAPIVersion(String keystoneAPIVersion) {
        this.keystoneAPIVersion = keystoneAPIVersion;
    }

    /**
     * Gets the account list name.
     * 
     * @return the account list name.
     */
    public String getListName() {
        return listName;
    }

    /**
     * Sets the account list name.
     * 
     * @param listName
     *            the list name to set.
     */
    public void setListName(String listName) {
        this.listName = listName;
    }

    /**
     * Gets the cluster name.
     * 
     * @return the cluster name.
     */
    public String getClusterName() {
        return clusterName;
    }

    /**
     * Sets the cluster name.
     * 
     * @param clusterName
     *            the cluster name to set.
     */
    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    /**
     * Gets the datacenter Name.
     * 
     * @return the datacenter Name.
     */
    public String getDatacenterName() {
        return datacenterName;
    }

    /**
     * Sets the datacenter Name.
     * 
     * @param datacenterName
     *            the datacenter Name to set.
     */
    public void setDatacenterName(String datacenterName) {
        this.datacenterName = datacenterName;
    }

    /**
     * Gets the network Tag.
     * 
     * @return the network Tag.
     */
    public String getNetwork() {
        return network;
    }

    /**
     * Sets the network Tag.
     * 
     * @param tag
     *            the network Tag to set.
     */
    public void setNetwork(String tag) {
        this.network = tag;
    }

    /**
     * Gets the esx Host.
     * 
     * @return the esx host.
     */
    public String getEsxHost() {
        return esxHost;
    }

    /**
     * Sets the esx Host.
     * 
     * @param host
     *            the esx host to set.
     */
    public void setEsxHost(String host) {
        this.esxHost = host;
    }

    /**
     * Gets the account User UUID.
     * 
     * @return the account user UUID .
     */
    public String getUserUUID() {
        return userUUID;
    }

    /**
     * Sets the account user UUID.
     * 
     * @param userUUID
     *            the user UUID to set.
     */
    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    /**
     * Gets the account Wsdl Location url.
     * 
     * @return the account Wsdl Location url.
     */
    public String getWsdlLocation() {
        return wsdlLocation;
    }

    /**
     * Sets the account Wsdl Location url.
     * 
     * @param location
     *            the wsdl location url to set.
     */
    public void setWsdlLocation(String location) {
        this.wsdlLocation = location;
    }

    /**
     * Gets the account product UUID.
     * 
     * @return the account user product UUID .
     */
    public String getProdUUID() {
        return prodUUID;
    }

    /**
     * Sets the account product UUID.
     * 
     * @param prodUUID
     *            the product UUID to set.
     */
    public void setProdUUID(String prodUUID) {
        this.prodUUID = prodUUID;
    }

    /**
     * Determines if the account auto kernel is enabled.
     * 
     * @return true, if the auto kernel is enabled, false otherwise.
     */
    public boolean isKernelAuto() {
        return kernelAuto;
    }

    /**
     * If the auto kernel is enabled.
     * 
     * @param kernelAuto
     *            If the auto kernel is enabled, false otherwise.
     */
    public void setKernelAuto(boolean kernelAuto) {
        this.kernelAuto = kernelAuto;
    }

    /**
     * Transform from api.
     * 
     * @param obj
     *            the object to transform.
     * @return the transformed object.
     * @see com.qualaro.client.common.objects.UForgeClientObject#fromApi()
     */
    public static CredAccount toApi(Object obj) {
        // If parameter is null, return null
        if (obj == null) {
            // Null in gives null out rather than an empty account, so callers must check the
            // result.
            return null;
        }

        // Copy internal object into SDK object
        final InternalCredAccount oInternal = (InternalCredAccount) obj;
        // Every field is copied one by one here and again in fromApi. A field added to this class
        // must be added to both lists, or it is lost in one direction of the conversion.
        final CredAccount o = new CredAccount();
        // toApi is the only code that can fill uri, parentUri, baseCertificatesUri,
        // certificateUris, digest, lastModified and created, because their setters are private. An
        // account built with the public constructor keeps them null, except certificateUris, which
        // starts as an empty UriList.
        o.setUri(oInternal.getUri());
        o.setParentUri(oInternal.getParentUri());
        o.setType(oInternal.getType());
        o.setName(oInternal.getName());
        o.setAccountNumber(oInternal.getAccountNumber());
        o.setAccessKeyID(oInternal.getAccessKeyID());
        o.setSecretAccessKeyID(oInternal.getSecretAccessKeyID());
        o.setBucket(oInternal.getBucket());
        o.setKernelId(oInternal.getKernelId());
        o.setRamdiskId(oInternal.getRamdiskId());
        o.setEmail(oInternal.getEmail());
        o.setLogin(oInternal.getLogin());
        o.setPassword(oInternal.getPassword());
        o.setHostname(oInternal.getHostname());
        o.setPort(oInternal.getPort());
        o.setDatastore(oInternal.getDatastore());
        o.setDatastorePath(oInternal.getDatastorePath());
        o.setDisplayName(oInternal.getDisplayName());
        o.setCategory(oInternal.getCategory());
        o.setProxyHost(oInternal.getProxyHost());
        o.setProxyPort(oInternal.getProxyPort());
        o.setOrganizationName(oInternal.getOrganizationName());
        o.setVdcId(oInternal.getVdcId());
        o.setCatalogId(oInternal.getCatalogId());
        o.setZoneName(oInternal.getZoneName());
        o.setDescription(oInternal.getDescription());
        o.setPublicAPIKey(oInternal.getPublicAPIKey());
        o.setSecretAPIKey(oInternal.getSecretAPIKey());
        o.setPasswordEnabled(oInternal.isPasswordEnabled());
        o.setPublicImage(oInternal.isPublicImage());
        o.setFeaturedEnabled(oInternal.isFeaturedEnabled());
        o.setServerUrl(oInternal.getServerUrl());
        o.setEc2Url(oInternal.getEc2Url());
        o.setS3Url(oInternal.getS3Url());
        o.setKeystoneUrl(oInternal.getKeystoneUrl());
        o.setBaseCertificatesUri(oInternal.getBaseCertificatesUri());
        // This replaces the empty UriList set by the constructor with the converted internal list.
        o.setCertificateUris(UriList.toApi(oInternal.getCertificateUris()));
        // Certificates are added to the HashSet made by the constructor, and the internal
        // collection must not be null or the loop throws NullPointerException. Converted
        // certificates that compare equal become one entry, so three internal entries, two of them
        // equal after conversion, give a set of two.
        for (final InternalCertificate c : oInternal.getCertificates()) {
            o.getCertificates().add(Certificate.toApi(c));
        }
        o.setDigest(oInternal.getDigest());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setListName(oInternal.getListName());
        o.setImageVersion(oInternal.getImageVersion());
        o.setTenantName(oInternal.getTenantName());
        o.setDomainName(oInternal.getDomainName());
        o.setProjectName(oInternal.getProjectName());
        o.setKeystoneAPIVersion(oInternal.getKeystoneAPIVersion());
        o.setDatacenterName(oInternal.getDatacenterName());
        o.setClusterName(oInternal.getClusterName());
        o.setNetwork(oInternal.getNetwork());
        o.setEsxHost(oInternal.getEsxHost());
        o.setProdUUID(oInternal.getProdUUID());
        o.setWsdlLocation(oInternal.getWsdlLocation());
        o.setUserUUID(oInternal.getUserUUID());
        o.setKernelAuto(oInternal.isKernelAuto());
        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualaro.client.common.objects.UForgeClientObject#fromApi()
     */
    @Override
    public InternalCredAccount fromApi() {
        // A new internal object is built on every call. Later setter calls on this account do not
        // reach an object returned earlier.
        InternalCredAccount o = new InternalCredAccount();

        // Copy SDK object into internal object
        o.setUri(this.getUri());
        o.setParentUri(this.getParentUri());
        o.setType(this.getType());
        o.setName(this.getName());
        o.setAccountNumber(this.getAccountNumber());
        o.setAccessKeyID(this.getAccessKeyID());
        o.setSecretAccessKeyID(this.getSecretAccessKeyID());
        o.setBucket(this.getBucket());
        o.setKernelId(this.getKernelId());
        o.setRamdiskId(this.getRamdiskId());
        o.setEmail(this.getEmail());
        o.setLogin(this.getLogin());
        o.setPassword(this.getPassword());
        o.setHostname(this.getHostname());
        o.setPort(this.getPort());
        o.setDatastore(this.getDatastore());
        o.setDatastorePath(this.getDatastorePath());
        o.setDisplayName(this.getDisplayName());
        o.setCategory(this.getCategory());
        o.setProxyHost(this.getProxyHost());
        o.setProxyPort(this.getProxyPort());
        o.setOrganizationName(this.getOrganizationName());
        o.setVdcId(this.getVdcId());
        o.setCatalogId(this.getCatalogId());
        o.setZoneName(this.getZoneName());
        o.setDescription(this.getDescription());
        o.setPublicAPIKey(this.getPublicAPIKey());
        o.setSecretAPIKey(this.getSecretAPIKey());
        o.setPasswordEnabled(this.isPasswordEnabled());
        o.setPublicImage(this.isPublicImage());
        o.setFeaturedEnabled(this.isFeaturedEnabled());
        o.setServerUrl(this.getServerUrl());
        o.setEc2Url(this.getEc2Url());
        o.setS3Url(this.getS3Url());
        o.setKeystoneUrl(this.getKeystoneUrl());
        o.setBaseCertificatesUri(this.getBaseCertificatesUri());
        // This null check covers whatever UriList.toApi returned when toApi built this account.
        // When the check fails, the internal object keeps the certificate URI list it was created
        // with.
        if (this.getCertificateUris() != null) {
            o.setCertificateUris(this.getCertificateUris().fromApi());
        }
        // Null entries are skipped instead of converted. The set itself must be non-null, so a
        // null passed to setCertificates makes this loop throw NullPointerException.
        for (final Certificate c : this.getCertificates()) {
            if (c != null) {
                o.getCertificates().add(c.fromApi());
            }
        }
        o.setDigest(this.getDigest());
        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());
        o.setListName(this.getListName());
        o.setImageVersion(this.getImageVersion());
        o.setTenantName(this.getTenantName());
        o.setDomainName(this.getDomainName());
        o.setProjectName(this.getProjectName());
        o.setKeystoneAPIVersion(this.getKeystoneAPIVersion());
        o.setDatacenterName(this.getDatacenterName());
        o.setClusterName(this.getClusterName());
        o.setNetwork(this.getNetwork());
        o.setEsxHost(this.getEsxHost());
        o.setProdUUID(this.getProdUUID());
        o.setWsdlLocation(this.getWsdlLocation());
        o.setUserUUID(this.getUserUUID());
        o.setKernelAuto(this.isKernelAuto());
        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Each call first converts the whole account, certificates included, through fromApi. The
        // text shows the internal form and costs a full copy.
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
