package com.qualaro.client.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.Blueprint;
import com.qualaro.client.common.objects.BlueprintLayer;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.ExportObject;
import com.qualaro.client.common.objects.GalleryTemplate;
import com.qualaro.client.common.objects.HardwareSettings;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.ImageFormat;
import com.qualaro.client.common.objects.Milestone;
import com.qualaro.client.common.objects.MySoftware;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.Project;
import com.qualaro.client.common.objects.PublishImage;
import com.qualaro.client.common.objects.Rule;
import com.qualaro.client.common.objects.Scan;
import com.qualaro.client.common.objects.ScanImport;
import com.qualaro.client.common.objects.ScannedFile;
import com.qualaro.client.common.objects.ScannedFiles;
import com.qualaro.client.common.objects.ScannedInstance;
import com.qualaro.client.common.objects.ScannedPkg;

/**
 * The jobs on what appliances are made of and from: my software, projects, distributions and
 * milestones, blueprints, scans. By name: scans(), which deletes the seeded web01, runs after the
 * other scan tests.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LibraryJobsTest extends StandIn {

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void mySoftware() throws Exception {
        MySoftwareDelegate library = new MySoftwareDelegate(connector);
        MySoftware tools = library.upload("tools", "1.0", file("tools.rpm", "rpm"));
        assertEquals(tools.getUri(), library.get("tools", "1.0").getUri());
        assertEquals("tools.rpm", library.getAllPkgs(tools).getPackages().iterator().next().getOrigName());
        library.uploadLicense(tools, file("LICENSE", "GPL"));
        assertEquals("GPL", read(library.getLicense(tools, new File(Files.createTempDirectory("sw").toFile(), "LICENSE").getPath())));
        assertTrue(library.delete(tools));
        try {
            library.upload("ghost", "1.0", new File(Files.createTempDirectory("sw").toFile(), "ghost.rpm"));
            fail("uploaded a file that does not exist");
        } catch (UForgeClientException expected) {
        }
        assertNull(library.get("ghost", "1.0"));
    }

    @Test
    public void projects() throws Exception {
        ProjectDelegate projects = new ProjectDelegate(connector);
        Distribution centos = new DistributionDelegate(connector).get("CentOS", "7", "x86_64");
        Project p = projects.uploadPkg(connector.getOrg(), centos, "monitoring", "2.0", null, file("probe.rpm", "rpm"), null);
        assertEquals(p.getUri(), projects.get(centos, "monitoring", "2.0").getUri());
        assertEquals(p.getUri(), projects.uploadPkg(connector.getOrg(), centos, "monitoring", "2.0", null, file("agent.rpm", "rpm"), null).getUri());
        assertEquals(2, projects.getAllPkgs(p).getPackages().size());
        p.setDescription("probes");
        assertEquals("probes", projects.update(p).getDescription());
        assertEquals(p.getUri(), projects.uploadLicense(p, file("LICENSE", "GPL")).getUri());
        assertTrue(projects.delete(p));
    }

    @Test
    public void distributionsAndMilestones() throws Exception {
        DistributionDelegate distributions = new DistributionDelegate(connector);
        Distribution centos = distributions.get("CentOS", "7", "x86_64");
        assertEquals("Minimal", distributions.getProfile(centos, "Minimal").getName());
        assertEquals("Minimal", distributions.getAllProfiles(centos).getProfiles().iterator().next().getName());
        MilestoneDelegate milestones = new MilestoneDelegate(connector);
        Milestone m = new Milestone();
        m.setName("7.9");
        m.setDate(new Date());
        m.setSource("updates");
        milestones.create(centos, m, false);
        m.setDescription("last minor");
        milestones.update(centos, m, false);
        assertEquals("last minor", distributions.getMilestone(centos, "7.9").getDescription());
        assertEquals(1, milestones.getAll(centos).getMilestones().size());
        milestones.delete(centos, m, false);
        assertTrue(milestones.getAll(centos).getMilestones().isEmpty());
    }

    @Test
    public void blueprints() throws Exception {
        BlueprintDelegate blueprints = new BlueprintDelegate(connector);
        Blueprint shop = new Blueprint();
        shop.setName("shop");
        shop = blueprints.create(shop);
        BlueprintLayer web = new BlueprintLayer();
        web.setName("web");
        web.setTemplate(appliance("web"));
        web.setHardwareSettings(new HardwareSettings());
        blueprints.createLayer(shop, web);
        assertEquals("web", blueprints.getAllLayers(shop).getBlueprintLayers().iterator().next().getName());
        assertTrue(blueprints.uploadBlueprintLogo(shop, file("logo.png", "png")).getLogo().isUploaded());
        ExportObject export = blueprints.exportBlueprint(shop, new ExportObject());
        assertTrue(blueprints.getExportStatus(export).isComplete());
        File archive = new File(Files.createTempDirectory("bp").toFile(), "shop.tar.gz");
        assertTrue(blueprints.downloadBlueprintExport(export, archive.getPath()).length() > 0);
        assertTrue(blueprints.deleteBlueprint(shop));
    }

    @Test
    public void scans() throws Exception {
        ScannedInstanceDelegate machines = new ScannedInstanceDelegate(connector);
        ScannedInstance web01 = machines.getAll().getScannedInstances().iterator().next();
        ScanDelegate scans = new ScanDelegate(connector);
        Scan scan = scans.get(web01.getScans().iterator().next());
        assertTrue(scan.getStatus().isComplete());
        Image image = new Image();
        image.setFormat(new ImageFormat("vbox"));
        image = scans.scanImageGenerate(scan, image);
        assertEquals(image.getUri(), scans.getImages(scan).getImages().iterator().next().getUri());
        ScanImport wanted = new ScanImport();
        wanted.setApplianceName("web01-app");
        wanted.setApplianceVersion("1.0");
        ScanImportDelegate imports = new ScanImportDelegate(connector);
        ScanImport made = imports.importScan(scan.getImportsUri(), wanted);
        assertEquals(made.getApplianceUri(), new ApplianceDelegate(connector).get("web01-app", "1.0").getUri());
        assertEquals(made.getUri(), imports.getScanImports(scan.getImportsUri()).getScanImports().iterator().next().getUri());
        // the scan agent found no file directly in /: an empty list
        assertTrue(new ScanFileDelegate(connector).getFilesForDir(scan.getFilesUri(), "/").getScannedFiles().isEmpty());
        assertTrue(scans.deleteScan(scan));
        assertTrue(machines.deleteInstance(web01));
    }

    @Test
    public void projectSearchAndLogo() throws Exception {
        ProjectDelegate projects = new ProjectDelegate(connector);
        Distribution centos = new DistributionDelegate(connector).get("CentOS", "7", "x86_64");
        Project seaside = new Project("seaside", "1.0");
        seaside.setShortTag("coastal");
        seaside = projects.create(connector.getOrg(), centos, seaside);
        projects.create(connector.getOrg(), centos, new Project("harbour", "1.0"));
        Set<String> found = new TreeSet<String>();
        for (Project p : projects.search(centos, "sea.*").getProjects()) {
            found.add("regexp:" + p.getName());
        }
        for (Project p : projects.searchByTag(centos, "coastal").getProjects()) {
            found.add("tag:" + p.getName());
        }
        assertEquals("[regexp:seaside, tag:seaside]", found.toString());
        assertTrue(projects.uploadLogo(seaside, file("logo.png", "png")).getCompany().getLogo().isUploaded());
        assertTrue(projects.deleteLogo(seaside));
        assertFalse(projects.get(seaside).getCompany().getLogo().isUploaded());
    }

    @Test
    public void mySoftwareUsedByAppliances() throws Exception {
        MySoftwareDelegate library = new MySoftwareDelegate(connector);
        MySoftware agent = library.upload("agent", "2.0", file("agent.rpm", "rpm"));
        ApplianceDelegate appliances = new ApplianceDelegate(connector);
        for (String name : new String[] { "front", "back" }) {
            Appliance a = appliance(name);
            a.getMySoftwareUris().getUris().add(agent.getUri());
            appliances.update(a);
        }
        Set<String> using = new TreeSet<String>();
        for (Appliance a : library.getAllAppliances(library.get("agent", "2.0"))) {
            using.add(a.getName());
        }
        assertEquals("[back, front]", using.toString());
    }

    private static Blueprint blueprint(BlueprintDelegate blueprints, String name) throws Exception {
        Blueprint b = new Blueprint();
        b.setName(name);
        b = blueprints.create(b);
        BlueprintLayer layer = new BlueprintLayer();
        layer.setName("web");
        layer.setTemplate(appliance(name + "-web"));
        layer.setHardwareSettings(new HardwareSettings());
        blueprints.createLayer(b, layer);
        return b;
    }

    @Test
    public void blueprintRulesAndPublishing() throws Exception {
        BlueprintDelegate blueprints = new BlueprintDelegate(connector);
        Blueprint shop = blueprint(blueprints, "store");
        BlueprintLayer web = blueprints.getLayer(blueprints.getAllLayers(shop).getBlueprintLayers().iterator().next());
        Rule https = new Rule();
        https.setDirection(Rule.DIRECTION_IN);
        https.setProtocol(Rule.PROTOCOL_TCP);
        https.setPortRange("443");
        https = blueprints.createRule(https, web);
        assertTrue(https.getDbId() != 0);
        assertEquals("443", blueprints.getLayer(web).getSecurityGroup().getRules().iterator().next().getPortRange());
        assertTrue(blueprints.deleteRule(https));
        assertTrue(blueprints.getLayer(web).getSecurityGroup().getRules().isEmpty());
        ExportObject export = blueprints.exportBlueprint(shop, new ExportObject());
        PublishImage published = blueprints.publishExport(export, new PublishImage());
        assertTrue(published.getUri().toString().startsWith(export.getContainer().getUri() + "/"));
        assertTrue(blueprints.getPublishStatus(published).isComplete());
        assertTrue(blueprints.deleteBlueprint(shop));
    }

    private static Set<String> names(ScannedFiles files) {
        Set<String> names = new TreeSet<String>();
        for (ScannedFile f : files.getScannedFiles()) {
            names.add(f.getName());
        }
        return names;
    }

    /** The seeded scan of web01 of that name. */
    private static Scan scan(String name) throws Exception {
        ScannedInstance web01 = new ScannedInstanceDelegate(connector).getAll().getScannedInstances().iterator().next();
        for (Scan s : web01.getScans()) {
            if (name.equals(s.getName())) {
                return new ScanDelegate(connector).get(s);
            }
        }
        return null;
    }

    @Test
    public void scanFilesAndComparison() throws Exception {
        ScanDelegate scans = new ScanDelegate(connector);
        Scan first = scan("web01 scan");
        Scan second = scan("web01 scan 2");
        ScanFileDelegate files = new ScanFileDelegate(connector);
        assertEquals(new TreeSet<String>(Arrays.asList("motd")), names(files.getFilesForDir(first.getFilesUri(), "/etc")));
        assertTrue(files.getFilesForDir(first.getFilesUri(), "/srv").getScannedFiles().isEmpty());
        assertEquals(2, first.getTotalPackages());
        ScannedPkg nginx = null;
        for (ScannedPkg p : first.getPackages()) {
            nginx = "nginx".equals(p.getName()) ? p : nginx;
        }
        assertEquals(new TreeSet<String>(Arrays.asList("nginx", "nginx.conf")), names(files.getFilesForPkg(nginx.getFilesUri())));
        Scan compared = scans.comparewith(first.getUri(), second.getUri());
        assertEquals(second.getUri(), compared.getUri());
        assertEquals(1, compared.getTotalFilesAdded());
        assertEquals(1, compared.getTotalFilesModified());
        assertEquals(1, compared.getTotalFilesDeleted());
        assertEquals("root", scans.getInstallProfile(first).getRootUser().getName());
    }

    @Test
    public void scanImportStatuses() throws Exception {
        Scan second = scan("web01 scan 2");
        ScanImportDelegate imports = new ScanImportDelegate(connector);
        Set<ScanImport> made = new HashSet<ScanImport>();
        for (String name : new String[] { "web01-a", "web01-b" }) {
            ScanImport wanted = new ScanImport();
            wanted.setApplianceName(name);
            wanted.setApplianceVersion("2.0");
            made.add(imports.importScan(second.getImportsUri(), wanted));
        }
        Set<URI> statuses = new HashSet<URI>();
        for (OpStatus status : imports.getScanImportsStatus(second.getImportsUri(), made).getStatuses()) {
            assertTrue(status.isComplete());
            statuses.add(status.getUri());
        }
        Set<URI> expected = new HashSet<URI>();
        for (ScanImport i : made) {
            expected.add(i.getStatus().getUri());
        }
        assertEquals(expected, statuses);
        ScanImport one = made.iterator().next();
        OpStatus cancelled = imports.cancelScanImport(one);
        assertEquals(one.getStatus().getUri(), cancelled.getUri());
        assertTrue(cancelled.isComplete());
        for (ScanImport i : made) {
            assertTrue(imports.deleteScanImport(i));
        }
    }

    @Test
    public void cancelling() throws Exception {
        GalleryDelegate galleries = new GalleryDelegate(connector);
        GalleryTemplate shared = galleries.share(appliance("cancelled"), galleries.get(), new GalleryTemplate());
        GalleryTemplateDelegate templates = new GalleryTemplateDelegate(connector);
        OpStatus template = templates.cancelTemplate(shared);
        assertEquals(shared.getStatus().getUri(), template.getUri());
        assertTrue(template.isComplete() && !template.isCancelled());
        assertTrue(templates.delete(shared));
        BlueprintDelegate blueprints = new BlueprintDelegate(connector);
        Blueprint kept = blueprint(blueprints, "kept");
        ExportObject export = blueprints.exportBlueprint(kept, new ExportObject());
        assertEquals(export.getStatus().getUri(), blueprints.cancelExport(export).getUri());
        assertTrue(blueprints.getExportStatus(export).isComplete());
        PublishImage published = blueprints.publishExport(export, new PublishImage());
        OpStatus publication = blueprints.cancelPublish(published);
        assertEquals(published.getStatus().getUri(), publication.getUri());
        assertTrue(publication.isPublished());
        assertTrue(blueprints.deleteBlueprint(kept));
    }
}
