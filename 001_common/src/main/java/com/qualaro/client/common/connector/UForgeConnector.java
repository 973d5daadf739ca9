package com.qualaro.client.common.connector;

import com.sun.jersey.api.client.filter.ClientFilter;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.OrgCDelegateInternal;
import com.qualaro.client.common.internal.delegates.UForgeClientFilter;
import com.qualaro.client.common.internal.delegates.UserCDelegateInternal;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.User;
import com.qualaro.client.common.utils.UriUtils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.log4j.Logger;

/**
 * Implementation of {@link Connector} to connect to the uForge webservices. <strong>Please use this object as default constructor.</strong>
 * <p>
 * This object will be used by all the uForge delegates in order to determine which user is connect and to which org all the automatic calls will be pointing.
 * </p>
 */
public class UForgeConnector implements Connector {

	private static final Logger logger = Logger.getLogger(UForgeConnector.class);

	private String baseUri;

	private String loginName;

	private String password;

	private String apiPublicKey;

	private String apiSecretKey;

	private String managedLoginName;

	private String httpReferer;

	private User user;

	private Org org;

	private String orgName;

	private boolean cachingDisabled;

	/**
	 * It is recommended to use {@link UForgeClientFilter} and its
	 * subclasses or create your own implementation.
	 */
	protected ClientFilter clientFilter;

	private static final String SUPPORTED_WEBSERVICE_VERSION = "3.4.0";

	private HashMap<String, String> extraHeaders = new HashMap<String, String>();
	
	/**
	 * Constructor to access openness uForge WS without authentication.
	 * @param serviceUri
	 * @throws UForgeClientException
	 */
	public UForgeConnector(String serviceUri) throws UForgeClientException {
		// The cast picks the ClientFilter constructor over the (String, String) one. Passing null
		// there installs a default UForgeClientFilter.
		this(serviceUri, (UForgeClientFilter) null);
	}

	/**
	 * Constructor to customize the connector.
	 * @param serviceUri the service URI to connect to
	 * @param clientFilter the client filter to use if you want custom http filtering
	 * @throws UForgeClientException
	 */
	public UForgeConnector(String serviceUri, ClientFilter clientFilter) throws UForgeClientException {
		// The login/password constructor later overwrites this with the raw serviceUri.
		this.baseUri = UriUtils.trimTrailingSeparator(serviceUri);
		this.cachingDisabled = false;
		if (clientFilter == null) {
			this.clientFilter = new UForgeClientFilter();
		} else {
			this.clientFilter = clientFilter;
		}

		// Only a UForgeClientFilter gets a link back to this connector. That filter puts the
		// connector into each request's properties, and BasicAuthFilter and ApiKeyAuthFilter build
		// their credentials from it. A filter of any other type gets no connector.
		if (this.clientFilter instanceof UForgeClientFilter) {
			((UForgeClientFilter) this.clientFilter).setConnector(this);
		}

		// A URI without an http or https scheme is only logged. Construction still succeeds.
		if (!serviceUri.startsWith("http://") && !serviceUri.startsWith("https://"))
			logger.error("Your serviceURI does not start with http:// or http://. "
					+ "Please make sure that your URI starts with http:// or https:// and check if you are using the good Connector");
	}

	/**
	 * Constructor to define directly the referer used.
	 * @param serviceUri the URI to connect to
	 * @param httpReferer the referer to use
	 * @throws UForgeClientException
	 */
	public UForgeConnector(String serviceUri, String httpReferer) throws UForgeClientException {
		this(serviceUri);
		this.httpReferer = httpReferer;
	}

	/**
	 * Constructor to use basic authentication.
	 * @param serviceUri the URI of the uForge instance
	 * @param login the user name to use
	 * @param password the password associated with the username
	 * @throws UForgeClientException
	 */
	public UForgeConnector(String serviceUri, String login, String password) throws UForgeClientException {
		this(serviceUri);
		// Replaces the value stored by the chained constructor with serviceUri exactly as given.
		this.baseUri = serviceUri;
		this.loginName = login;
		// Both names start equal. The "login\managed" split happens in setBasicAuth or login(),
		// not here.
		this.managedLoginName = login;
		this.password = password;

		// This placeholder User holds only the login name, so getUser() and getUserOrThrow()
		// return non-null before login(). login() replaces it with the server's copy.
		this.user = new User();
		user.setLoginName(login);
	}


	/**
	 * Default constructor enabling the API Keys authentication. Use this method to connect to uForge and set the connector.
	 * 
	 * This method is to use when making managed calls.
	 * @param serviceUri The service URI to connect to
	 * @param login The operator log in
	 * @param apiPublicKey The API Public Key to access to the webservice
	 * @param apiSecretKey The API Secret Key to sign the request and access to the webservice
	 * @param orgName The name of the Managed Org the user wants to perform operation
	 * @throws UForgeClientException
	 */
	public UForgeConnector(String serviceUri, String login, String apiPublicKey, String apiSecretKey, String orgName) throws UForgeClientException {
		// The password is null, so login() accepts this connector only if both API keys are
		// non-null or extra headers are set. The org name is resolved during login().
		this(serviceUri, login, null);
		this.setAPIKeysAuth(apiPublicKey, apiSecretKey);
		this.setOrgName(orgName);
	}

	/**
	 * Default constructor enabling the API Keys authentication. Use this method to connect to uForge and set the connector.
	 * @param serviceUri the service URI to connect to
	 * @param login the user name to use
	 * @param apiPublicKey The API Public Key to access to the webservice
	 * @param apiSecretKey The API Secret Key to sign the request and access to the webservice
	 * @throws UForgeClientException
	 */
	public UForgeConnector(String serviceUri, String login, String apiPublicKey, String apiSecretKey) throws UForgeClientException {
		// The password is null, so BasicAuthFilter adds no Authorization header and only the
		// signed query authenticates.
		this(serviceUri, login, null);
		this.setAPIKeysAuth(apiPublicKey, apiSecretKey);
	}

	/**
	 * Return the http referer used for the webservice
	 * @return referer
	 */
	public String getHttpReferer() {
		return httpReferer;
	}

	/**
	 * Set the http referer for the webservice.
	 * This is not required.
	 * @param referer the referer to use
	 */
	public void setHttpReferer(String referer) {
		this.httpReferer = referer;
	}

	/**
	 * Set the Basic Authentication credentials. A login of the form "login\managedLogin" is split into both names.
	 * @param loginName the user name to use
	 * @param password the password associated with the username
	 */
	public void setBasicAuth(String loginName, String password) {
		this.loginName = loginName;
		this.password = password;
		this.managedLoginName = loginName;
		// Example: "admin\bob" gives loginName "admin" and managedLoginName "bob". Tokens after
		// the second are dropped, a trailing backslash leaves no tokens[1] and throws, and a null
		// loginName throws on contains.
		if (this.loginName.contains("\\")){
			String[] tokens = loginName.split("\\\\");
			this.loginName = tokens[0];
			this.managedLoginName = tokens[1];
		}
	}
	
	/**
	 * Switch the authentication between Basic Authentication and API Authentication.
	 * @param apiPublicKey The API Public Key
	 * @param apiSecretKey  The API Secret Key
	 */
	public void setAPIKeysAuth(String apiPublicKey, String apiSecretKey) {
		// The password is left as it is. With a non-null password the Basic header is still sent
		// next to the signed query, because both filters run. ApiKeyAuthFilter signs only when
		// both keys are non-null and non-empty.
		this.apiPublicKey = apiPublicKey;
		this.apiSecretKey = apiSecretKey;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setConnectorCertificates (InputStream certificate, InputStream keyStore) {
		logger.debug("Enabling HTTPS for the Java Virtual Machine");
		String rem_uri = this.getBaseUri();
		// Non-https base URIs leave the JVM untouched. For https, the result replaces the default
		// socket factory of every HttpsURLConnection in the JVM, not just this connector's.
		if (rem_uri.startsWith("https://")) {
			try {
				// An in-memory store holding only the given certificate, under alias
				// "server_cert", becomes the sole trust anchor.
				KeyStore ks = KeyStore.getInstance("JKS");
				ks.load(null,null);
				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				X509Certificate the_cert = (X509Certificate) cf.generateCertificate(certificate);
				ks.setCertificateEntry("server_cert", the_cert);
				TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509"); 
				tmf.init(ks);
				KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");  
				// The client key and certificate come from the PKCS12 stream. The store and its
				// key must share the one password of the javax.net.ssl.keyStorePassword setting.
				char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
				KeyStore ks2 = KeyStore.getInstance("PKCS12"); 
				ks2.load(keyStore, password);  
				kmf.init(ks2, password);  
				SSLContext ctx = SSLContext.getInstance("TLS");  

				KeyManager [] km = kmf.getKeyManagers();  
				TrustManager [] tm = tmf.getTrustManagers();  
				// A null SecureRandom lets the context use the platform default.
				ctx.init(km, tm, null);  
				HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());  
			} catch (Exception e) {
				// Any failure (bad stream, wrong password, unknown algorithm) is logged and rethrown
				// unchecked. The default socket factory stays as it was.
				logger.error(e);
				throw new IllegalStateException("Unable to configure client certificates", e);
			}
		}		
	}

	/**
	 * Login to uForge and return the logged-in user if success, throw an exception otherwise
	 * @return user information considered as log in if success
	 * @throws UForgeClientException
	 */
	public User login() throws UForgeClientException {
		// Throws when the login name is null or empty. It also throws when the password is empty,
		// an API key is missing and no extra headers are set. Operator precedence groups the last
		// three conditions with &&. An empty login name always throws, even with extra headers.
		if (this.loginName == null || this.loginName.isEmpty() ||
				((this.password == null || this.password.isEmpty()) && 
						(this.apiPublicKey == null || this.apiSecretKey == null)) && this.getExtraHeaders().isEmpty())
			throw new UForgeClientException(
			"Unable to connect to UForge. Please provide a valid username,password and URL to your UForge platform");
		UserCDelegateInternal userDelegate = new UserCDelegateInternal(this);
		// managedLoginName keeps any value already split from the login; a login still holding a
		// backslash is split again, so the name after the backslash is the one looked up.
		if (this.managedLoginName == null)
			this.managedLoginName = this.loginName;
		if (this.loginName.contains("\\")){
			String[] tokens = this.loginName.split("\\\\");
			this.loginName = tokens[0];
			this.managedLoginName = tokens[1];
		}

		// For API-key connectors the password here is null.
		this.user = userDelegate.getUser(this.managedLoginName, this.password);

		if (this.user == null)
			throw new UForgeClientException(
			"Unable to connect to UForge. Please provide a valid username,password and URL to your UForge platform");

		// The org lookup uses the user's orgs URI, so it has to come after the user is fetched. It
		// runs only when an org name is set.
		OrgCDelegateInternal orgDelegate = new OrgCDelegateInternal(this);
		if (this.orgName != null && !this.orgName.isEmpty()) {
			this.org = orgDelegate.getOrg(this.orgName);
			if (this.org == null) {
				throw new UForgeClientException("Unable to find UForge Org " + this.orgName + ". Please check your settings and retry.");
			}
		}
		return this.user;
	}

	/**
	 * Return the root uForge URI
	 * @return root URI
	 */
	public String getBaseUri() {
		return baseUri;
	}

	/**
	 * Set the root URI of the uForge server
	 * @param baseUri The root URI to connect to
	 */
	public void setBaseUri(String baseUri) {
		this.baseUri = baseUri;
	}

	/**
	 * Return the API Public Key setted in the Connector
	 * @return the API Public Key setted in the Connector
	 */
	public String getApiPublicKey() {
		return apiPublicKey;
	}

	/**
	 * Set the API Public key
	 * @param apiPublicKey The API Public Key
	 */
	public void setApiPublicKey(String apiPublicKey) {
		this.apiPublicKey = apiPublicKey;
	}

	/**
	 * Return the API Secret Key setted in the Connector
	 * @return the API Secret Key setted in the Connector
	 */
	public String getApiSecretKey() {
		return apiSecretKey;
	}

	/**
	 * Set the API Secret key
	 * @param apiSecretKey  The API Secret Key
	 */
	public void setApiSecretKey(String apiSecretKey) {
		this.apiSecretKey = apiSecretKey;
	}

	/**
	 * Return the User set in the Connector
	 * @return the User set in the Connector
	 */
	public User getUser() {
		return user;
	}

	/**
	 * Return the User set in the Connector or throw an exception
	 * @return the User set in the Connector
	 * @throws UForgeClientException
	 */
	public User getUserOrThrow() throws UForgeClientException {
		if (this.user == null) 
			throw new UForgeClientException("User in UForgeConnector is null");
		return user;
	}

	/**
	 * Set the current user
	 * @param user the User to set
	 */
	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Return the password setted in the Connector
	 * @return the password setted in the Connector
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Set the password to connect to the uForge server.
	 * @param password the password to use to connect to the uForge server
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Return the Org set in the Connector
	 * @return the Org set in the Connector
	 */
	public Org getOrg() {
		return org;
	}

	/**
	 * Set the current org
	 * @param org the Org to use / set
	 */
	public void setOrg(Org org) {
		// A null org is ignored and the previous org and name are kept. Otherwise org and orgName
		// are updated together.
		if (org != null) {
			this.setOrgName(org.getName());
			this.org = org;
		}
	}

	/**
	 *  Return the ORG name (for Managed Call only)
	 * @return the ORG name
	 */
	public String getOrgName() {
		return orgName;
	}

	/**
	 * Set the ORG name in the {@link Connector} (used for Managed only)
	 * @param orgName name of the Managed Org you want to perform calls
	 */
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * @return the loginName
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * @param loginName the loginName to set
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
		this.managedLoginName = loginName;
	}

	/**
	 * @return the cachingDisabled
	 */
	public boolean isCachingDisabled() {
		return cachingDisabled;
	}

	/**
	 * @param cachingDisabled  set to true to disable the caching on the client
	 */
	public void setCachingDisabled(boolean cachingDisabled) {
		this.cachingDisabled = cachingDisabled;
	}

	/**
	 * Get client filter
	 * @return the client filter setted in the Connector
	 */
	public ClientFilter getClientFilter() {
		return clientFilter;
	}

	/**
	 * @return the webservice version currently used with this uForge lib
	 */
	public String getSupportedWebserviceVersion() {
		return SUPPORTED_WEBSERVICE_VERSION;
	}

	/**
	 *  Return the managed login name (for Managed Call only)
	 * @return the managed login name
	 */
	public String getManagedLoginName() {
		return managedLoginName;
	}

	/**
	 * Returns the live map. UForgeClientFilter reads it on every request, so later changes apply
	 * to later requests. A non-empty map also lets login() proceed without a password or keys.
	 */
	public HashMap<String, String> getExtraHeaders() {
		return extraHeaders;
	}

	/**
	 * Add optional http headers to every HTTP requests.
	 * @param extraHeaders Map of pairs of key/values to add.
	 */
	public void setExtraHeaders(HashMap<String, String> extraHeaders) {
		this.extraHeaders = extraHeaders;
	}
}
