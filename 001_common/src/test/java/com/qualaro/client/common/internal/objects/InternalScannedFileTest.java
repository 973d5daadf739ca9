/*
 * Tests how a scanned file turns its permission string into a chmod command and how equal files
 * behave in a HashSet.
 */
package com.qualaro.client.common.internal.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class InternalScannedFileTest {

    private static InternalScannedFile file(String path, String permissions) {
        InternalScannedFile f = new InternalScannedFile(path);
        f.setPermissions(permissions);
        f.setSize(12);
        return f;
    }

    @Test
    public void permissionsBecomeChmodLetters() {
        // Owner rws gives u=rwxs, s being setuid with execute; group r-x gives rx; others --T
        // gives t, the sticky bit without execute.
        Set<String> cmds = file("/usr/bin/tool", "-rwsr-x--T").getMetadataChangeCommand().get("permission");
        assertEquals(1, cmds.size());
        String cmd = cmds.iterator().next();
        assertTrue(cmd, cmd.contains("chmod 'u=rwxs,g=rx,o=t' '/usr/bin/tool'"));
    }

    @Test
    public void equalFilesAreOneEntryOfASet() {
        Set<InternalScannedFile> files = new HashSet<InternalScannedFile>();
        files.add(file("/etc/hosts", "-rw-r--r--"));
        files.add(file("/etc/hosts", "-rw-r--r--"));
        files.add(file("/etc/motd", "-rw-r--r--"));
        // The second /etc/hosts is equal to the first, so the set holds only the hosts and motd
        // entries.
        assertEquals(2, files.size());
        assertTrue(files.contains(file("/etc/motd", "-rw-r--r--")));
    }
}
