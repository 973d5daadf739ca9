package org.melmelio.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.AccessDeniedException;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * File transfer (send or receive) using streams.
 *
 * <p>
 * <strong>Warning !!!! </strong>Using two FileTransfer objects to send/receive
 * a file to the same path is not allowed. The result can be the loss of
 * your file.
 */
public class FileTransfer {

    private static final Logger logger = Logger.getLogger(FileTransfer.class);

    private static final int EOF = -1;
    /**
     * 131072 bytes is 128 KiB. The buffer belongs to the instance and serves both send and
     * receive, so an instance must not be used by two threads at once.
     */
    private static final int BUFFER_SIZE = 131072;
    /**
     * The backup sits beside the target, e.g. "a.txt" becomes "a.txt_file_transfer_backup". Two
     * transfers to the same path share this name, which is why the class warning holds.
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
     * Constructor prohibited.
     */
    public FileTransfer() {
        // Every usable instance has exactly one of is or os set.
        throw new UnsupportedOperationException();
    }

    /**
     * Initializes a file transfer object from an input stream. It can only be
     * used to receive a file. An existing target file is overwritten and
     * missing directories are created.
     *
     * @param is input stream
     */
    public FileTransfer(InputStream is) {
        this.is = is;
        this.os = null;
    }

    /**
     * Initializes a file transfer object from an input stream. It can only be
     * used to receive a file. Note that an exception will be thrown if the
     * target file exists and overwrite is false.
     *
     * @param is the InputStream to read from
     * @param overwrite Set to true to indicate that this file can be overwrite
     * @param mkDirs Set to true to indicate that the directories do not exists
     * and needs to be created
     */
    public FileTransfer(InputStream is, boolean overwrite, boolean mkDirs) {
        this.is = is;
        this.os = null;
        this.overwrite = overwrite;
        this.mkDirs = mkDirs;
    }

    /**
     * Initializes a file transfer object from an output stream. It can only be
     * used to send a file.
     *
     * @param os output stream
     */
    public FileTransfer(OutputStream os) {
        this.os = os;
        this.is = null;
    }

    /**
     * Send a file.
     *
     * @param file the file to be send
     * @throws IOException
     */
    public void send(File file) throws IOException {
        // Reset so getBytesTransfered reports only this send.
        bytesTransfered = 0;

        if (os == null) {
            throw new IllegalArgumentException("No output stream");
        }
        logger.debug("Sending file [" + file.getName() + "]");
        FileInputStream is = new FileInputStream(file);

        // The output stream is left open; the caller owns it.
        try {
            bytesTransfered = IOUtils.copyLarge(is, os, buffer);
        } finally {
            is.close();
        }

        logger.debug("File sent, " + bytesTransfered + " bytes transfered");
    }

    /**
     * Receive a file
     *
     * @param file the destination file
     * @throws IOException if something goes wrong during the transfer. The
     * reception is then rolled back.
     */
    public void recv(File file) throws IOException {
        // On any IOException from begin or commit, rollback restores the previous file before the
        // exception is rethrown.
        try {
            begin(file, null);
            commit();
        } catch (IOException e) {
            rollback();
            throw e;
        }
    }

    /**
     * Start the reception of the file to a file on the local filesystem. You
     * must specify the exact file path. If the directories don't exists and
     * mkDirs is set then they will be created.
     *
     * @param file the destination file
     * @throws IOException
     */
    public void begin(File file) throws IOException {
        begin(file, null);
    }

    /**
     * Start the reception of the file to a file on the local filesystem. You
     * must specify the exact file path. If the directories don't exists and
     * mkDirs is set then they will be created.
     *
     * @param file the destination file
     * @param progress the interface for progress
     * @throws IOException
     */
    public void begin(File file, Progress progress) throws IOException {
        // Reset per transfer so a later rollback or commit acts only on what this call did.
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

        // With overwrite off, an existing file is rejected before anything on disk is touched.
        if (overwrite == false && file.exists()) {
            throw new IOException("File " + file.getPath() + "already exists");
        }

        if (mkDirs) {
            File dirs = file.getAbsoluteFile().getParentFile();
            if (!dirs.exists()) {
                // Recorded only when this call creates the directory. Rollback deletes just this
                // innermost directory, and File.delete fails if it is not empty.
                this.dirs = dirs;
                if (dirs.mkdirs() == false) {
                    throw new IOException("Can't create directories: " + dirs.getPath());
                }
            }
        }

        File backupFile = new File(file.getParent(), file.getName() + TMP_SUFFIX);
        // A stale backup from an earlier transfer is removed first, because renameTo may fail when
        // the target name exists.
        if (backupFile.exists() && !backupFile.delete()) {
            throw new AccessDeniedException(backupFile.getPath(), null, "Can't remove file");
        }
        // The old file is moved aside rather than overwritten, so its content stays restorable
        // until commit.
        if (file.exists() && !file.renameTo(backupFile)) {
            throw new AccessDeniedException(file.getPath(), backupFile.getPath(), "Can't move file");
        }

        // Set even when no old file existed; rollback and commit check exists() before using it.
        this.backupFile = backupFile;
        logger.debug("Receiving file, storing as file: [" + backupFile.getName() + "] ");
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // The input stream is not closed here; the caller owns it.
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

    /**
     * Progress receives the running total after each read, not the chunk size. For example, two
     * full reads report 131072, then 262144.
     */
    private void copy(InputStream is, FileOutputStream os, Progress progress) throws IOException {
        int n = 0;
        while (EOF != (n = is.read(buffer))) {
            os.write(buffer, 0, n);
            bytesTransfered += n;
            if (progress != null) {
                progress.progress(bytesTransfered);
            }
        }
    }

    /**
     * Get the amount of bytes transfered
     *
     * @return the amount of bytes transfered
     */
    public long getBytesTransfered() {
        return bytesTransfered;
    }

    /**
     * Cancel the file reception (move back the file). If the reception created
     * a directory, it is deleted if it is empty.
     *
     * @throws IOException
     */
    public void rollback() throws IOException {
        // Order matters: the partial file must go before the backup can take its name back, and
        // the directory can only be removed once it is empty.
        if (backupFile != null && file.exists() && !file.delete()) {
            throw new AccessDeniedException(file.getPath(), null, "Can't remove file");
        }
        if (backupFile != null && backupFile.exists()) {
            if (!backupFile.renameTo(file)) {
                throw new AccessDeniedException(backupFile.getPath(), file.getPath(), "Can't move file");
            }
        }
        if (dirs != null) {
            if (!dirs.delete()) {
                throw new AccessDeniedException(dirs.getPath(), null, "Can't remove directory");
            }
        }
    }

    /**
     * Commit the file (remove temporary and forever lost the possibility of
     * cancel the reception).
     *
     * @throws IOException
     */
    public void commit() throws IOException {
        // Deleting the backup makes the received file final. This does nothing if no previous file
        // existed.
        if (backupFile != null && backupFile.exists()) {
            if (!backupFile.delete()) {
                throw new AccessDeniedException(backupFile.getPath(), null, "Can't remove file");
            }
        }
    }

    /**
     * Interface for the progress of the file transfer
     */
    public interface Progress {

        /**
         * Indicate progress
         *
         * @param transferred number of bytes currently transferred
         */
        public void progress(long transferred);
    }
}
