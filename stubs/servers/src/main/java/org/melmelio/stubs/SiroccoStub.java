/*
 * Stand-in for Sirocco, the multi-cloud manager that the REST service registers machine images
 * with. It keeps the images in memory and answers on 127.0.0.1 only:
 *   GET  {context}/machineImages/  -> {"machineImages":[{"id":...,"name":...},...]}
 *   POST {context}/machineImages/  -> 201, Location: the new image's id (its URL), which the
 *                                     list shows from then on
 */
package org.melmelio.stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class SiroccoStub implements HttpHandler {

    private final List<JSONObject> images = new ArrayList<JSONObject>();
    private final HttpServer server;
    private final String context;

    public SiroccoStub(int port, String context) throws IOException {
        this.context = context;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(context + "/machineImages", this);
        server.start();
    }

    /** The ids of the images registered so far. */
    public synchronized List<String> images() throws JSONException {
        List<String> ids = new ArrayList<String>();
        for (JSONObject image : images) {
            ids.add(image.getString("id"));
        }
        return ids;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                JSONArray list = new JSONArray();
                for (JSONObject image : images) {
                    list.put(image);
                }
                Http.send(exchange, 200, "application/json", new JSONObject().put("machineImages", list).toString());
            } else if ("POST".equals(exchange.getRequestMethod())) {
                JSONObject image = new JSONObject(Http.readText(exchange.getRequestBody()));
                String id = "http://127.0.0.1:" + server.getAddress().getPort() + context + "/machineImages/" + (images.size() + 1);
                image.put("id", id);
                images.add(image);
                exchange.getResponseHeaders().set("Location", id);
                Http.send(exchange, 201, "application/json", image.toString());
            } else {
                Http.send(exchange, 405, "text/plain", "method not allowed");
            }
        } catch (JSONException e) {
            Http.send(exchange, 400, "text/plain", e.getMessage());
        }
    }
}
