package org.melmelio.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

/**
 * The Class EncryptUtils made to hash and encode strings, byte arrays or files.
 */
public class EncryptUtils {

    /**
     * Only static helpers; no instances are created.
     */
    private EncryptUtils() {
    }

    /**
     * Content is hashed as UTF-8, so the digest does not depend on the platform charset. An
     * unknown algorithm name becomes an unchecked RuntimeException that keeps the cause.
     */
    public static byte[] calculateHash(String algorithm, String content) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(org.apache.commons.codec.binary.StringUtils.getBytesUtf8(content));
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Can't find such algorithm " + algorithm, e);
        }
    }

    public static byte[] calculateHash(String algorithm, byte[] content) {
        try {
            MessageDigest md;
            md = MessageDigest.getInstance(algorithm);
            md.update(content);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Can't find such algorithm " + algorithm, e);
        }
    }

    private static final int STREAM_BUFFER_LENGTH = 1024;

    /**
     * The file is streamed in 1024-byte chunks, so memory use does not grow with file size. Read
     * errors are rethrown unchecked.
     */
    public static byte[] calculateHash(String algorithm, File f) {
        FileInputStream fis = null;
        try {
            MessageDigest md;
            md = MessageDigest.getInstance(algorithm);
            fis = new FileInputStream(f);

            byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
            int read = fis.read(buffer, 0, STREAM_BUFFER_LENGTH);

            // read returns -1 only at end of stream, which ends the loop.
            while (read > -1) {
                md.update(buffer, 0, read);
                read = fis.read(buffer, 0, STREAM_BUFFER_LENGTH);
            }
            return md.digest();
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file " + f, e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Can't find such algorithm " + algorithm, e);
        } finally {
            // A failure while closing is ignored so it cannot replace the digest or the exception
            // already being thrown.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ioe) {
            }
        }
    }
    /**
     * Computes digest of a file.
     *
     * @param f the file to compute
     * @return the digested file
     */
    public static String computeDigest(File f) {
        // In the standard JDK provider "SHA" is an alias for SHA-1, so this gives 40 hex
        // characters, the same as computeSHA1.
        return Hex.encodeHexString(calculateHash("SHA", f));
    }

    /**
     * Computes digest of a String.
     *
     * @param content the String to compute
     * @return the digest of the String
     */
    public static String computeDigest(String content) {
        return Hex.encodeHexString(calculateHash("SHA", content));
    }

    /**
     * Computes digest of a byte array.
     *
     * @param data the data to compute
     * @return the digest of the data
     */
    public static String computeDigest(byte[] data) {
        return Hex.encodeHexString(calculateHash("SHA", data));
    }

    /**
     * Compute HMAC 1 checksum of a String.
     *
     * @param privateKey a private key shared by the signer and the verificator
     * @param input data needed to be signed
     * @param base64Output true if output need to be Base64 encoded
     * @return the digested SHA1 sum
     *
     * @exception Exception an exception thrown if there is a problem generating
     * the secured hash
     */
    public static String computeHmacSHA1(String privateKey, String input, boolean base64Output) throws Exception {

        // Like calculateHash, key and input are converted as UTF-8.
        byte[] keyBytes = org.apache.commons.codec.binary.StringUtils.getBytesUtf8(privateKey);
        Key key = new SecretKeySpec(keyBytes, 0, keyBytes.length, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        // Signing request
        mac.init(key);
        // HMAC-SHA1 yields 20 bytes: 40 characters in hex, or 28 in Base64.
        if (base64Output == false) {
            return Hex.encodeHexString(mac.doFinal(org.apache.commons.codec.binary.StringUtils.getBytesUtf8(input)));
        } else {
            return Base64.encodeBase64String(mac.doFinal(org.apache.commons.codec.binary.StringUtils.getBytesUtf8(input)));
        }
    }

    /**
     * Compute the MD5 checksum of a file.
     *
     * @param f the file to compute
     * @return the digested MD5 sum
     */
    public static String computeMd5sum(File f) {
        // MD5 gives 16 bytes, so all computeMd5sum results are 32 hex characters.
        return Hex.encodeHexString(calculateHash("MD5", f));
    }

    /**
     * Computes the MD5 sum of a String.
     *
     * @param content the content to compute
     * @return the digested MD5 sum
     */
    public static String computeMd5sum(String content) {
        return Hex.encodeHexString(calculateHash("MD5", content));
    }

    /**
     * Computes the MD5 sum of a byte array.
     *
     * @param data the byte table to compute
     * @return the digested MD5 sum
     */
    public static String computeMd5sum(byte[] data) {
        return Hex.encodeHexString(calculateHash("MD5", data));
    }

    /**
     * Compute the SHA1 checksum of a file.
     *
     * @param f the file to compute
     * @return the digested SHA1 sum
     */
    public static String computeSHA1(File f) {
        return Hex.encodeHexString(calculateHash("SHA1", f));
    }

    /**
     * Computes the SHA1 sum of a String.
     *
     * @param content the String to compute
     * @return the digest SHA1 sum
     */
    public static String computeSHA1(String content) {
        return Hex.encodeHexString(calculateHash("SHA1", content));
    }

    /**
     * Computes the SHA1 sum of a byte array.
     *
     * @param data the byte array to compute
     * @return the digested SHA1 sum
     */
    public static String computeSHA1(byte[] data) {
        return Hex.encodeHexString(calculateHash("SHA1", data));
    }

    /**
     * Compute the SHA-256 checksum of a file.
     *
     * @param f the file to compute
     * @return the digested SHA-256 sum
     */
    public static String computeSha256sum(File f) {
        // SHA-256 gives 32 bytes, so all computeSha256sum results are 64 hex characters.
        return Hex.encodeHexString(calculateHash("SHA-256", f));
    }

    /**
     * Computes the SHA-256 sum of a String.
     *
     * @param content the String to compute
     * @return the digest SHA-256 sum
     */
    public static String computeSha256sum(String content) {
        return Hex.encodeHexString(calculateHash("SHA-256", content));
    }

    /**
     * Computes the SHA-256 sum of a byte array.
     *
     * @param data the byte array to compute
     * @return the digested SHA-256 sum
     */
    public static String computeSha256sum(byte[] data) {
        return Hex.encodeHexString(calculateHash("SHA-256", data));
    }

    /**
     * Return the digested timestamp.
     *
     * @return the digested time stamp
     */
    public static String createTimestampedDigest() {
        GregorianCalendar ts = new GregorianCalendar();
        // GregorianCalendar.toString includes the current time fields, so successive calls give
        // different digests.
        return computeDigest(ts.toString().getBytes());
    }

    /**
     * Return true if the string in parameter is in base 64.
     *
     * @param content the string to test
     * @return true if the String is in base64.
     */
    public static boolean isBase64(String content) {
        return Base64.isBase64(content);
    }

    /**
     * Decode a string encoded in base 64.
     *
     * @param content the string to decode
     * @return the decoded bytes
     */
    public static byte[] decodeBase64(String content) {
        return Base64.decodeBase64(content);
    }

    /**
     * Encode the data in parameter in base 64.
     *
     * @param data the data to encode
     * @return the data encoded in base 64
     */
    public static String encodeBase64(byte[] data) {
        return Base64.encodeBase64String(data);
    }

    /**
     * Generate a digest from the identity of the resource.
     *
     * @param id id of the resource
     * @return digested string of the id
     */
    public static String generateDigest(String id) {
        // Because of the time-based part, two calls with the same id normally return different
        // values.
        return computeMd5sum(id + createTimestampedDigest());
    }

    /**
     * Generate a digest from the identity of the resource.
     *
     * @param id id of the resource
     * @param lastModification last modification of the file
     * @return digest from the identity of the resource
     */
    public static String generateDigest(String id, Date lastModification) {
        // A null date falls back to the time-based digest. Otherwise the result is repeatable for
        // the same id and date, though Date.toString depends on the default time zone.
        if (lastModification == null) {
            return computeMd5sum(id + createTimestampedDigest());
        } else {
            return computeMd5sum(id + computeDigest(lastModification.toString().getBytes()));
        }
    }
}
