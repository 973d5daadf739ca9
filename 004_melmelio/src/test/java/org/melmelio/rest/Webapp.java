package org.melmelio.rest;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The REST service's webapp (src/main/webapp with a config.xml of the test's own) under an
 * embedded Jetty on a free port of 127.0.0.1.
 */
public class Webapp {

    public final Server server = new Server();
    public final WebAppContext context = new WebAppContext();

    public Webapp(String configXml) throws Exception {
        File dir = Files.createTempDirectory("webapp").toFile();
        new File(dir, "WEB-INF").mkdirs();
        Files.copy(new File("src/main/webapp/WEB-INF/web.xml").toPath(), new File(dir, "WEB-INF/web.xml").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Files.write(new File(dir, "config.xml").toPath(), configXml.getBytes(StandardCharsets.UTF_8));
        // No port is set, so Jetty binds any free port, which url() reads back.
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        context.setContextPath("/");
        context.setResourceBase(dir.getAbsolutePath());
        // Parent-first loading lets the webapp use the classes already on the test classpath.
        context.setParentLoaderPriority(true);
        server.setHandler(context);
        server.start();
    }

    /** The config.xml of src/main/webapp, with its stand-in ports replaced. */
    public static String config(int siroccoPort, int dbPort, int uforgePort) throws IOException {
        // Each occurrence of the fixed ports 18081, 18082 and 18083 followed by a slash is
        // replaced with the matching given port.
        return new String(Files.readAllBytes(new File("src/main/webapp/config.xml").toPath()), StandardCharsets.UTF_8)
                .replace(":18081/", ":" + siroccoPort + "/").replace(":18082/", ":" + dbPort + "/")
                .replace(":18083/", ":" + uforgePort + "/");
    }

    public URL url(String path) throws IOException {
        // The connector added in the constructor is the only one, hence index 0.
        return new URL("http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path);
    }
}
