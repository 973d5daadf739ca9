/*
 * Starts the Sirocco, provider database and UForge stubs on free ports, a Webapp whose config
 * points at them, and a UForge connector logged in with the webapp's account, once for the whole
 * class, then stops them all afterwards. The build and deploy helpers post to the webapp over
 * HTTP. Each test then checks the result in the returned OVF and also directly, through the
 * connector or the Sirocco stub's image list. Both tests share these servers, so appliances and
 * images made by one stay visible to the other.
 */
package org.melmelio.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Scanner;

import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.melmelio.common.context.DefaultEnvelopeContext;
import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.model.OVF;
import org.melmelio.stubs.ProviderDbStub;
import org.melmelio.stubs.SiroccoStub;
import org.melmelio.stubs.UForgeStub;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.BootScript;
import com.qualaro.client.delegates.ApplianceConfigDelegate;
import com.qualaro.client.delegates.ApplianceDelegate;
import com.qualaro.client.delegates.ApplianceInstallDelegate;
import com.qualaro.client.delegates.MySoftwareDelegate;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.multipart.FormDataMultiPart;
import com.sun.jersey.multipart.file.FileDataBodyPart;

/**
 * The two jobs of ApplicationResource through the webapp, against the Sirocco, provider database
 * and UForge stand-ins, with the hammr stand-in on the PATH (see the pom).
 */
public class ApplicationResourceTest {

    /**
     * Used both as the default namespace and for the ovf prefix, so unprefixed elements and ovf:
     * attributes share one namespace.
     */
    private static final String OVF_NS = "http://schemas.dmtf.org/ovf/envelope/1";

    /**
     * Set once in start(), shared by every test and shut down in stop().
     */
    private static SiroccoStub sirocco;
    private static ProviderDbStub db;
    private static UForgeStub uforge;
    private static Webapp webapp;
    private static UForgeConnector connector;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 is passed here; the port actually bound is read back through port() for the
        // webapp config and the connector URL.
        sirocco = new SiroccoStub(0, "/sirocco");
        db = new ProviderDbStub(0, "/db", SiroccoStub.class.getResourceAsStream("/providers.json"));
        // The UForge account's password has a space, which the hammr command line must get as one argument
        Properties settings = new Properties();
        settings.load(SiroccoStub.class.getResourceAsStream("/uforge-stub.properties"));
        settings.setProperty("user.password", "mel melio");
        // UForgeStub takes its settings as a stream, so the edited properties are stored into
        // memory and handed over as bytes.
        ByteArrayOutputStream seeded = new ByteArrayOutputStream();
        settings.store(seeded, null);
        uforge = new UForgeStub(0, new ByteArrayInputStream(seeded.toByteArray()));
        // The resourcePassword replace makes the webapp use the same spaced password;
        // String.replace changes nothing if the element is not written exactly as matched.
        webapp = new Webapp(Webapp.config(sirocco.port(), db.port(), uforge.port()).replace(">melmelio</resourcePassword>", ">mel melio</resourcePassword>"));
        connector = new UForgeConnector("http://127.0.0.1:" + uforge.port() + "/uforge/api", "melmelio", "mel melio");
        connector.setOrgName("melmelio");
        // Logged in once, then reused by both tests to create and read appliances without going
        // through the webapp.
        connector.login();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Shuts down in the reverse order of start().
        webapp.server.stop();
        uforge.stop();
        db.stop();
        sirocco.stop();
    }

    /**
     * Writes two small temporary files and posts them as a multipart form, with the name and
     * version 1.0, to /applications/u1/build. The response is returned unread, so the caller can
     * check the status before reading the OVF entity.
     */
    private static ClientResponse build(String name) throws Exception {
        File artifact = File.createTempFile("artifact", ".war");
        File config = File.createTempFile("config", ".sh");
        Files.write(artifact.toPath(), "war".getBytes("UTF-8"));
        Files.write(config.toPath(), "#!/bin/sh\n".getBytes("UTF-8"));
        FormDataMultiPart form = new FormDataMultiPart().field("name", name).field("version", "1.0");
        form.bodyPart(new FileDataBodyPart("artifact", artifact)).bodyPart(new FileDataBodyPart("config", config));
        return Client.create().resource(webapp.url("/applications/u1/build").toURI())
                .type(MediaType.MULTIPART_FORM_DATA_TYPE).post(ClientResponse.class, form);
    }

    /**
     * Sends the OVF URL-encoded in the applicationDesc form field and returns the open connection;
     * the request completes when the caller asks for the response code or body.
     */
    private static HttpURLConnection deploy(String ovf) throws Exception {
        HttpURLConnection c = (HttpURLConnection) webapp.url("/applications/u1/deploy").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("applicationDesc=" + URLEncoder.encode(ovf, "UTF-8")).getBytes("UTF-8"));
        }
        return c;
    }

    private static String body(HttpURLConnection c) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token; getInputStream throws on error statuses, so this is used only on 200 answers.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * A minimal envelope: one File with the given stackRef in no namespace, a stack named web at
     * version 2.0 under References, and an empty VirtualSystem.
     */
    private static String ovf(String stackRef) {
        return "<Envelope xmlns='" + OVF_NS + "' xmlns:ovf='" + OVF_NS + "' xmlns:t='http://melmelio.org/template'>"
                + "<References><File ovf:id='file1' stackRef='" + stackRef + "'/>"
                + "<t:stack><t:name>web</t:name><t:version>2.0</t:version></t:stack></References>"
                + "<VirtualSystem ovf:id='vm1'/></Envelope>";
    }

    @Test
    public void buildClonesTheTemplateWithItsArtifactAndConfig() throws Exception {
        ApplianceDelegate appliances = new ApplianceDelegate(connector);
        Appliance shop = new Appliance();
        shop.setName("shop");
        shop.setVersion("1.0");
        appliances.create(shop);

        ClientResponse answer = build("shop");
        assertEquals(200, answer.getStatus());
        DefaultEnvelopeContext context = new DefaultEnvelopeContext(new OVF().read(new StringReader(answer.getEntity(String.class))));
        assertEquals("shopsp2build", context.getFiles().get(0).getOtherAttributes().get(new QName("stackRef")));
        assertEquals("shopsp2build", context.getStacksID().get(0));

        Appliance clone = appliances.get("shopsp2build", "1.0");
        assertNotNull(clone);
        assertNotNull(new MySoftwareDelegate(connector).get("shopsp2build", "1.0"));
        assertTrue(clone.getMySoftwareUris().size() == 1);
        BootScript script = new ApplianceConfigDelegate(connector).getAllBootScripts(clone).getBootScripts().iterator().next();
        assertEquals("firstboot", script.getBootType());

        // No appliance named nosuch was created, so this build is refused with 400.
        assertEquals(400, build("nosuch").getStatus());
    }

    @Test
    public void deployPublishesOnceAndRegistersTheImage() throws Exception {
        // The webapp runs in this JVM, so a system property set here is seen by the deploy; it is
        // cleared once the first answer has been read.
        System.setProperty("melmelio.rootPassword", "root-pass");
        HttpURLConnection first = deploy(ovf("web"));
        assertEquals(200, first.getResponseCode());
        String answer = body(first);
        System.clearProperty("melmelio.rootPassword");
        // The image's root password is the setting's, and it is published with the provider's account
        Appliance web = new ApplianceDelegate(connector).get("web", "2.0");
        assertEquals("root-pass", new ApplianceInstallDelegate(connector).get(web).getRootUser().getPassword());
        assertEquals("demo", new ApplianceDelegate(connector).getAllPublishImages(web).getImages().iterator().next().getCredAccount().getLogin());
        FileType file = new DefaultEnvelopeContext(new OVF().read(new StringReader(answer))).getFiles().get(0);
        // The first image registered in the Sirocco stub is the one the returned file points to
        // through its href.
        String location = sirocco.images().get(0);
        assertEquals(location, file.getHref());

        // Deploying the returned OVF again, which already carries the href, answers with the same
        // location and registers no second image.
        HttpURLConnection second = deploy(answer);
        assertEquals(200, second.getResponseCode());
        assertTrue(body(second).contains("ovf:href=\"" + location + "\""));
        assertEquals(1, sirocco.images().size());

        // With stackRef other, the deploy is refused with 400.
        assertEquals(400, deploy(ovf("other")).getResponseCode());
    }
}
