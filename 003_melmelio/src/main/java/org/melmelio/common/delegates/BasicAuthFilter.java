/*
 * Adds an HTTP Basic Authorization header to each outgoing Jersey request and then passes the
 * request down the chain. The filter-level handle picks the credentials in a fixed order. A
 * ServiceConnector stored in the request properties under
 * ServiceClientFilter.OCW_CONNECTOR_PROPERTY comes first, and the Context given at construction is
 * the fallback. The two-argument handle then writes the header. When both sources exist, the
 * connector property wins.
 */
package org.melmelio.common.delegates;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.filter.ClientFilter;

import org.apache.commons.codec.binary.StringUtils;
import org.melmelio.common.connector.ServiceConnector;
import org.melmelio.common.utils.EncryptUtils;

/**
 * This class allows to handle the authentication
 * @see Delegate
 * 
 */

public class BasicAuthFilter extends ClientFilter
{
    /**
     * May be null, because the no-argument constructor passes null. In that case every request
     * must carry a connector property, or handle throws.
     */
    protected final Context context;

    // Credentials used for a single request; passed explicitly to the internal handle method.
    public static class Context
    {
        protected String loginName;

        protected String password;

        public Context()
        {
        }

        public Context( String loginName, String password )
        {
            this( loginName, password, null );
        }

        public Context( String loginName, String password, String managedLoginName ) 
        {
            this.loginName = loginName;
            this.password = password;
        }

        public String getLoginName()
        {
            return loginName;
        }

        public void setLoginName( String loginName )
        {
            this.loginName = loginName;
        }

        public String getPassword()
        {
            return password;
        }

        public void setPassword( String password )
        {
            this.password = password;
        }
    }
    
    public BasicAuthFilter()
    {
        this( null );
    }
    
    public BasicAuthFilter( Context context )
    {
        this.context = context;
    }

    public void handle( ClientRequest req, Context context ) throws ClientHandlerException
    {
        // A header is only written when both parts are set. Otherwise the request goes on without
        // one and no error is raised.
        if( context.getLoginName() != null && context.getPassword() != null)
        {
        	// Get credentials
        	String userOrLoginName = context.getLoginName();
            // For login "user" and password "pw", the text "user:pw" is taken as UTF-8 bytes,
            // encoded by EncryptUtils and prefixed with "Basic ".
            String auth = "Basic "
                    + EncryptUtils.encodeBase64(StringUtils.getBytesUtf8(userOrLoginName + ":" + context.getPassword()));
            // putSingle replaces any Authorization value already present on the request.
            req.getHeaders().putSingle("Authorization", auth );
        }
    }

    @Override
    public ClientResponse handle( ClientRequest cr ) throws ClientHandlerException
    {
        Context context = this.context;

        // ServiceClientFilter.handle sets this property, so that filter must run earlier in the
        // chain for this lookup to find a connector.
        Object val = cr.getProperties().get(ServiceClientFilter.OCW_CONNECTOR_PROPERTY);
        if (val instanceof ServiceConnector)
        {
            ServiceConnector ocwConnector = (ServiceConnector)val;
            context = new Context(ocwConnector.getLoginName(), ocwConnector.getPassword());
        }

        // Reached only when no connector property was found and the filter was built without a
        // context.
        if (context == null)
            throw new IllegalStateException("Can't find a valid context");

        // Add credentials
        handle( cr, context );
        
        // Forwards the request with its added header and returns whatever the later filters
        // return.
        return getNext().handle( cr );
    }
}
