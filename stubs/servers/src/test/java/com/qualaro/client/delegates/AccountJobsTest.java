package com.qualaro.client.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Test;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.objects.Certificate;
import com.qualaro.client.common.objects.CredAccount;
import com.qualaro.client.common.objects.CredAccountResource;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.User;
import com.qualaro.client.common.objects.UserGroup;
import com.qualaro.client.common.objects.Users;

/** The jobs on accounts: login, users, orgs, user groups, entitlements, cloud accounts and providers. */
public class AccountJobsTest extends StandIn {

    @Test
    public void login() throws Exception {
        assertEquals("melmelio", connector.getOrg().getName());
        UForgeConnector byKey = new UForgeConnector(base, "melmelio", "melmelio-public-key", "melmelio-secret-key", "melmelio");
        assertEquals("melmelio@localhost", byKey.login().getEmail());
        assertEquals(connector.getOrg().getUri(), byKey.getOrg().getUri());
    }

    @Test
    public void managedLoginStaysAcrossLogins() throws Exception {
        user("frank", "secret");
        UForgeConnector bySetter = new UForgeConnector(base, "melmelio", "melmelio");
        bySetter.setBasicAuth("melmelio\\frank", "melmelio");
        assertEquals("frank", bySetter.login().getLoginName());
        UForgeConnector byName = new UForgeConnector(base, "melmelio\\frank", "melmelio");
        byName.login();
        assertEquals("frank", byName.login().getLoginName());
    }

    @Test
    public void clientCertificatesUseTheConfiguredKeyStorePassword() throws Exception {
        File dir = Files.createTempDirectory("certs").toFile();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        String store = new File(dir, "client.p12").getPath();
        String cert = new File(dir, "client.pem").getPath();
        assertEquals(0, new ProcessBuilder(keytool, "-genkeypair", "-alias", "client", "-keyalg", "RSA", "-dname", "CN=client",
                "-storetype", "PKCS12", "-keystore", store, "-storepass", "store-pass", "-keypass", "store-pass").start().waitFor());
        assertEquals(0, new ProcessBuilder(keytool, "-exportcert", "-rfc", "-alias", "client", "-keystore", store,
                "-storepass", "store-pass", "-file", cert).start().waitFor());
        SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
        System.setProperty("javax.net.ssl.keyStorePassword", "store-pass");
        try (InputStream c = new FileInputStream(cert); InputStream k = new FileInputStream(store)) {
            new UForgeConnector("https://127.0.0.1/uforge/api", "melmelio", "melmelio").setConnectorCertificates(c, k);
            assertNotSame(before, HttpsURLConnection.getDefaultSSLSocketFactory());
        } finally {
            System.clearProperty("javax.net.ssl.keyStorePassword");
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
        }
    }

    @Test
    public void users() throws Exception {
        user("bob", "secret");
        UForgeConnector asBob = new UForgeConnector(base, "bob", "secret");
        User bob = asBob.login();
        bob.setFirstName("Bob");
        UserDelegate bobs = new UserDelegate(asBob);
        assertEquals("Bob", bobs.update(bob).getFirstName());
        bobs.changePassword("better");
        assertEquals("Bob", new UForgeConnector(base, "bob", "better").login().getFirstName());
    }

    @Test
    public void orgs() throws Exception {
        OrgDelegate orgs = new OrgDelegate(connector);
        Org org = orgs.get("melmelio");
        assertEquals(org.getUri(), orgs.getDefault().getUri());
        orgs.addToUser(org, user("carol", "secret"), false, false);
        assertEquals(2, orgs.getAllUsers(org).getUsers().size());
    }

    @Test
    public void userGroups() throws Exception {
        UserGroupDelegate groups = new UserGroupDelegate(connector);
        UserGroup group = groups.create(new UserGroup("melmelio", "melmelio@localhost"), connector.getOrg());
        Users members = new Users();
        members.getUsers().add(user("dave", "secret"));
        members.getUsers().add(user("erin", "secret"));
        assertTrue(groups.addMembers(group, members).isMember("dave"));
        assertTrue(groups.get(group.getUri()).isMember("erin"));
        assertTrue(groups.removeMembers(group, Collections.singleton(members.getUsers().iterator().next())));
        UserGroup left = groups.get(group.getUri());
        assertEquals(1, left.getMembers().size());
        assertTrue(groups.delete(group));
    }

    @Test
    public void entitlements() throws Exception {
        assertEquals("appliance_create", new EntitlementDelegate(connector).getAll().getEntitlements().iterator().next().getName());
    }

    @Test
    public void cloudAccountsAndProviders() throws Exception {
        PublishAccountDelegate accounts = new PublishAccountDelegate(connector);
        CredAccount account = new CredAccount();
        account.setName("lab");
        account.setType("openstack");
        account = accounts.create(account);
        account.setLogin("admin");
        assertEquals("admin", accounts.update(account, account).getLogin());
        Certificate cert = new Certificate();
        cert.setName("ca.pem");
        cert = accounts.uploadCertificate(accounts.createCertificate(account, cert), file("ca.pem", "-----BEGIN CERTIFICATE-----"));
        File got = accounts.downloadCertificate(cert, new File(Files.createTempDirectory("cert").toFile(), "ca.pem").getPath());
        assertEquals("-----BEGIN CERTIFICATE-----", new String(Files.readAllBytes(got.toPath()), "UTF-8"));
        Set<String> resources = new TreeSet<String>();
        for (CredAccountResource r : accounts.getResources(new URI(account.getUri() + "/resources")).getResources()) {
            resources.add(r.getName());
        }
        assertEquals(new TreeSet<String>(Arrays.asList("m1.medium", "m1.small", "public")), resources);
        assertEquals(1, accounts.getAll().getAccounts().size());
        assertTrue(accounts.delete(account));
        CloudProvidersDelegate providers = new CloudProvidersDelegate(connector);
        assertEquals("openstack", providers.getAll().getCloudProvider().get(0).getName());
        assertEquals("openstack", providers.getAll("openstack").getCloudProvider().get(0).getName());
    }

    @Test
    public void missingDocumentIsAnError() throws Exception {
        try {
            new ApplianceDelegate(connector).get(new URI("users/melmelio/appliances/404"));
            fail("no error for a missing appliance");
        } catch (UForgeClientException e) {
            assertEquals(404, e.getHttpErrorCode());
        }
    }
}
