package com.qualaro.client.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.DistribProfile;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.InstanceOpenStack;
import com.qualaro.client.common.objects.LogItem;
import com.qualaro.client.common.objects.MySoftware;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.Pkg;
import com.qualaro.client.common.objects.PkgList;
import com.qualaro.client.common.objects.Project;
import com.qualaro.client.common.objects.PublishImage;

/** The jobs on appliances and what is built from them: images, publications, instances. */
public class ApplianceJobsTest extends StandIn {

    @Test
    public void appliances() throws Exception {
        ApplianceDelegate appliances = new ApplianceDelegate(connector);
        appliance("web");
        Appliance found = appliances.get("web", "1.0");
        found.setDescription("front end");
        assertEquals("front end", appliances.update(found).getDescription());
        Appliance named = new Appliance();
        named.setName("web-copy");
        Appliance clone = appliances.clone(found, named);
        assertEquals("web-copy 1.0 front end", clone.getName() + " " + clone.getVersion() + " " + clone.getDescription());
        assertTrue(appliances.uploadLogo(clone, file("logo.png", "png")).getLogo().isUploaded());
        assertTrue(appliances.removeLogo(clone));
        File archive = new File(Files.createTempDirectory("export").toFile(), "web.tar.gz");
        appliances.export("web", "1.0", archive.getPath());
        assertTrue(archive.length() > 0);
        try {
            appliances.export("web", "9.9", archive.getPath());
            fail("exported an appliance that does not exist");
        } catch (UForgeClientException expected) {
        }
        assertTrue(appliances.delete(clone));
        assertNull(appliances.get("web-copy", "1.0"));
    }

    @Test
    public void images() throws Exception {
        ImageDelegate images = new ImageDelegate(connector);
        Appliance a = appliance("db");
        Image image = images.generate(a, new Image(a, "ovf"));
        assertTrue(images.getStatus(image).isComplete());
        File dir = Files.createTempDirectory("images").toFile();
        File downloaded = images.download(image, dir.getPath());
        assertEquals(new File(dir, image.getFileName()), downloaded);
        assertTrue(downloaded.length() > 0);
        assertEquals(downloaded, images.download(image.getDownloadUri(), dir.getPath()));
        assertTrue(images.delete(image));
        assertTrue(images.getAll(a.getBaseImagesUri()).getImages().isEmpty());
    }

    @Test
    public void publishingAndInstances() throws Exception {
        Appliance a = appliance("cache");
        Image image = new ImageDelegate(connector).generate(a, new Image(a, "openstack"));
        ImagePublishDelegate publications = new ImagePublishDelegate(connector);
        PublishImage ticket = new PublishImage();
        ticket.setImage(image);
        PublishImage published = publications.publish(a, ticket);
        assertTrue(publications.getStatus(published).isPublished());
        assertEquals(image.getUri(), publications.getAll(a).getImages().iterator().next().getImageUri());
        InstanceOpenStack vm = new InstanceOpenStack();
        vm.setFlavor("m1.small");
        vm.setName("cache-vm");
        InstanceDelegate instances = new InstanceDelegate(connector);
        vm = instances.instantiateOpenStack(published, vm);
        assertEquals("m1.small", vm.getFlavor());
        assertTrue(vm.getUri().toString().startsWith(published.getInstancesUri() + "/"));
        assertEquals("cache-vm", instances.get(vm).getName());
    }

    @Test
    public void regenerationDependenciesAndLogs() throws Exception {
        DistributionDelegate distributions = new DistributionDelegate(connector);
        Distribution centos = distributions.get("CentOS", "7", "x86_64");
        ApplianceDelegate appliances = new ApplianceDelegate(connector);
        Appliance a = appliances.create(new Appliance(centos, "build", "1.0"));
        ApplianceOSProfileDelegate os = new ApplianceOSProfileDelegate(connector);
        DistribProfile profile = os.create(a, new DistribProfile(distributions.getProfile(centos, "Minimal")));
        PkgList pkgs = new PkgList();
        pkgs.getPackages().add(distributions.getPkg(centos, "openssh-server"));
        os.updateAllPkgs(profile, pkgs);
        ImageDelegate images = new ImageDelegate(connector);
        Image image = images.generate(a, new Image(a, "ovf"));
        Pkg dependency = images.getDependencies(image).getPkgs().iterator().next().getPkg();
        assertEquals("openssh-server 7.4p1", dependency.getName() + " " + dependency.getVersion());
        OpStatus stopped = images.cancelGeneration(image);
        assertTrue(stopped.isComplete() && !stopped.isCancelled());
        assertEquals(image.getUri(), images.regenerate(image).getUri());
        assertTrue(images.getStatus(image).isComplete());
        assertEquals(1, images.getDependencies(image).getPkgs().size());
        Set<String> logs = new TreeSet<String>();
        for (LogItem log : appliances.getLogs(a).getMsgs()) {
            logs.add(log.getApplianceUri() + " " + log.getMsg());
        }
        assertEquals("[" + a.getUri() + " " + image.getUri() + ": image generated]", logs.toString());
        assertEquals(2, appliances.getLogs(a).getMsgs().size());
    }

    @Test
    public void cancelPublish() throws Exception {
        Appliance a = appliance("edge");
        Image image = new ImageDelegate(connector).generate(a, new Image(a, "openstack"));
        ImagePublishDelegate publications = new ImagePublishDelegate(connector);
        PublishImage ticket = new PublishImage();
        ticket.setImage(image);
        OpStatus status = publications.cancelPublish(publications.publish(a, ticket));
        assertTrue(status.isPublished() && status.isComplete() && !status.isCancelled());
    }

    @Test
    public void applianceViews() throws Exception {
        ApplianceDelegate appliances = new ApplianceDelegate(connector);
        Appliance a = appliance("views");
        Distribution centos = new DistributionDelegate(connector).get("CentOS", "7", "x86_64");
        Project probe = new ProjectDelegate(connector).create(connector.getOrg(), centos, new Project("probe", "1.0"));
        MySoftware tools = new MySoftwareDelegate(connector).upload("tools", "1.0", file("tools.rpm", "rpm"));
        a.getProjectUris().getUris().add(probe.getUri());
        a.getMySoftwareUris().getUris().add(tools.getUri());
        appliances.update(a);
        assertEquals(probe.getUri(), appliances.getAllProjects(a).getProjects().iterator().next().getUri());
        assertEquals("tools", appliances.getAllMySoftware(a).getLibrary().iterator().next().getName());
    }
}
