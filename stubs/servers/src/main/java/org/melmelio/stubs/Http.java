/*
 * Small HTTP helpers shared by the stand-ins of this package (Sirocco, the provider database,
 * UForge).
 */
package org.melmelio.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.sun.net.httpserver.HttpExchange;

class Http {

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String readText(InputStream in) throws IOException {
        return new String(read(in), "UTF-8");
    }

    /** Answers with the bytes (no body when empty) and a Content-Type unless type is empty. */
    static int send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        if (!type.isEmpty()) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
        return status;
    }

    static int send(HttpExchange exchange, int status, String type, String body) throws IOException {
        return send(exchange, status, type, body.getBytes("UTF-8"));
    }
}
