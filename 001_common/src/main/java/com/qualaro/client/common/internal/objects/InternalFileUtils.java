package com.qualaro.client.common.internal.objects;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.UserPrincipal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.apache.tika.Tika;
import org.apache.tika.io.TikaInputStream;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;
import org.apache.tika.mime.MediaTypeRegistry;

/**
 * Static file helpers. Most methods log failures and return false, null or "" rather than
 * throwing.
 */
public class InternalFileUtils {

    private static final Logger logger = Logger.getLogger(InternalFileUtils.class);

    public static final String RPM_MIME_TYPE = "application/x-rpm"; //$NON-NLS-1$
    public static final String DEB_MIME_TYPE = "application/x-debian-package"; //$NON-NLS-1$

    public static final String WIN_CAB_MIME_TYPE = "application/vnd.ms-cab-compressed"; //$NON-NLS-1$
    /**
     * The EXE and golden constants share the generic binary type, so a mime check cannot tell them
     * apart from each other or from any undetected binary.
     */
    public static final String WIN_EXE_MIME_TYPE = "application/octet-stream"; //$NON-NLS-1$
    public static final String WIN_GOLDEN_MIME_TYPE = "application/octet-stream"; // $NON-NLS-1$
    public static final String XML_MIME_TYPE = "application/xml"; //$NON-NLS-1$
    public static final String JSON_MIME_TYPE = "application/json"; //$NON-NLS-1$

    private static final String JPEG_MIME_TYPE = "image/jpeg"; //$NON-NLS-1$
    private static final String PNG_MIME_TYPE = "image/png"; //$NON-NLS-1$
    public static final String[] IMAGES_MIME_TYPES = { JPEG_MIME_TYPE, PNG_MIME_TYPE };

    public static final String GZIP_MIME_TYPE = "application/x-gzip"; //$NON-NLS-1$
    public static final String BZIP_MIME_TYPE = "application/x-bzip"; //$NON-NLS-1$
    public static final String BZIP2_MIME_TYPE = "application/x-bzip2"; //$NON-NLS-1$
    public static final String ZIP_MIME_TYPE = "application/zip"; //$NON-NLS-1$
    public static final String TAR_MIME_TYPE = "application/x-tar"; //$NON-NLS-1$
    public static final String XZ_MIME_TYPE = "application/x-xz"; //$NON-NLS-1$

    public static final String[] ARCHIVE_MIME_TYPES =
            { GZIP_MIME_TYPE, BZIP_MIME_TYPE, BZIP2_MIME_TYPE, ZIP_MIME_TYPE,
                    TAR_MIME_TYPE, XZ_MIME_TYPE };

    /**
     * @deprecated should not be used.
     */
    @Deprecated
    public static final String OPENSOLARIS_MIME_TYPE = "application/x-svr4-package"; //$NON-NLS-1$

    /**
     * The %s must be filled via String.format with the value accepted besides noarch. Groups are
     * name, version, release and that suffix. For example, with %s = x86_64,
     * "foo-1.2-3.x86_64.rpm" gives "foo", "1.2", "3", "x86_64". The greedy first group lets names
     * contain dashes.
     */
    public static final String RPM_REGEX = "^(.*)-([^-]+)-([^-]+)\\.(noarch|%s)\\.rpm$"; //$NON-NLS-1$
    /**
     * The %s must be filled via String.format. Groups are name, version, optional revision and the
     * suffix. For example, with %s = amd64, "foo_1.2-3_amd64.deb" gives "foo", "1.2", "3",
     * "amd64", and "foo_1.2_amd64.deb" leaves the revision group empty.
     */
    public static final String DEB_REGEX = "^([^_]+)_([^-]+)-?([^_]*)_(all|%s)\\.deb$"; //$NON-NLS-1$

    public static final String WIN_REGEX = ".*(?:cab|exe|zip|bz2|gz|win|lrz)"; // $NON-NLS-1$

    /**
     * Accepts names ending in updateinfo.xml, plain or with a .gz, .bz2 or .xz suffix. The leading
     * .* allows any prefix.
     */
    public static final String UPDATEINFO_REGEX = ".*updateinfo.xml(?:\\.gz|\\.bz2|\\.xz)?"; // $NON-NLS-1$

    /**
     * One detector instance is shared by every detection in this class.
     */
    private static final Tika tika;

    static {
        tika = new Tika();
    }

    /**
     * All members are static, so no instances are made.
     */
    private InternalFileUtils() {
    }

    /**
     * Get mime type
     * 
     * @param f file return mime type
     * @return the file mime type or null if it can't be detected
     */
    public static String getMimeType(File f) {
        // Parameters are dropped, so "text/plain; charset=UTF-8" becomes "text/plain".
        MediaType mediaType = getMediaType(f);
        if (mediaType != null) {
            mediaType = mediaType.getBaseType();
            return mediaType.toString();
        }
        return null;
    }

    /**
     * Returns null only when the file can't be opened or read. Otherwise the detector always
     * yields some type.
     */
    private static MediaType getMediaType(File f) {
        MediaType mediaType = null;
        try {
            Metadata metadata = new Metadata();
            try (InputStream stream = TikaInputStream.get(f.toURI().toURL(), metadata)) {
                mediaType = tika.getDetector().detect(stream, metadata);
            }
        } catch (IOException e) {
            logger.warn("Can't detect mime type of " + f, e); //$NON-NLS-1$
        }
        return mediaType;
    }

    /**
     * Check mime type
     * 
     * @param f mime type to check
     * @param mime expected mime type
     * @return true if the mime type match
     */
    public static boolean checkMimeType(String f, String mime) {
        return checkMimeTypes(f, new String[] { mime });
    }

    /**
     * Check mime type
     * 
     * @param f mime type to check
     * @param mimes list of expected mime types
     * @return true if the mime type match one of them
     */
    public static boolean checkMimeTypes(String f, String[] mimes) {
        // An unparseable string yields null, which counts as no match below.
        MediaType mediaType = MediaType.parse(f);
        return checkMimeTypes(mediaType, mimes);
    }

    private static boolean checkMimeTypes(MediaType mediaType, String[] mimes) {
        // Expected types are parsed once up front. An unparseable entry becomes null and never
        // equals a detected type.
        MediaType[] mediaTypes = new MediaType[mimes.length];

        for (int i = 0; i < mimes.length; i++) {
            mediaTypes[i] = MediaType.parse(mimes[i]);
        }
        
        return mediaType != null && checkMimeTypes(mediaType, mediaTypes);
    }

    /**
     * Walks up the registry's supertype chain, so a detected subtype also matches an expected
     * parent type. The loop ends when getSupertype returns null past the root.
     */
    private static boolean checkMimeTypes(MediaType mediaType, MediaType[] mimes) {
        while (mediaType != null) {
            MediaType mimeType = mediaType;
            for (MediaType mime : mimes) {
                if (mimeType.equals(mime)) {
                    return true;
                }
            }

            mediaType = MediaTypeRegistry.getDefaultRegistry().getSupertype(mediaType);
        }
        return false;
    }

    /**
     * Removes a package.
     * 
     * @param path the package path remote
     * @return true if delete succeed
     */
    public static boolean removePkgFile(URI path) {
        // A null path or a missing file returns true without touching any directory. Removal goes
        // bottom-up: file, parent, then grandparent and great-grandparent. File.delete only
        // removes empty directories, so each level can go only after its child.
        if (path != null) {
            File binary = new File(path);
            if (binary.exists()) {
                if (!binary.delete()) {
                    logger.error("unable to delete file: " + path); //$NON-NLS-1$
                    return false;
                }
                // The parent is always deleted, so this fails and returns false unless the package
                // was its only entry.
                if (!binary.getParentFile().delete()) {
                    logger.error("unable to delete parent of file: " + path); // NON-NLS-1$
                    return false;
                }

                // list() is null for a non-directory or on an I/O error. Only an empty grandparent
                // is removed.
                if (null != binary.getParentFile().getParentFile()
                        && binary.getParentFile().getParentFile().list() != null
                        && binary.getParentFile().getParentFile().list().length <= 0) {
                    if (!binary.getParentFile().getParentFile().delete()) {
                        logger.error("unable to delete parent -> parent of file: " + path); // NON-NLS-1$
                        return false;
                    }

                    if (binary.getParentFile().getParentFile().getParentFile().list().length <= 0) {
                        if (!binary.getParentFile().getParentFile().getParentFile().delete()) {
                            logger.error("unable to delete parent -> parent -> parent of file: " + path); // NON-NLS-1$
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Removes a certificate
     * 
     * @param path the certificate Path remote
     * @return true if delete succeed
     */
    public static boolean removeCertFile(URI path) {
        // A missing file returns true. The parent is removed only if it exists, and deletion only
        // succeeds when it is empty.
        File cert = new File(path);
        if (cert.exists()) {
            if (cert.exists()) {
                if (!cert.delete()) {
                    logger.error("unable to delete certificate: " + path); // NON-NLS-1$
                    return false;
                }
            }
            if (cert.getParentFile().exists()) {
                if (!cert.getParentFile().delete()) {
                    logger.error("unable to delete parent of certificate: " + path); // NON-NLS-1$
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes a license file.
     * 
     * @param path the license file Path remote
     * @return true if delete succeed
     */
    public static boolean removeLicFile(URI path) {
        // Same bottom-up order as packages: file, parent, then the grandparent only when empty.
        File lic = new File(path);
        if (lic.exists()) {
            if (!lic.delete()) {
                logger.error("unable to delete license: " + path); // NON-NLS-1$
                return false;
            }
            if (!lic.getParentFile().delete()) {
                logger.error("unable to delete parent of license: " + path); // NON-NLS-1$
                return false;
            }
            if (lic.getParentFile().getParentFile().list().length <= 0) {
                if (!lic.getParentFile().getParentFile().delete()) {
                    logger.error("unable to delete parent -> parent of license: " + path); // NON-NLS-1$
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes a logo file
     * 
     * @param path the logo Path remote
     * @return true if delete succeed
     */
    public static boolean removeLogoFile(URI path) {
        // Same bottom-up order as licenses: file, parent, then the grandparent only when empty.
        File logo = new File(path);
        if (logo.exists()) {
            if (!logo.delete()) {
                logger.error("unable to delete logo: " + path); // NON-NLS-1$
                return false;
            }
            if (!logo.getParentFile().delete()) {
                logger.error("unable to delete parent of logo: " + path); // NON-NLS-1$
                return false;
            }
            if (logo.getParentFile().getParentFile().list().length <= 0) {
                if (!logo.getParentFile().getParentFile().delete()) {
                    logger.error("unable to delete parent -> parent of logo: " + path); // NON-NLS-1$
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Copy the content of a stream to a file
     * 
     * @param source source stream to copy
     * @param target target file
     * @return true if copy succeed
     */
    public static boolean copyFileContents(InputStream source, File target) {
        // Line-based text copy in the platform default charset. Every line is written with "\n",
        // so CRLF input becomes LF and a last line without a terminator gains one. On success the
        // caller's stream is closed too.
        try {

            FileOutputStream fos = new FileOutputStream(target);
            String strLine;

            DataInputStream in = new DataInputStream(source);

            BufferedReader br = new BufferedReader(new InputStreamReader(in));

            DataOutputStream out = new DataOutputStream(fos);

            BufferedWriter brout = new BufferedWriter(new OutputStreamWriter(out));

            while ((strLine = br.readLine()) != null) {
                logger.trace(strLine);
                brout.write(strLine + "\n"); //$NON-NLS-1$
            }
            brout.flush();
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            logger.error("Can't copy content", e); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * Copy a file to a new location
     * 
     * @param src the file to copy
     * @param dest the new file
     * @return true if the file was copied
     */
    public static boolean copyFile(File src, File dest) {
        // Byte-exact copy that overwrites dest and creates missing parent directories.
        if (src == null || !src.exists() || dest == null) {
            return false;
        }

        if (src.isDirectory()) {
            logger.debug("Unable to copy file " + dest.getAbsolutePath() + //$NON-NLS-1$
                    " as it is a directory."); //$NON-NLS-1$
            return false;
        }

        File destDir = dest.getParentFile();
        if (destDir != null && !destDir.exists() && !destDir.mkdirs()) {
            logger.error("Unable to directory " + destDir.getAbsolutePath()); //$NON-NLS-1$
            return false;
        }

        InputStream inStream = null;
        OutputStream outStream = null;

        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dest);

            byte[] buffer = new byte[1024];
            int length;

            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }

            inStream.close();
            outStream.close();
            return true;
        } catch (IOException e) {
            logger.error("copying file contents " + src.getAbsolutePath() + " -> " + dest.getAbsolutePath(), e); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        } finally {
            IOUtils.closeQuietly(inStream);
            IOUtils.closeQuietly(outStream);
        }
    }

    /**
     * Create a hard link to a file at a new location
     * 
     * @param src the file to link
     * @param dest the new link
     * @return true unless the source is missing or a directory, or the destination directory
     *         can't be created
     */
    public static boolean createHardLink(File src, File dest) {
        // An existing dest counts as success without checking that it links to src. Link errors
        // below are only logged, so the result stays true as documented.
        if (src == null || !src.exists() || dest == null) {
            return false;
        }

        if (src.isDirectory()) {
            logger.debug("Unable to copy file " + dest.getAbsolutePath() + //$NON-NLS-1$
                    " as it is a directory."); //$NON-NLS-1$
            return false;
        }

        if (dest.exists()) {
            // consider it as true
            logger.warn(dest.getAbsolutePath() + " already exists. Can not recreate hard link"); // NON-NLS-1$
            return true;
        }

        File destDir = dest.getParentFile();
        if (!destDir.exists() && !destDir.mkdirs()) {
            logger.error("Unable to directory " + destDir.getAbsolutePath()); //$NON-NLS-1$
            return false;
        }

        try {
            // Argument order is the new link first, then the existing file.
            Files.createLink(dest.toPath(), src.toPath());
        } catch (IOException ex) {
            logger.error("Unable to create hardlink. Src=[" + src.getAbsolutePath() + "] Dest=[" + dest.getAbsolutePath() + "]", ex); // NON-NLS-1$ // NON-NLS-2$  
        } catch (UnsupportedOperationException ex) {
            logger.error("Unsupported exception: create hard link.", ex); // NON-NLS-1$
        }
        return true;
    }

    /**
     * Move a file to a new location
     * 
     * @param src the file to move
     * @param dest the new file
     * @return the result of {@link java.io.File#renameTo(File)}
     */
    public static boolean moveFile(File src, File dest) {
        try {
            // renameTo reports most failures, such as a move across file systems, by returning
            // false rather than throwing.
            return src.renameTo(dest);
        } catch (Exception e) {
            logger.error("moving file: " + src.getAbsolutePath() + " -> " + dest.getAbsolutePath(), e); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }
    }

    /**
     * Append the content of a stream to a file
     * 
     * @param source source stream to copy
     * @param target target file
     * @return true if append succeed
     */
    public static boolean appendFileContents(InputStream source, File target) {
        try {

            // Opened in append mode, so existing content is kept.
            FileOutputStream fos = new FileOutputStream(target, true); // NON-NLS-1$
            String strLine;

            DataInputStream in = new DataInputStream(source);

            BufferedReader br = new BufferedReader(new InputStreamReader(in));

            DataOutputStream out = new DataOutputStream(fos);

            BufferedWriter brout = new BufferedWriter(new OutputStreamWriter(out));

            while ((strLine = br.readLine()) != null) {
                logger.trace(strLine);
                brout.write(strLine + "\n"); //$NON-NLS-1$
            }
            brout.flush();
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            logger.error("Can't append file content", e); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * Copy the entire file content to another file
     * 
     * @param source the file to copy
     * @param target the file to copy to
     * @return true if the copy succeeded
     */
    public static boolean copyBinFile(File source, File target) {
        try {
            // An existing target is deleted first. If that fails, the copy aborts before the
            // source is opened.
            if (target.exists() && ! target.delete()) {
                logger.error("target already exists, unable to delete current target: " + target.getAbsolutePath()); //$NON-NLS-1$
                return false;
            } 
            
            try (final BufferedInputStream bis = new BufferedInputStream(
                            new FileInputStream(source), 4096);
                    final BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(target), 4096)) {

                int theChar;
                // Copies one byte per call. The 4096-byte buffers keep each call in memory rather than
                // on disk.
                while ((theChar = bis.read()) != -1) {
                    bos.write(theChar);
                }

                bos.close();
                bis.close();
            }

            return true;
        } catch (Exception e) {
            logger.error("Unable to copy file: " + source.getAbsolutePath() + " -> " + target.getAbsolutePath(), e); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }
    }

    /**
     * Copy the content of one file to another
     * 
     * @param source the file to copy
     * @param target the file to copy to
     * @return true if the copy succeeded
     */
    public static boolean copyFileContents(File source, File target) {
        try (FileInputStream fis = new FileInputStream(source);
                FileOutputStream fos = new FileOutputStream(target)) { // NON-NLS-1$
            String strLine;

            DataInputStream in = new DataInputStream(fis);

            BufferedReader br = new BufferedReader(new InputStreamReader(in));

            DataOutputStream out = new DataOutputStream(fos);

            BufferedWriter brout = new BufferedWriter(new OutputStreamWriter(out));

            while ((strLine = br.readLine()) != null) {
                logger.trace(strLine);
                brout.write(strLine + "\n"); //$NON-NLS-1$
            }
            brout.flush();
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            logger.error("Unable to copy file: " + source.getAbsolutePath() + " -> " + target.getAbsolutePath(), e); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }
    }

    /**
     * Copy a file to another and replace all occurrences of search pattern by
     * replacement string
     * 
     * @param source the file to copy
     * @param target the file to copy to
     * @param pattern1 the search pattern
     * @param pattern2 the replacement string
     * @return true if the copy succeeded
     */
    public static boolean copyFileContentsWithReplacements(File source, File target,
            String pattern1, String pattern2) {

        try {
            FileInputStream fis = new FileInputStream(source);
            FileOutputStream fos = new FileOutputStream(target); // NON-NLS-1$
            String strLine;

            DataInputStream in = new DataInputStream(fis);

            BufferedReader br = new BufferedReader(new InputStreamReader(in));

            DataOutputStream out = new DataOutputStream(fos);

            BufferedWriter brOut = new BufferedWriter(new OutputStreamWriter(out));

            while ((strLine = br.readLine()) != null) {
                // pattern1 is a regular expression and pattern2 a replacement string in which $
                // and \ are special. For example, "a.c" also matches "abc". Replacement runs per
                // line, so a match can never span a line break.
                String s = strLine.replaceAll(pattern1, pattern2);
                brOut.write(s + "\n"); //$NON-NLS-1$
            }
            brOut.flush();
            in.close();
            out.close();

            return true;
        } catch (Exception e) {
            logger.error("Error copying file contents", e); //$NON-NLS-1$
            return false;
        }

    }

    /**
     * Append to a file the content of another one
     * 
     * @param source the source file
     * @param target the destination file
     * @return true if the copy succeeded
     */
    public static boolean appendFileContents(File source, File target) {
        try {
            FileInputStream fis = new FileInputStream(source);
            FileOutputStream fos = new FileOutputStream(target, true); // NON-NLS-1$
            String strLine;

            DataInputStream in = new DataInputStream(fis);

            BufferedReader br = new BufferedReader(new InputStreamReader(in));

            DataOutputStream out = new DataOutputStream(fos);

            BufferedWriter brout = new BufferedWriter(new OutputStreamWriter(out));

            while ((strLine = br.readLine()) != null) {
                logger.trace(strLine);
                brout.write(strLine + "\n"); //$NON-NLS-1$
            }
            brout.flush();
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            logger.error("Unable to append content", e); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * Write the contents to the target file
     * 
     * @param target the file to write to
     * @param contents the data to write to the file
     * @return true if the contents were written to the file successfully
     */
    public static boolean writeToFile(File target, String contents) {

        // FileWriter encodes with the platform default charset and replaces existing content.
        try (FileWriter fw = new FileWriter(target)) {
            fw.write(contents);
            fw.flush();
            fw.close();
            return true;
        } catch (IOException ex) {
            logger.error("Unable to write contents to file", ex); //$NON-NLS-1$
        }
        return false;
    }

    /**
     * Append the contents to the target file
     * 
     * @param target the file to write to
     * @param contents the data to append to the file
     * @return true if the contents were appended to the file successfully
     */
    public static boolean appendToFile(File target, String contents) {

        try {
            FileWriter fw = new FileWriter(target, true);
            fw.write(contents);
            fw.flush();
            fw.close();
            return true;
        } catch (IOException ex) {
            logger.error("Unable to append contents to file", ex); //$NON-NLS-1$
        }
        return false;
    }

    /**
     * Remove a directory and all of its contents
     * 
     * @param dir the directory to delete
     * @return true if all the files & directories were deleted
     */
    public static boolean deleteDir(File dir) {
        // Children go first because delete only removes empty directories. The first failure stops
        // the walk and leaves the remaining entries in place. A plain file is deleted directly.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                logger.error("Cannot list " + dir.getPath()); //$NON-NLS-1$
                return false;
            }
            for (String aChildren : children) {
                File f = new File(dir, aChildren);
                logger.debug("Deleting dir " + f.getPath()); //$NON-NLS-1$
                boolean success = deleteDir(f);
                if (!success) {
                    logger.error("Cannot delete " + f.getPath()); //$NON-NLS-1$
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteDir(String dir) {
        return deleteDir(new File(dir));
    }

    /**
     * Check if a directory exists
     * 
     * @param path the directory to check
     * @return true if the directory exists
     */
    public static boolean isDirExist(String path) {
        File dir = new File(path);
        // Also true for a plain file, not only a directory.
        return dir.exists();
    }

    /**
     * Create a directory
     * 
     * @param path the new directory to create
     * @return true if the directory was created
     */
    public static boolean createDir(String path) {
        // Returns false when the path already exists, even as a directory. Parents are not
        // created.
        File dir = new File(path);
        if (!dir.exists()) {
            return dir.mkdir();
        }
        
        return false;
    }
    
    /**
     * Create a directory and parent
     *
     * @param path the new directory to create
     * @return true if the directory was created
     */
    public static boolean createDirAndParent(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // Returns false when the path already exists. Unlike createDir, this creates missing
            // parents.
            return dir.mkdirs();
        }
        
        return false;
    }


    /**
     * Returns string containing file contents
     * 
     * @param f the file loaded
     * @return the contents of the file
     */
    public static String fileContents2String(File f) {
        byte buffer[] = null;
        try {
            // The buffer is sized from the length at call time and decoded with the platform
            // default charset. A missing file returns "".
            buffer = new byte[(int) f.length()];
            try (BufferedInputStream bif = new BufferedInputStream(new FileInputStream(f))) {
                bif.read(buffer);
            }
        } catch (FileNotFoundException ex) {
            logger.error(ex);
            return ""; // NON-NLS-1$
        } catch (IOException ex) {
            logger.error(ex);
            return ""; // NON-NLS-1$
        }

        return new String(buffer);
    }

    /**
     * Finds a file in subdirectories
     * 
     * @param filename the file to find
     * @param dirName the directory to search
     * @return the pathname of the first found file fitting to <code>filename</code>
     * @throws IOException
     */

    public static String findFile(String filename, String dirName) throws IOException {

        // Depth-first search in list() order that returns the first regular file with exactly this
        // name, or null. A directory bearing the searched name is neither returned nor descended
        // into. A path that isn't a directory returns null.
        String pathname = null;

        try {

            File d = new File(dirName);

            logger.debug(" try to find file " + filename + " under " + dirName); //$NON-NLS-1$ //$NON-NLS-2$

            if (!d.exists()) {
                throw new IOException(
                        "Directory does not exist or we have no access rights:\n" + dirName); //$NON-NLS-1$
            }


            if (d.isDirectory()) {

                String[] fileList = d.list();
                boolean found = false;
                for (int i = 0; i < fileList.length && !found; i++) {

                    File temp = new File(dirName.concat(File.separator).concat(fileList[i]));

                    // compareTo == 0 is an exact, case-sensitive name comparison.
                    if (fileList[i].compareTo(filename) == 0) {
                        if (temp.isFile()) {
                            found = true;

                            pathname = temp.getAbsolutePath();
                        }
                    } else if (temp.isDirectory()) {
                        pathname = findFile(filename, temp.toString());
                        if (pathname != null) {

                            found = true;
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            // Directory could not be listed
            logger.error("Can't find file", e); //$NON-NLS-1$
        }

        return pathname;
    }

    /**
     * Transforms to string representation of permissions
     * 
     * @param isDir true if the representation is for a directory
     * @param perm the int permissions to transform
     * @return the string representation of the permissions (example: drwxrwxrwx)
     */
    public static String intPermissionToString(boolean isDir, int perm) {
        String permission;

        // Zero returns all dashes with no leading 'd', even for a directory.
        if (perm != 0) {
            if (isDir) {
                permission = "d"; //$NON-NLS-1$
            } else {
                permission = "-"; //$NON-NLS-1$
            }
        } else {
            return "----------"; // NON-NLS-1$
        }

        // Reads the first three decimal digits as if they were octal. For example, isDir = true
        // with 750 gives "drwxr-x---". Digits 8 and 9 add nothing.
        String digits = String.format("%03d", perm); //$NON-NLS-1$
        for (int i = 0; i < 3; i++) {
            char c = digits.charAt(i);

            if (c == '7') {
                permission = permission.concat("rwx"); //$NON-NLS-1$
            } else if (c == '0') {
                permission = permission.concat("---"); // NON-NLS-1$
            } else if (c == '4') {
                permission = permission.concat("r--"); //$NON-NLS-1$
            } else if (c == '2') {
                permission = permission.concat("-w-"); //$NON-NLS-1$
            } else if (c == '1') {
                permission = permission.concat("--x"); //$NON-NLS-1$
            } else if (c == '6') {
                permission = permission.concat("rw-"); //$NON-NLS-1$
            } else if (c == '5') {
                permission = permission.concat("r-x"); //$NON-NLS-1$
            } else if (c == '3') {
                permission = permission.concat("-wx"); //$NON-NLS-1$
            }
        }

        return permission;
    }

    /**
     * Transforms a string representation of the permissions to its int representation
     * 
     * @param stringPerms the string representation of permissions to transform
     * @return the permissions int representation (examples: [rwx|rwx|rwx] = 777, [r-x|rwx|-w-] =
     *         572, [--x|r--|-w-] = 142, ...)
     */
    public static String stringPermissionsToInt(String stringPerms) {
        // Expects exactly ten characters: a type character, which is ignored, then user, group and
        // other triads. For example, "-rwxr-x---" gives "750". Any other length or null returns
        // null.
        if (stringPerms != null && !stringPerms.isEmpty() && stringPerms.length() == 10) {
            String userAttr = Integer.toString(entityPermToInt(stringPerms.substring(1, 4)
                    .replace("-", ""))); //$NON-NLS-1$//$NON-NLS-2$
            String groupAttr = Integer.toString(entityPermToInt(stringPerms.substring(4, 7)
                    .replace("-", ""))); //$NON-NLS-1$//$NON-NLS-2$
            String otherAttr = Integer.toString(entityPermToInt(stringPerms.substring(7, 10)
                    .replace("-", ""))); //$NON-NLS-1$//$NON-NLS-2$
            return userAttr + groupAttr + otherAttr;
        }
        return null;
    }

    /**
     * Transforms the string representation of an entity's permissions (user, group or other) in
     * octal representation
     * 
     * @param entityPerm the string representation of an entity's permissions (user, group or other)
     * @return the octal representation of an entity's permissions (user, group or other). Return
     *         int= 0 if entityPerm is an empty string
     */
    private static int entityPermToInt(String entityPerm) {
        // Scores letters by presence, not position, so "rw" and "wr" both give 6 and an empty
        // string gives 0. Each triad therefore always yields exactly one digit.
        int i = 0;
        if (entityPerm.contains("r")) { //$NON-NLS-1$
            i += 4;
        }
        if (entityPerm.contains("w")) { //$NON-NLS-1$
            i += 2;
        }
        if (entityPerm.contains("x")) { //$NON-NLS-1$
            i += 1;
        }
        return i;
    }

    /**
     * Checks if a path is on a chroot
     * 
     * @param path the path to check
     * @param pathChroot the chroot path of the prefix
     * @return true if path is on a chroot
     * @throws IOException
     */
    public static boolean pathIsOnChroot(String path, String pathChroot) throws IOException {
        // A leading "file:" is stripped so URI-style strings resolve as plain paths.
        String mpath = path;
        String regex = "file:"; //$NON-NLS-1$

        if (path.startsWith(regex)) {
            mpath = path.substring(regex.length());
        }

        File f1 = new File(mpath);
        File chroot = new File(pathChroot);
        // Canonical forms resolve ".." and symbolic links before the comparison. getCanonicalPath
        // may throw IOException to the caller.
        String chrootPath = chroot.getCanonicalPath();
        String filePath = f1.getCanonicalPath();
        return filePath.equals(chrootPath) || filePath.startsWith(
                chrootPath.endsWith(File.separator) ? chrootPath : chrootPath + File.separator);
    }

    /**
     * Retrieves file with the specified extension under <code>dirPath</code>
     * 
     * @param dirPath the directory to search
     * @param extension the extension to look for
     * 
     * @return the file collection with requested extension
     */
    public static Set<File> getFilesWithSpecificExtension(String dirPath, String extension) {

        // Only direct children are scanned. A missing or unreadable directory gives an empty set.
        File folder = new File(dirPath);
        File[] listOfFiles = folder.listFiles();
        Set<File> outFile = new HashSet<>();
        if (listOfFiles != null) {
            for (File listOfFile : listOfFiles) {
                if (listOfFile.isFile()) {
                    String localExtension = ""; //$NON-NLS-1$
                    // The extension is the text after the last dot, so "a.tar.gz" gives "gz".
                    // Names with no dot, or only a leading dot, have extension "". The match is
                    // case-sensitive and takes the extension without its dot.
                    int j = listOfFile.getName().lastIndexOf('.');
                    if (j > 0) {
                        localExtension = listOfFile.getName().substring(j + 1);
                    }
                    if (localExtension.equals(extension)) {
                        outFile.add(listOfFile);
                    }
                }
            }
        }
        return outFile;

    }

    /**
     * Remove the extension part of string s
     * 
     * @param s string of the initial file name
     * @return the file name without extension
     */
    public static String removeExtension(String s) {
        return FilenameUtils.removeExtension(s);
    }

    /**
     * Uses {@link java.nio.file.attribute.UserPrincipalLookupService} to get user account to set
     * as owner of given file
     * 
     * @param path the path of concerned file (a <code>java.nio.file.Path</code> object)
     * @param user the user to set as owner of given file
     * @param group the group to set as owner of given file
     * @throws IOException
     */
    public static void setOwner(Path path, String user, String group) throws IOException {
        // An unknown user or group name makes the lookup throw an IOException. The owner is set
        // before the group lookup, so a failing group leaves the new owner in place.
        UserPrincipal owner = path.getFileSystem().getUserPrincipalLookupService()
                .lookupPrincipalByName(user);
        Files.setOwner(path, owner);

        GroupPrincipal grp = path.getFileSystem().getUserPrincipalLookupService()
                .lookupPrincipalByGroupName(group);
        Files.getFileAttributeView(path, PosixFileAttributeView.class).setGroup(grp);
    }
}
