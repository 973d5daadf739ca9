package com.qualaro.client.common.internal.objects;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InternalStringUtils {

    /**
     * This is a regex character class. Every character inside it is removed by shellNormalized.
     */
    public static final String FORBIDDEN = "[/\\+&~\"#'{(\\[|`\\\\^)\\]}$%\\*!:;?<>]";
    public static final String QUOTE = "[\"]";
    public static final String SIMPLE_QUOTE = "[']";
    private static final String EMAILREGEX = ".+@.+\\.[a-zA-Z]+";

    /**
     * removes every non-ASCII character and every forbidden shell character; accents and
     * diacritical marks are replaced by ASCII equivalents
     *
     * @param s The String to shell normalize
     * @return the String without accentuation, diacritical marks; empty spaces will be
     *         replaced by "_"
     */
    public static String shellNormalized(String s) {
        // NFD splits an accented letter into a base letter plus a combining mark, so stripping
        // non-ASCII afterwards keeps the base: "é" becomes "e". Stripping before normalizing would
        // drop the whole letter. A null argument throws.
        String ret = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        // Forbidden characters are removed before whitespace is handled. A run of whitespace
        // becomes one underscore, so "a  b" becomes "a_b".
        ret = ret.replaceAll(FORBIDDEN, "").replaceAll("\\s+", "_");
        return ret;
    }

    /**
     * Runs replacements on the double and single quotes of a String
     *
     * @param s The String to process
     * @return the String after the quote replacements
     */
    public static String protectFromQuotes(String s) {
        String ret = s.replaceAll(QUOTE, "\\\\\"");
        ret = ret.replaceAll(SIMPLE_QUOTE, "\\\\'");
        return ret;
    }

    /**
     * removes every character that could prevent some parsers to accept the file
     *
     * @param inString String to remove characters from
     * @return String without bad characters
     */
    public static String removeXMLTroublesomeCharacters(String inString) {
        if (inString == null) return null;
        StringBuilder newString = new StringBuilder();
        char ch;
        for (int i = 0; i < inString.length(); i++) {
            ch = inString.charAt(i);
            // Characters from 0x20 to 0xFFFD are kept, along with tab, LF and CR. All other control
            // characters and 0xFFFE, 0xFFFF are dropped.
            if (((ch < 0xfffe) && (ch > 0x1f)) ||
                    (ch == 0x9) || (ch == '\n') || (ch == '\r')) {
                newString.append(ch);
            }
        }
        return newString.toString();
    }

    /**
     * Generates a random String to use as a password or an API key.
     *
     * @param key_length Length of the String
     * @return The generated String.
     */
    public static String generateKey(int key_length) {
        // There are 64 symbols, so each character carries 6 bits: a 20-character key holds 120
        // bits. A key_length of 0 or less gives "".
        String passwd_chars = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890-_");
        String gen_passwd = "";
        Random randomGenerator = new SecureRandom();
        int r;
        for (int i = 0; i < key_length; i++) {
            r = randomGenerator.nextInt(passwd_chars.length());
            gen_passwd += passwd_chars.charAt(r);
        }
        return gen_passwd;
    }

    /**
     * Check if an email is valid.
     *
     * @param emailaddress String to be checked
     * @return a boolean indicating if the parameter is a correctly written email
     *         address
     */
    public static boolean validEmailAddress(String emailaddress) {
        Pattern pattern = Pattern.compile(EMAILREGEX);
        Matcher matcher = pattern.matcher(emailaddress);
        return matcher.matches();
    }

    /**
     * Check if an a string respects a regular expression
     *
     * @param str    String to be checked
     * @param regexp regexp to check
     * @return a boolean indicating if the parameter is written according to the
     *         regexp
     */
    public static boolean validStr(String str, String regexp) {
        // The regexp is compiled on every call. A malformed one throws PatternSyntaxException, and
        // a null str throws.
        Pattern pattern = Pattern.compile(regexp);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Transform a size in a String with an alphanumeric unit.
     *
     * @param size   size to convert
     * @param offset index of the unit the size is expressed in (0 for bytes)
     * @return the formatted String (concatenation of the amount and the unit)
     */
    public static String printableSize(long size, int offset) {
        long currentSize = size;
        String[] units = {"Bytes", "KB", "MB", "GB", "TB"};
        String current = "";
        DecimalFormat dec = new DecimalFormat("0.00");
        // offset must be 0 to 4, since units[offset] is read before the loop.
        int i = offset;
        current = units[i];
        double s = currentSize;
        // The integer currentSize drives the loop while s keeps the fraction. The threshold is
        // 1000 but the divisor is 1024, so 1536 bytes gives "1.50 KB" and 1000 stays "1000.00
        // Bytes". Output uses the default locale's decimal separator.
        while (currentSize > 1000 && i < units.length - 1) {

            currentSize = currentSize / 1024;
            s = s / 1024;
            i++;
            if (i < units.length) {
                current = units[i];
            }
        }
        return dec.format(s).concat(" " + current);
    }

}
