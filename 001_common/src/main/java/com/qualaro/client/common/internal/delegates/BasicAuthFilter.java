/*
 * Adds an HTTP Basic Authorization header to outgoing Jersey requests. Credentials come from the
 * connector that UForgeClientFilter stores in the request properties, or else from the context
 * given at construction. A managed login that differs from the login is joined to it with a
 * backslash before the pair is encoded.
 */
package com.qualaro.client.common.internal.delegates;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.filter.ClientFilter;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.internal.objects.InternalEncryptUtils;

import org.apache.commons.codec.binary.StringUtils;

public class BasicAuthFilter extends ClientFilter {

    /**
     * May be null; then every request must carry a connector property or handle throws
     * IllegalStateException.
     */
    protected final Context context;

    public static class Context {
        protected String loginName;
        protected String password;
        protected String managedLoginName;

        public Context() {
        }

        public Context(String loginName, String password) {
            this(loginName, password, null);
        }

        public Context(String loginName, String password, String managedLoginName) {
            this.loginName = loginName;
            this.password = password;
            this.managedLoginName = managedLoginName;
        }

        public String getLoginName() {
           return loginName;
        }

        public void setLoginName(String loginName) {
           this.loginName = loginName;
        }

        public String getPassword() {
           return password;
        }

        public void setPassword(String password) {
           this.password = password;
        }
        
        public String getManagedLoginName() {
        	return managedLoginName;
        }
        
        public void setManagedLoginName(String managedLoginName) {
        	this.managedLoginName = managedLoginName;
        }


    }


    public BasicAuthFilter() {
        this(null);
    }

    public BasicAuthFilter(Context context) {
        this.context = context;
    }

    public void handle(ClientRequest req, Context context) throws ClientHandlerException {
        // No header is set when login or password is null, as with connectors built for API key
        // authentication, which pass a null password.
        if (context.getLoginName() != null && context.getPassword() != null) {
        	String managedLogin = context.getLoginName();
            // A managed login equal to the login is ignored; e.g. login op, managed alice,
            // password pw encodes op\alice:pw, while op with op encodes op:pw.
            if (context.getManagedLoginName() != null 
            		&& !context.getManagedLoginName().equals(context.getLoginName())) {
            	managedLogin = context.getLoginName() + "\\"+ context.getManagedLoginName();
        	}
        	// The pair is UTF-8 encoded before Base64, and putSingle replaces any Authorization
        	// header already on the request.
        	String auth = "Basic " + InternalEncryptUtils.encodeBase64(StringUtils.getBytesUtf8(managedLogin + ":" + context.getPassword()));
        	req.getHeaders().putSingle("Authorization", auth);
        }
    }

    @Override
    public ClientResponse handle(ClientRequest cr) throws ClientHandlerException {
        Context context = this.context;
        Object val = cr.getProperties().get(UForgeClientFilter.UFORGE_CONNECTOR_PROPERTY);
        // The context is rebuilt for each request from the connector's current values, so
        // credential changes take effect on the next call.
        if (val instanceof UForgeConnector) {
            UForgeConnector uForgeConnector = (UForgeConnector) val;
            context = new Context(uForgeConnector.getLoginName(), uForgeConnector.getPassword(), uForgeConnector.getManagedLoginName());
        }
        if (context == null)
            throw new IllegalStateException("Can't find a valid context");
        handle(cr, context);
        return getNext().handle(cr);
    }

}
