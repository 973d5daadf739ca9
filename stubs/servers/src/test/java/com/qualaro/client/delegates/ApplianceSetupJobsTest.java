package com.qualaro.client.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.BootScript;
import com.qualaro.client.common.objects.DistribProfile;
import com.qualaro.client.common.objects.Disk;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.InstallProfile;
import com.qualaro.client.common.objects.LogicalGroup;
import com.qualaro.client.common.objects.LogicalVolume;
import com.qualaro.client.common.objects.OASPkg;
import com.qualaro.client.common.objects.OSGroup;
import com.qualaro.client.common.objects.OSUser;
import com.qualaro.client.common.objects.Partition;
import com.qualaro.client.common.objects.PartitionTable;
import com.qualaro.client.common.objects.Pkg;
import com.qualaro.client.common.objects.PkgList;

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
        install.createUser(profile, user);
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
        assertTrue(os.getAllServices(profile).getServices().isEmpty());
        assertTrue(os.getAllUpdates(profile).getAvailUpdates().isEmpty());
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
}
