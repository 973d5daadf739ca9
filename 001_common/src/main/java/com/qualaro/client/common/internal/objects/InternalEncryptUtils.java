package com.qualaro.client.common.internal.objects;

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
import org.apache.commons.codec.binary.StringUtils;

/**
 * Utility class used for the various digest computations performed throughout
 * the library.
 */
public class InternalEncryptUtils {
    // lengh of the buffer used to calculate the digest of streams or files
    private static final int STREAM_BUFFER_LENGTH = 1024;

    /**
     * This class holds static methods only and is never instantiated.
     */
    private InternalEncryptUtils() {
    }

    /**
     * Calculates the hash of <code>content</code> using the specified
     * algorithm.
     * 
     * @param algorithm
     *            Hash algorithm to use: MD5, SHA-256
     * @param content
     *            Content to hash
     * @return The byte[] containing the hash value
     */
    public static byte[] calculateHash(String algorithm, String content) {
        // An unknown algorithm name surfaces as an unchecked RuntimeException at call time. String
        // content is hashed as UTF-8 bytes.
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(StringUtils.getBytesUtf8(content));
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Can't find such algorithm " + algorithm, e);
        }
    }

    /**
     * Calculates the hash of <code>content</code> using the specified
     * algorithm.
     * 
     * @param algorithm
     *            Hash algorithm to use: MD5, SHA-256
     * @param content
     *            Content to hash
     * @return The byte[] containing the hash value
     */
    public static byte[] calculateHash(String algorithm, byte[] content) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(content);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Can't find such algorithm " + algorithm, e);
        }
    }

    /**
     * Calculates the hash of <code>f</code> using the specified algorithm.
     * 
     * @param algorithm
     *            Hash algorithm to use: MD5, SHA-256
     * @param f
     *            File to hash
     * @return The byte[] containing the hash value
     */
    public static byte[] calculateHash(String algorithm, File f) {
        FileInputStream fis = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            fis = new FileInputStream(f);
            int len = 0;
            // The buffer size must be at least STREAM_BUFFER_LENGTH. A larger constant with this
            // fixed 1024 makes read throw IndexOutOfBoundsException.
            byte[] buffer = new byte[1024];
            len = fis.read(buffer, 0, STREAM_BUFFER_LENGTH);
            // read returns -1 only at end of file. Only the first len bytes of each read are
            // hashed, and a zero-length read just loops again.
            while (len > -1) {
                digest.update(buffer, 0, len);
                len = fis.read(buffer, 0, STREAM_BUFFER_LENGTH);
            }
            return digest.digest();
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file " + f, e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Can't find such algorithm " + algorithm, e);
        } finally {
            // A failure on close is ignored, so the computed hash or the first exception is what
            // reaches the caller.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ioe) {
                // NOP
            }
        }
    }

    public static String computeDigest(File f) {
        // In the JCA, "SHA" is an alias for SHA-1, so computeDigest and computeSHA1 return the
        // same 40 hex characters.
        return Hex.encodeHexString(calculateHash("SHA", f));
    }

    public static String computeDigest(String content) {
        return Hex.encodeHexString(calculateHash("SHA", content));
    }

    public static String computeDigest(byte[] data) {
        return Hex.encodeHexString(calculateHash("SHA", data));
    }

    /**
     * Computes a Hash-based Message Authentication Code with the SHA1 hash
     * function.
     * 
     * @param privateKey
     *            the secret key used for the hash
     * @param inputMessage
     *            the message hashed with the secret key
     * @param base64Output
     *            if true result in base64, otherwise hex encoded
     * @return the HMAC-SHA1 signature
     */
    public static String computeHmacSHA1(String privateKey, String inputMessage, boolean base64Output) throws Exception {

        // convert the Strings in binary bytes
        byte[] key = StringUtils.getBytesUtf8(privateKey);

        // create a hash key
        Key hmacKey = new SecretKeySpec(key, 0, key.length, "HmacSHA1");

        // get the function to do the hashing
        Mac macGenerator = Mac.getInstance("HmacSHA1");

        // preparing the hash machine
        macGenerator.init(hmacKey);

        // hash the message in one piece
        if (!base64Output) {
            // Like calculateHash, the key and message bytes here use UTF-8.
            return Hex.encodeHexString(macGenerator.doFinal(StringUtils.getBytesUtf8(inputMessage)));
        }
        return Base64.encodeBase64String(macGenerator.doFinal(StringUtils.getBytesUtf8(inputMessage)));
    }

    /**
     * MD5 output is hex encoded as 32 characters.
     */
    public static String computeMd5sum(File f) {
        return Hex.encodeHexString(calculateHash("MD5", f));
    }

    public static String computeMd5sum(String content) {
        return Hex.encodeHexString(calculateHash("MD5", content));
    }

    public static String computeMd5sum(byte[] data) {
        return Hex.encodeHexString(calculateHash("MD5", data));
    }

    public static String computeSHA1(File f) {
        return Hex.encodeHexString(calculateHash("SHA1", f));
    }

    public static String computeSHA1(String content) {
        return Hex.encodeHexString(calculateHash("SHA1", content));
    }

    public static String computeSHA1(byte[] data) {
        return Hex.encodeHexString(calculateHash("SHA1", data));
    }

    public static String computeSha256sum(File f) {
        return Hex.encodeHexString(calculateHash("SHA-256", f));
    }

    public static String computeSha256sum(String content) {
        return Hex.encodeHexString(calculateHash("SHA-256", content));
    }

    public static String computeSha256sum(byte[] data) {
        return Hex.encodeHexString(calculateHash("SHA-256", data));
    }

    /**
     * GregorianCalendar.toString includes the current time in milliseconds, so the result changes
     * over time but may repeat within one millisecond.
     */
    public static String createTimestampedDigest() {
        GregorianCalendar ts = new GregorianCalendar();
        return computeDigest(ts.toString().getBytes());
    }

    public static boolean isBase64(String s) {
        return Base64.isBase64(s);
    }

    public static byte[] decodeBase64(String data) {
        return Base64.decodeBase64(data);
    }

    public static String encodeBase64(byte[] data) {
        return Base64.encodeBase64String(data);
    }

    /**
     * Generate a digest for a given id
     * 
     * @param id
     * @return the MD5 digest of the id combined with a timestamped digest
     */
    public static String generateDigest(String id) {
        // The id is joined with a 40-character timestamped SHA-1 hex string, then hashed to 32 MD5
        // hex characters. A null id is joined as the text "null".
        return computeMd5sum(id + createTimestampedDigest());
    }

    /**
     * Generate a digest for a given id
     * 
     * @param id
     * @param lastModification
     *            date combined with the id, or null to use the current time
     * @return the MD5 digest
     */
    public static String generateDigest(String id, Date lastModification) {
        String result = null;
        // A null date falls back to the current time, the same as generateDigest(id). With a date,
        // the same id and date give the same digest within one time zone, because Date.toString
        // uses the default zone.
        if (lastModification == null) {
            result = computeMd5sum(id + createTimestampedDigest());
        } else {
            result = computeMd5sum(id + computeDigest(lastModification.toString().getBytes()));
        }
        return result;
    }

}
