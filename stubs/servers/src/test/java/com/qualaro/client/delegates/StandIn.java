package com.qualaro.client.delegates;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.melmelio.stubs.UForgeStub;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.User;

/**
 * Starts the UForge stand-in once per test class and logs its user in, with its org, as the
 * callers of the delegates do.
 */
public abstract class StandIn {

    protected static UForgeStub uforge;
    protected static String base;
    protected static UForgeConnector connector;

    @BeforeClass
    public static void start() throws Exception {
        uforge = new UForgeStub(0, UForgeStub.class.getResourceAsStream("/uforge-stub.properties"));
        base = "http://127.0.0.1:" + uforge.port() + "/uforge/api";
        connector = new UForgeConnector(base, "melmelio", "melmelio");
        connector.setOrgName("melmelio");
        connector.login();
    }

    @AfterClass
    public static void stop() {
        uforge.stop();
    }

    protected static Appliance appliance(String name) throws Exception {
        Appliance a = new Appliance();
        a.setName(name);
        a.setVersion("1.0");
        return new ApplianceDelegate(connector).create(a);
    }

    protected static User user(String login, String password) throws Exception {
        User u = new User();
        u.setLoginName(login);
        u.setEmail(login + "@localhost");
        u.setPassword(password);
        return new UserDelegate(connector).create(u, true, false, false);
    }

    protected static File file(String name, String content) throws Exception {
        File f = new File(Files.createTempDirectory("uforge").toFile(), name);
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }
}
