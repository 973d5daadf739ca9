package com.qualaro.client.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.BootScript;
import com.qualaro.client.common.objects.DistribProfile;
import com.qualaro.client.common.objects.DistribProfileTemplate;
import com.qualaro.client.common.objects.Disk;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.InstallProfile;
import com.qualaro.client.common.objects.LogicalGroup;
import com.qualaro.client.common.objects.LogicalVolume;
import com.qualaro.client.common.objects.OASPkg;
import com.qualaro.client.common.objects.OSGroup;
import com.qualaro.client.common.objects.OSUpdate;
import com.qualaro.client.common.objects.OSUser;
import com.qualaro.client.common.objects.Partition;
import com.qualaro.client.common.objects.PartitionTable;
import com.qualaro.client.common.objects.Pkg;
import com.qualaro.client.common.objects.PkgList;
import com.qualaro.client.common.objects.Service;

/** The jobs that set an appliance up: its configuration, its install profile and its OS profile. */
public class ApplianceSetupJobsTest extends StandIn {

    private static Distribution centos() throws Exception {
        return new DistributionDelegate(connector).get("CentOS", "7", "x86_64");
    }

    @Test
    public void configuration() throws Exception {
        ApplianceConfigDelegate config = new ApplianceConfigDelegate(connector);
        ApplianceDelegate appliances = new ApplianceDelegate(connector);
        Appliance a = appliances.create(new Appliance(centos(), "conf", "1.0"));
        BootScript script = new BootScript();
        script.setBootType("firstboot");
        script = config.uploadBootScript(a, script, file("init.sh", "#!/bin/sh\n"));
        assertEquals("init.sh", config.getAllBootScripts(a).getBootScripts().iterator().next().getName());
        File dir = Files.createTempDirectory("scripts").toFile();
        File downloaded = config.downloadBootScript(script, dir.getPath());
        assertEquals(new File(dir, "init.sh"), downloaded);
        assertEquals("#!/bin/sh\n", new String(Files.readAllBytes(downloaded.toPath()), "UTF-8"));
        BootScript other = new BootScript();
        other.setBootType("everyboot");
        config.uploadBootScript(a, other, file("tune.sh", "#!/bin/sh\n"));
        assertTrue(config.deleteBootScript(a, "init.sh"));
        assertEquals("tune.sh", config.getAllBootScripts(a).getBootScripts().iterator().next().getName());
        OASPkg oas = config.uploadOASPkg(a, file("agent.oas", "oas"));
        a.setDescription("configured");
        appliances.update(a);
        assertEquals(oas.getUri(), config.getOASPkg(appliances.get(a.getUri())).getUri());
        assertEquals("agent.oas", config.uploadOASLicense(oas, file("LICENSE", "free")).getName());
        assertTrue(config.deleteOASPkg(oas));
        config.addRightLink(a, "5.8.8");
        assertTrue(config.deleteRightLink(a));
    }

    @Test
    public void installProfile() throws Exception {
        ApplianceInstallDelegate install = new ApplianceInstallDelegate(connector);
        InstallProfile profile = install.get(appliance("inst"));
        profile.setTimezone("Europe/Paris");
        profile = install.update(profile);
        assertEquals("Europe/Paris", profile.getTimezone());
        OSUser user = new OSUser();
        user.setName("app");
        user.setSystemUser(true);
        assertTrue(install.createUser(profile, user).isSystemUser());
        OSGroup group = new OSGroup();
        group.setName("apps");
        install.createGroup(profile, group);
        assertEquals("app", install.getUsers(profile).getUsers().iterator().next().getName());
        assertEquals("apps", install.getGroups(profile).getGroups().iterator().next().getName());
        Disk disk = new Disk();
        disk.setName("sda");
        disk = install.createDisk(profile.getPartitionTable(), disk);
        Partition partition = new Partition();
        partition.setName("sda1");
        install.createPartition(disk, partition);
        assertEquals("sda1", install.getPartition(disk, "sda1").getName());
    }

    @Test
    public void osProfile() throws Exception {
        ApplianceOSProfileDelegate os = new ApplianceOSProfileDelegate(connector);
        Distribution centos = centos();
        Appliance a = new ApplianceDelegate(connector).create(new Appliance(centos, "os", "1.0"));
        DistribProfile profile = os.create(a, new DistribProfile(new DistributionDelegate(connector).getProfile(centos, "Minimal")));
        assertEquals("Minimal", profile.getName());
        assertEquals(profile.getUri(), os.get(new ApplianceDelegate(connector).get(a.getUri())).getUri());
        PkgList pkgs = new PkgList();
        Pkg vim = new Pkg();
        vim.setName("vim");
        pkgs.getPackages().add(vim);
        os.updateAllPkgs(profile, pkgs);
        assertEquals("vim", os.getAllPkgs(profile).getPackages().iterator().next().getName());
    }

    @Test
    public void logicalStorage() throws Exception {
        ApplianceInstallDelegate install = new ApplianceInstallDelegate(connector);
        PartitionTable table = install.get(appliance("lvm")).getPartitionTable();
        Disk disk = new Disk();
        disk.setName("sdb");
        Partition extended = new Partition();
        extended.setName("sdb1");
        extended = install.createPartition(install.createDisk(table, disk), extended);
        Partition logical = new Partition();
        logical.setName("sdb5");
        logical = install.createLogicalPartition(extended, logical);
        logical.setLabel("data");
        install.updateLogicalPartition(logical);
        assertEquals("data", install.getLogicalPartition(extended, "sdb5").getLabel());
        assertEquals(1, install.getAllLogicalPartitions(extended).getPartitions().size());
        assertTrue(install.deleteLogicalPartition(logical));
        assertTrue(install.getAllLogicalPartitions(extended).getPartitions().isEmpty());
        LogicalGroup group = new LogicalGroup();
        group.setGroupName("vg0");
        group = install.createLogicalGroup(table, group);
        group.setGroupName("vgdata");
        install.updateLogicalGroup(group);
        assertEquals(group.getUri(), install.getLogicalGroup(table, "vgdata").getUri());
        LogicalVolume volume = new LogicalVolume();
        volume.setName("lv0");
        volume = install.createLogicalVolume(table, volume);
        volume.setName("lvdata");
        install.updateLogicalVolume(volume);
        assertEquals(volume.getUri(), install.getLogicalVolume(table, "lvdata").getUri());
        assertEquals("lvdata", install.getAllLogicalVolumes(table).getVolumes().iterator().next().getName());
        assertTrue(install.deleteVolumeGroup(volume));
        assertTrue(install.getAllLogicalVolumes(table).getVolumes().isEmpty());
        install.createLogicalGroup(table, new LogicalGroup());
        assertEquals(2, install.getAllLogicalGroups(table).getGroups().size());
        assertTrue(install.deleteLogicalGroup(group));
        assertTrue(install.deleteAllLogicalGroups(table));
        assertTrue(install.getAllLogicalGroups(table).getGroups().isEmpty());
        install.createLogicalVolume(table, new LogicalVolume());
        assertTrue(install.deleteAllLogicalVolumes(table));
        assertTrue(install.deleteAllLogicalPartitions(extended));
    }

    @Test
    public void osProfileUpdatesAndServices() throws Exception {
        ApplianceOSProfileDelegate os = new ApplianceOSProfileDelegate(connector);
        DistributionDelegate distributions = new DistributionDelegate(connector);
        Distribution centos = centos();
        Appliance a = new ApplianceDelegate(connector).create(new Appliance(centos, "patched", "1.0"));
        DistribProfile profile = os.create(a, new DistribProfile(distributions.getProfile(centos, "Minimal")));
        Set<String> services = new TreeSet<String>();
        for (Service s : os.getAllServices(profile).getServices()) {
            services.add(os.getService(s).getName());
        }
        assertEquals("[crond, sshd]", services.toString());
        Service sshd = distributions.getService(centos, "sshd");
        assertEquals("openssh-server", os.getAllServicePkgs(sshd).getPackages().iterator().next().getName());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        PkgList pkgs = new PkgList();
        pkgs.getPackages().add(distributions.getPkg(centos, "bash", day.parse("2014-12-31")));
        os.updateAllPkgs(profile, pkgs);
        OSUpdate update = os.getAllUpdates(profile).getAvailUpdates().iterator().next();
        assertEquals("4.2.45-5.el7 -> 4.2.46-34.el7 (2 newer)", update.getCurrPkg().getVersion() + "-" + update.getCurrPkg().getRelease()
                + " -> " + update.getNewPkg().getVersion() + "-" + update.getNewPkg().getRelease() + " (" + update.getNumUpdates() + " newer)");
        assertEquals(a.getUri(), os.updateTo(profile, day.parse("2016-01-01")).getUri());
        Pkg bash = os.getAllPkgs(profile).getPackages().iterator().next();
        assertEquals("bash 4.2.46-19.el7", bash.getName() + " " + bash.getVersion() + "-" + bash.getRelease());
        assertEquals(1, os.getAllUpdates(profile).getAvailUpdates().iterator().next().getNumUpdates());
    }

    @Test
    public void distributionCatalog() throws Exception {
        DistributionDelegate distributions = new DistributionDelegate(connector);
        Distribution centos = centos();
        Set<String> services = new TreeSet<String>();
        for (Service s : distributions.getAllServices(centos).getServices()) {
            services.add(s.getName());
        }
        assertEquals("[crond, sshd]", services.toString());
        assertEquals(centos.getUri() + "/langgrps", centos.getBaseLanguageGroupsUri().toString());
        Service crond = distributions.getService(distributions.getService(centos, "crond"));
        assertEquals("cronie", distributions.getAllServicePkgs(crond).getPackages().iterator().next().getName());
        Set<String> versions = new TreeSet<String>();
        for (Pkg p : distributions.getAllPkgsVersions(centos.getBasePkgsUri(), "^bash$", "x86_64", true).getPackages()) {
            versions.add(p.getVersion() + "-" + p.getRelease());
        }
        assertEquals("[4.2.45-5.el7, 4.2.46-19.el7, 4.2.46-34.el7]", versions.toString());
        assertEquals("7.4p1", distributions.getPkg(centos, "openssh-server").getVersion());
        assertNull(distributions.getPkg(centos, "x86_64", "openssh", "7.4p1"));
        assertEquals("19.el7", distributions.getPkg(centos, "bash", new SimpleDateFormat("yyyy-MM-dd").parse("2016-01-01")).getRelease());
        File license = distributions.getLicense(centos, new File(Files.createTempDirectory("eula").toFile(), "EULA").getPath());
        assertTrue(new String(Files.readAllBytes(license.toPath()), "UTF-8").startsWith("CentOS Linux 7 EULA"));
        DistribProfileTemplate minimal = distributions.getProfile(centos, "Minimal");
        DistribProfileTemplate web = distributions.createProfile(centos, new DistribProfileTemplate("web", "web servers"), minimal);
        assertEquals(2, web.getPackageUris().getUris().size());
        Set<String> names = new TreeSet<String>();
        for (Pkg p : distributions.getAllPkgs(web.getPackagesUri()).getPackages()) {
            names.add(p.getName());
        }
        assertEquals("[bash, openssh-server]", names.toString());
        assertEquals(centos.getUri(), distributions.getProfile(centos, "web").getDistributionUri());
    }
}
