/*
 * Stand-in for the provider database (resourceImplType exoplatform) that the REST service asks for
 * the IaaS accounts. It serves the providers of a small data file (providers.json, a JSON array of
 * objects with id, providerIAASName, providerIAASLogin, providerIAASPassword, providerIAASVendor)
 * on 127.0.0.1 only:
 *   GET {context}/providers/{id} -> the provider's JSON, or 404 for an unknown id
 */
package org.melmelio.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ProviderDbStub implements HttpHandler {

    private final Map<String, JSONObject> providers = new HashMap<String, JSONObject>();
    private final HttpServer server;
    private final String prefix;

    public ProviderDbStub(int port, String context, InputStream data) throws IOException, JSONException {
        JSONArray list = new JSONArray(Http.readText(data));
        for (int i = 0; i < list.length(); i++) {
            providers.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
        }
        prefix = context + "/providers/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(prefix, this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JSONObject provider = providers.get(exchange.getRequestURI().getPath().substring(prefix.length()));
        if (!"GET".equals(exchange.getRequestMethod())) {
            Http.send(exchange, 405, "text/plain", "method not allowed");
        } else if (provider == null) {
            Http.send(exchange, 404, "text/plain", "no such provider");
        } else {
            Http.send(exchange, 200, "application/json", provider.toString());
        }
    }
}
