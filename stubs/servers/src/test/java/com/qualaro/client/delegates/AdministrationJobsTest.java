package com.qualaro.client.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.ApplianceImport;
import com.qualaro.client.common.objects.Category;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.Distributions;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.ImageFormat;
import com.qualaro.client.common.objects.ImageFormats;
import com.qualaro.client.common.objects.ImageStats;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.Orgs;
import com.qualaro.client.common.objects.Pkg;
import com.qualaro.client.common.objects.PublishImage;
import com.qualaro.client.common.objects.Quota;
import com.qualaro.client.common.objects.Quotas;
import com.qualaro.client.common.objects.Repository;
import com.qualaro.client.common.objects.Role;
import com.qualaro.client.common.objects.Roles;
import com.qualaro.client.common.objects.ScanStats;
import com.qualaro.client.common.objects.SubscriptionProfile;
import com.qualaro.client.common.objects.User;
import com.qualaro.client.common.objects.Users;

/**
 * The jobs of user and org administration: memberships, photos, passwords, statistics, template
 * imports, subscription profiles, the org's catalog, categories and roles.
 */
public class AdministrationJobsTest extends StandIn {

    private static Set<String> orgNames(Orgs orgs) {
        Set<String> names = new TreeSet<String>();
        for (Org o : orgs.getOrgs()) {
            names.add(o.getName());
        }
        return names;
    }

    private static Set<String> logins(Users users) {
        Set<String> names = new TreeSet<String>();
        for (User u : users.getUsers()) {
            names.add(u.getLoginName());
        }
        return names;
    }

    private static Set<String> roleNames(Roles roles) {
        Set<String> names = new TreeSet<String>();
        for (Role r : roles.getRoles()) {
            names.add(r.getName());
        }
        return names;
    }

    /** A tar.gz archive holding one file. */
    private static File archive(String name, String content) throws Exception {
        byte[] data = content.getBytes("UTF-8");
        byte[] header = new byte[512];
        System.arraycopy(name.getBytes("US-ASCII"), 0, header, 0, name.length());
        System.arraycopy("0000644\0".getBytes("US-ASCII"), 0, header, 100, 8);
        System.arraycopy(String.format("%011o\0", data.length).getBytes("US-ASCII"), 0, header, 124, 12);
        System.arraycopy(String.format("%011o\0", 0).getBytes("US-ASCII"), 0, header, 136, 12);
        header[156] = '0';
        System.arraycopy(("ustar\0" + "00").getBytes("US-ASCII"), 0, header, 257, 8);
        Arrays.fill(header, 148, 156, (byte) ' ');
        int sum = 0;
        for (byte b : header) {
            sum += b & 0xff;
        }
        System.arraycopy(String.format("%06o\0 ", sum).getBytes("US-ASCII"), 0, header, 148, 8);
        ByteArrayOutputStream tar = new ByteArrayOutputStream();
        tar.write(header);
        tar.write(data);
        tar.write(new byte[(512 - data.length % 512) % 512 + 1024]);
        File f = new File(Files.createTempDirectory("import").toFile(), "template.tar.gz");
        try (GZIPOutputStream out = new GZIPOutputStream(Files.newOutputStream(f.toPath()))) {
            out.write(tar.toByteArray());
        }
        return f;
    }

    @Test
    public void membershipFromTheUserSide() throws Exception {
        UserDelegate users = new UserDelegate(connector);
        Org org = connector.getOrg();
        User frank = users.addToOrg(user("frank", "secret"), org, true, false);
        assertEquals("frank", frank.getLoginName());
        assertEquals(Collections.singleton(org.getUri()), frank.getAdminOrgUris().getUris());
        assertTrue(logins(new OrgDelegate(connector).getAllUsers(org)).contains("frank"));
        assertEquals(Collections.singleton("melmelio"), orgNames(users.getAllOrgs(frank)));
        assertTrue(users.changeOrgAdminStatus(frank, org, false).getAdminOrgUris().getUris().isEmpty());
    }

    @Test
    public void membershipFromTheOrgSide() throws Exception {
        OrgDelegate orgs = new OrgDelegate(connector);
        UserDelegate users = new UserDelegate(connector);
        Org org = connector.getOrg();
        User gina = user("gina", "secret");
        assertEquals("melmelio", orgs.addToUser(org, gina, false, false).getName());
        assertEquals(Collections.singleton("melmelio"), orgNames(users.getAllOrgs(gina)));
        assertEquals("melmelio", orgs.changeUserAdminStatus(org, gina, true).getName());
        assertEquals(Collections.singleton(org.getUri()), users.get("gina").getAdminOrgUris().getUris());
        assertEquals("melmelio", orgs.removeFromUser(org, gina).getName());
        assertFalse(logins(orgs.getAllUsers(org)).contains("gina"));
        assertTrue(users.getAllOrgs(gina).getOrgs().isEmpty());
    }

    @Test
    public void photo() throws Exception {
        UserDelegate users = new UserDelegate(connector);
        User hal = users.uploadPhoto(user("hal", "secret"), file("hal.png", "png"));
        assertTrue(hal.getPhoto().isUploaded());
        assertTrue(users.deletePhoto(hal));
        User after = users.get("hal");
        assertEquals(hal.getPhoto().getUri(), after.getPhoto().getUri());
        assertFalse(after.getPhoto().isUploaded());
    }

    @Test
    public void passwordReset() throws Exception {
        user("ivy", "secret");
        UForgeConnector asIvy = new UForgeConnector(base, "ivy", "secret");
        asIvy.login();
        assertTrue(new UserDelegate(asIvy).resetPassword());
        try {
            new UForgeConnector(base, "ivy", "secret").login();
            fail("the old password still logs in");
        } catch (UForgeClientException e) {
            assertEquals(401, e.getHttpErrorCode());
        }
    }

    @Test
    public void statistics() throws Exception {
        UserDelegate users = new UserDelegate(connector);
        int appliancesBefore = users.getApplianceStats().getApplianceStats().getTotal();
        ImageStats imagesBefore = users.getImageStats().getImageStats();
        Appliance a = appliance("counted");
        ImageDelegate images = new ImageDelegate(connector);
        Image image = images.generate(a, new Image(a, "vbox"));
        images.download(image, Files.createTempDirectory("stats").toFile().getPath());
        PublishImage ticket = new PublishImage();
        ticket.setImage(image);
        new ImagePublishDelegate(connector).publish(a, ticket);
        assertEquals(appliancesBefore + 1, users.getApplianceStats().getApplianceStats().getCurr());
        ImageStats imagesNow = users.getImageStats().getImageStats();
        assertEquals(imagesBefore.getTotal() + 1, imagesNow.getTotal());
        assertEquals(imagesBefore.getTotalDownloaded() + 1, imagesNow.getTotalDownloaded());
        assertEquals(imagesBefore.getCurrPublished() + 1, imagesNow.getCurrPublished());
        ScanStats scans = users.getScanStats().getScanStats();
        assertEquals("1 2 0", scans.getCurrInstances() + " " + scans.getCurrScans() + " " + scans.getTotalImported());
    }

    @Test
    public void templateImport() throws Exception {
        UserDelegate users = new UserDelegate(connector);
        ApplianceDelegate appliances = new ApplianceDelegate(connector);
        ApplianceImport made = users.importTemplate(
                archive("template.json", "{\"stack\":{\"name\":\"imported\",\"version\":\"2.0\"}}").getPath(), false, false);
        ApplianceImport back = users.getApplianceImport(made.getUri());
        assertEquals(made.getUri(), back.getUri());
        assertTrue(users.getApplianceImportStatus(back).isComplete());
        assertEquals("imported", appliances.get("imported", "2.0").getName());
        assertTrue(users.importTemplate(archive("t.json", "{\"stack\":{\"name\":\"polled\",\"version\":\"1.1\"}}").getPath()));
        assertEquals("polled", appliances.get("polled", "1.1").getName());
    }

    @Test
    public void subscriptionProfiles() throws Exception {
        OrgDelegate orgs = new OrgDelegate(connector);
        Org org = connector.getOrg();
        SubscriptionProfile gold = new SubscriptionProfile();
        gold.setName("Gold");
        gold.setCode("GLD");
        gold = orgs.createSubscriptionProfile(org, gold);
        SubscriptionProfile silver = new SubscriptionProfile();
        silver.setName("Silver");
        silver.setCode("SLV");
        orgs.createSubscriptionProfile(org, silver);
        assertEquals("Gold", orgs.searchSubscription(org, "gol").getSubscriptionProfiles().iterator().next().getName());
        assertEquals(1, orgs.searchSubscription(org, "slv").getSubscriptionProfiles().size());
        Users admins = new Users();
        admins.getUsers().add(user("kim", "secret"));
        assertEquals(Collections.singleton("kim"), logins(orgs.updateSubscriptionProfileAdmins(gold, admins)));
        Distributions distros = orgs.getAllDistributions(org);
        assertEquals("CentOS", orgs.updateSubscriptionProfileDistros(gold, distros).getDistributions().iterator().next().getName());
        ImageFormats formats = new ImageFormats();
        formats.setImageFormats(new HashSet<ImageFormat>());
        formats.getImageFormats().add(orgs.getAllFormats(org).getImageFormats().iterator().next());
        String format = formats.getImageFormats().iterator().next().getName();
        assertEquals(format, orgs.updateSubscriptionProfileFormats(gold, formats).getImageFormats().iterator().next().getName());
        Quota quota = new Quota();
        quota.setType("appliance");
        quota.setLimit(5);
        Quotas quotas = new Quotas();
        quotas.getQuotas().add(quota);
        assertEquals(5, orgs.updateSubscriptionProfileQuotas(gold, quotas).getQuotas().iterator().next().getLimit());
        Roles roles = new Roles();
        roles.setRoles(Collections.singleton(orgs.createRole(org, new Role("reviewer"))));
        assertEquals("reviewer", orgs.updateSubscriptionProfileRoles(gold, roles).getRoles().iterator().next().getName());
        SubscriptionProfile read = orgs.searchSubscription(org, "gol").getSubscriptionProfiles().iterator().next();
        Users readAdmins = new Users();
        readAdmins.getUsers().addAll(read.getAdmins());
        assertEquals(Collections.singleton("kim"), logins(readAdmins));
        assertEquals("CentOS", read.getDistributions().getDistributions().iterator().next().getName());
        assertEquals(format, read.getFormats().getImageFormats().iterator().next().getName());
        assertEquals(5, read.getQuotas().iterator().next().getLimit());
        assertEquals("reviewer", read.getRoleList().getRoles().iterator().next().getName());
    }

    @Test
    public void orgCatalog() throws Exception {
        OrgDelegate orgs = new OrgDelegate(connector);
        Org org = connector.getOrg();
        URI centos = new DistributionDelegate(connector).get("CentOS", "7", "x86_64").getUri();
        assertEquals(centos, orgs.getAllDistributions(org).getDistributions().iterator().next().getUri());
        Distribution found = orgs.getDistribution(org, "CentOS", "7", "x86_64");
        assertEquals(centos, found.getUri());
        Set<String> formats = new TreeSet<String>();
        for (ImageFormat f : orgs.getAllFormats(org).getImageFormats()) {
            formats.add(f.getName());
        }
        assertTrue(formats.toString(), formats.containsAll(Arrays.asList("vbox", "vmware", "raw")));
        Repository repository = new Repository();
        repository.setName("base");
        repository.setUrl("http://127.0.0.1/centos/7/os");
        repository = orgs.createRepository(org, repository);
        assertTrue(orgs.getAllRepositoryDistributions(repository).getDistributions().isEmpty());
        Pkg golden = orgs.createGolden(found, "en", "Standard", "golden", "2026-12-17", "centos7.qcow2");
        assertEquals("golden", golden.getType());
        assertEquals(golden.getUri(), orgs.listGoldenImages(found).getPackages().iterator().next().getUri());
    }

    @Test
    public void orgAdministration() throws Exception {
        OrgDelegate orgs = new OrgDelegate(connector);
        Org org = connector.getOrg();
        Set<Category> gone = new HashSet<Category>();
        gone.add(orgs.getAllCategories(org).getCategory("Database"));
        gone.add(orgs.getAllCategories(org).getCategory("Web server"));
        assertTrue(orgs.deleteCategories(org, gone));
        assertEquals("Development", orgs.getAllCategories(org).getCategories().iterator().next().getName());
        assertEquals(1, orgs.getAllCategories(org).getCategories().size());
        orgs.createCategory(org, "Games");
        assertTrue(orgs.resetDefaultCategories(org));
        Set<String> names = new TreeSet<String>();
        for (Category c : orgs.getAllCategories(org).getCategories()) {
            names.add(c.getName());
        }
        assertEquals("[Database, Development, Web server]", names.toString());
        Role auditor = orgs.createRole(org, new Role("auditor"));
        orgs.createRole(org, new Role("operator"));
        auditor.setDescription("reads everything");
        assertEquals("reads everything", orgs.updateRole(org, auditor).getDescription());
        assertEquals("reads everything", orgs.getAllRoles(org).getRole("auditor").getDescription());
        assertTrue(roleNames(orgs.getAllRoles(org)).containsAll(Arrays.asList("auditor", "operator")));
        orgs.deleteRole(org, "operator");
        Set<String> left = roleNames(orgs.getAllRoles(org));
        assertTrue(left.toString(), left.contains("auditor") && !left.contains("operator"));
    }
}
