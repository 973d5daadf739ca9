/*
 * Each test starts its own servers and stops them in a finally block. One lists images registered
 * straight into a Sirocco stub through the webapp's /images endpoint. The other checks that a
 * config failing the schema leaves the webapp context unavailable.
 */
package org.melmelio.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.melmelio.stubs.SiroccoStub;

public class ImagesResourceTest {

    /**
     * Registers an image by posting JSON to the stub, expects 201, and returns the Location
     * header, which the listing must show as the image id.
     */
    private static String register(int port, String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/sirocco/machineImages/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"name\":\"" + name + "\"}").getBytes("UTF-8"));
        }
        assertEquals(201, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    @Test
    public void imagesListsWhatSiroccoRegistered() throws Exception {
        SiroccoStub sirocco = new SiroccoStub(0, "/sirocco");
        int port = sirocco.port();
        // Only Sirocco is started; the database and UForge ports are set to 1.
        Webapp webapp = new Webapp(Webapp.config(port, 1, 1));
        try {
            String first = register(port, "web");
            String second = register(port, "db");
            HttpURLConnection c = (HttpURLConnection) webapp.url("/images").openConnection();
            assertEquals(200, c.getResponseCode());
            assertTrue(c.getContentType().startsWith("application/xml"));
            String xml = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(xml, xml.contains("<id>" + first + "</id>"));
            assertTrue(xml, xml.contains("<id>" + second + "</id>"));
            // The stub is new, so these two registrations are all it holds.
            assertTrue(xml, xml.contains("<count>2</count>"));
        } finally {
            webapp.server.stop();
            sirocco.stop();
        }
    }

    @Test
    public void aConfigOutsideTheSchemaStopsTheStart() throws Exception {
        // Dropping resourceImplType makes the config invalid. The server still starts, but the
        // context is marked unavailable with its cause kept, and the server must still be stopped.
        Webapp webapp = new Webapp(Webapp.config(1, 1, 1).replace("<resourceImplType>sirocco</resourceImplType>", ""));
        try {
            assertFalse(webapp.context.isAvailable());
            assertNotNull(webapp.context.getUnavailableException());
        } finally {
            webapp.server.stop();
        }
    }
}
