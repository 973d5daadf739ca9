/*
 * Holds the settings for one remote service: base URI, basic-auth login and password, a caching
 * flag and extra headers. It also holds the Jersey ClientFilter that goes with them. The
 * constructor copies the endpoint and credentials from a ServiceType. When the filter is a
 * ServiceClientFilter, including the default one made for a null filter, the constructor passes
 * this connector to it through setConnector. setConnectorCertificates can install
 * client-certificate TLS for the whole JVM, and it reads the base URI as it stands at call time.
 */
package org.melmelio.common.connector;

import com.sun.jersey.api.client.filter.ClientFilter;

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
import org.melmelio.common.delegates.ServiceClientFilter;
import org.melmelio.common.exception.ClientException;
import com.qualaro.client.common.utils.UriUtils;
import org.melmelio.shared.messages.configuration.ServiceType;

public class ServiceConnector
{

    private static final Logger logger = Logger.getLogger(ServiceConnector.class);
    private String baseUri;
    private String loginName;
    private String password;
    private boolean cachingDisabled;
    protected ClientFilter clientFilter;
    /**
     * Starts empty. The getter returns this same map, so callers can add headers in place, while
     * the setter replaces it entirely.
     */
    private HashMap<String, String> extraHeaders= new HashMap<>();
    
    
    
	public ServiceConnector(ServiceType service, ClientFilter clientFilter) throws ClientException
	{
		// The scheme check only logs; the connector is still built with the endpoint as given.
		if (!service.getResourceEndpoint().startsWith("http://") && !service.getResourceEndpoint().startsWith("https://"))
		{
			logger.error("Your serviceURI does not start with http:// or http://. Please make sure that your URI starts with http:// or https:// and check if you are using the good Connector");
		}
		this.loginName = service.getResourceLogin();
		this.password = service.getResourcePassword();
		// Only this constructor trims the endpoint; setBaseUri later stores whatever it receives
		// unchanged.
		this.baseUri = UriUtils.trimTrailingSeparator(service.getResourceEndpoint());
		this.cachingDisabled = false;
		
		// A null filter is replaced by a default ServiceClientFilter, so getClientFilter never
		// returns null after construction.
		if(clientFilter == null) this.clientFilter = new ServiceClientFilter();
		else this.clientFilter = clientFilter;
		
		if(this.clientFilter instanceof ServiceClientFilter) ((ServiceClientFilter)this.clientFilter).setConnector(this);
	}

    public void setBasicAuth(String login, String password)
    {
        loginName = login;
        this.password = password;
    }

    public void setConnectorCertificates(InputStream certificate, InputStream keyStore)
    {
        logger.debug("Enabling HTTPS for the Java Virtual Machine");
        String uri = this.getBaseUri();
        if (uri.startsWith("https://"))
        {
            try
            {
                KeyStore trustStore = KeyStore.getInstance("JKS");
                // Loading with a null stream creates an empty in-memory store to hold the single
                // server certificate.
                trustStore.load(null, null);

                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(certificate);
                // This certificate is the store's only entry, so trust managers built from it
                // accept only server chains that lead to it.
                trustStore.setCertificateEntry("server_cert", cert);

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
                trustManagerFactory.init(trustStore);

                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");

                // The same password, the javax.net.ssl.keyStorePassword setting, unlocks the PKCS12
                // file and the private keys inside it.
                final String password = System.getProperty("javax.net.ssl.keyStorePassword", "");
                KeyStore clientStore = KeyStore.getInstance("PKCS12");
                clientStore.load(keyStore, password.toCharArray());
                keyManagerFactory.init(clientStore, password.toCharArray());

                SSLContext sslContext = SSLContext.getInstance("TLS");

                KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // A null SecureRandom makes the context use its default randomness source.
                sslContext.init(keyManagers, trustManagers, null);

                // This sets the default for every HttpsURLConnection created afterwards in the
                // JVM, not only for requests made through this connector.
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            }
            catch (Exception e)
            {
                logger.error(e);
                throw new IllegalStateException("Could not configure HTTPS client certificates", e);
            }
        }
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getBaseUri()
    {
        return baseUri;
    }

    /**
     * Unlike the constructor, this stores the URI without trimming a trailing separator.
     * setConnectorCertificates checks the scheme of this value, so set it first.
     */
    public void setBaseUri(String uri)
    {
        baseUri = uri;
    }

    public boolean isCachingDisabled()
    {
        return cachingDisabled;
    }

    public void setCachingDisabled(boolean disableCaching)
    {
        cachingDisabled = disableCaching;
    }

    public ClientFilter getClientFilter()
    {
        return clientFilter;
    }

	public HashMap<String, String> getExtraHeaders() {
		return extraHeaders;
	}

	public void setExtraHeaders(HashMap<String, String> extraHeaders) {
		this.extraHeaders = extraHeaders;
	}
}
