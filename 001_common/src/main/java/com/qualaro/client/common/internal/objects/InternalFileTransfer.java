/*
 * Moves bytes between a stream and a file in either direction: send copies a file to an output
 * stream, and begin copies an input stream into a file while the previous file is kept aside as a
 * backup. begin records the target, the backup and any parent directory it created. commit then
 * drops the backup, while rollback removes the new file, restores the backup and removes the
 * created directory, so either one must be called on the same instance after begin. recv runs
 * begin and commit, and rolls back on an IOException. One 128 KiB buffer is reused for every copy.
 */
package com.qualaro.client.common.internal.objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.AccessDeniedException;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class InternalFileTransfer {
    private static final Logger logger = Logger.getLogger(InternalFileTransfer.class);

    public interface Progress {
        /**
         * Send progress notification Override it to receive progression
         *
         * @param current
         */
        void progress(long current);
    }

    private static final int EOF = -1;
    private static final int BUFFER_SIZE = 128 * 1024;
    /**
     * Appended to the target's name to form its backup in the same directory, so a.iso is kept
     * aside as a.iso_file_transfer_backup.
     */
    static final String TMP_SUFFIX = "_file_transfer_backup";

    private byte[] buffer = new byte[BUFFER_SIZE];

    private final InputStream is;
    private final OutputStream os;
    private long bytesTransfered;

    private boolean overwrite = true;
    private boolean mkDirs = true;
    private File dirs = null;
    private File backupFile = null;
    private File file;

    /**
     * An instance always needs a stream. Which stream it gets decides whether it can send (output)
     * or receive (input).
     */
    public InternalFileTransfer() {
        throw new UnsupportedOperationException();
    }

    public InternalFileTransfer(InputStream is) {
        this.is = is;
        this.os = null;
    }

    public InternalFileTransfer(InputStream is, boolean overwrite, boolean mkdirs) {
        this.is = is;
        this.os = null;
        this.overwrite = overwrite;
        this.mkDirs = mkdirs;
    }

    public InternalFileTransfer(OutputStream os) {
        this.os = os;
        is = null;
    }

    public void send(File file) throws IOException {
        bytesTransfered = 0;

        if (os == null) {
            throw new IllegalArgumentException("No output stream");
        }

        logger.debug("Sending file [" + file.getName() + "]");
        FileInputStream is = new FileInputStream(file);
        try {
            // copyLarge leaves os open, so the caller keeps ownership of the output stream. Only
            // the file stream opened here is closed.
            bytesTransfered = IOUtils.copyLarge(is, os, buffer);
        } finally {
            is.close();
        }
        logger.debug("File sent, " + bytesTransfered + " bytes transfered");
    }

    public void recv(File file) throws IOException {
        try {
            begin(file);
            commit();
        } catch (IOException e) {
            rollback();
            throw e;
        }
    }

    public void begin(File file) throws IOException {
        begin(file, null);
    }

    public void begin(File file, Progress progress) throws IOException {
        // Resets the per-transfer state, so a reused instance never rolls back files from an
        // earlier transfer.
        bytesTransfered = 0;
        dirs = null;
        backupFile = null;
        this.file = file;

        if (file == null) {
            throw new NullPointerException("File can't be null");
        }
        if (is == null) {
            throw new IllegalArgumentException("No output stream");
        }

        // Check
        if (!overwrite && file.exists()) {
            // Runs before anything on disk is touched, so a refused overwrite leaves nothing for
            // rollback to undo.
            throw new IOException("File " + file.getPath() + "already exists");
        }

        // A bare file name has no parent directory to create
        if (mkDirs && file.getParent() != null) {
            File dirs = new File(file.getParent());
            if (!dirs.exists()) {
                // Recorded only when the parent was missing, so rollback removes a directory this
                // call made and never one that already existed.
                this.dirs = dirs;
                if (!dirs.mkdirs()) {
                    throw new IOException("Can't create directories: " + dirs.getPath());
                }
            }
        }

        File backupFile = new File(file.getParent(), file.getName() + TMP_SUFFIX);
        // A leftover backup from an earlier transfer is deleted first, so the rename below has a
        // free name to move the old file to.
        if (backupFile.exists()) {
            if (!backupFile.delete()) {
                throw new AccessDeniedException(backupFile.getPath(), null, "Can't remove file");
            }
        }

        if (file.exists()) {
            if (!file.renameTo(backupFile)) {
                throw new AccessDeniedException(file.getPath(), backupFile.getPath(), "Can't move file");
            }
        }
        // Set only after the old file has been moved aside. Rollback deletes the target only while
        // this is non-null, so a failure before this point never deletes an untouched existing
        // file. It is set even when no old file existed, so rollback still removes a partial new
        // file.
        this.backupFile = backupFile;

        logger.debug("Receiving file, storing as file: [" + backupFile.getName() + "] ");

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // Writes under the original name. On failure, the output stream is closed in the
            // finally block and the partial file and the backup are left for rollback.
            copy(is, os, progress);
        } catch (IOException e) {
            logger.warn("Error during transfer ", e);
            throw e;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignore) {
                }
            }
        }

        logger.debug("File received, " + bytesTransfered + " bytes transfered");
    }

    private void copy(InputStream is, FileOutputStream os, Progress progress) throws IOException {
        int n = 0;

        // progress receives the running total after each chunk. For example, 300 KiB arriving in
        // full reads of up to 128 KiB is reported as 131072, 262144 and 307200 bytes.
        while (EOF != (n = is.read(buffer))) {
            os.write(buffer, 0, n);
            bytesTransfered += n;
            if (progress != null) {
                progress.progress(bytesTransfered);
            }
        }
    }

    public long getBytesTransfered() {
        return bytesTransfered;
    }

    /**
     * Rollback current transaction
     *
     * @throws IOException
     */
    public void rollback() throws IOException {
        // The partial file must be gone before the backup is renamed back to its name.
        if (backupFile != null && file.exists()) {
            if (!file.delete()) {
                throw new AccessDeniedException(file.getPath(), null, "Can't remove file");
            }
        }

        if (backupFile != null && backupFile.exists()) {
            if (!backupFile.renameTo(file)) {
                throw new AccessDeniedException(backupFile.getPath(), file.getPath(), "Can't move file");
            }
        }

        // Only a directory that begin created is removed. A missing directory had no old file to
        // back up, so it can only have held the target, which was deleted above.
        if (dirs != null) {
            if (!dirs.delete()) {
                throw new AccessDeniedException(dirs.getPath(), null, "Can't remove directory");
            }
        }
    }

    public void commit() throws IOException {
        // Keeps the new file and discards the backup. When no old file existed there is no backup,
        // and nothing is done.
        if (backupFile != null && backupFile.exists()) {
            if (!backupFile.delete()) {
                throw new AccessDeniedException(backupFile.getPath(), null, "Can't remove file");
            }
        }
    }
}
