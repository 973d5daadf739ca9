package org.melmelio.common.utils;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Implementation of Utils class for String manipulations
 *
 */
public class StringUtils {

    //String only composed of: /, \, +,&, ~, ", #, ',{, (, [, |, `, \\, ^, ), ], }, $, %, *, !,:,; ,?,<,>
    public static final String FORBIDDEN = "[/\\+&~\"#'{(\\[|`\\\\^)\\]}$%\\*!:;?<>]";
    public static final String QUOTE = "[\"]";
    public static final String SIMPLE_QUOTE = "[']";

    /**
     * Join all elements of the table to a single string.
     *
     * @param array table to join
     * @param separator separator to be used between two elements
     *
     * @return string result of the join
     */
    public static String join(List<String> array, String separator) {
        // A null or empty list gives "".
        String joined = "";
        if(array != null && array.size()>0){
            for (int i = 0; i < array.size(); i++) {
                if (i == 0) {
                    joined = array.get(i);
                } else {
                    joined = joined + separator + array.get(i);
                }
            }
            return joined;
        }
         else
            return joined;
    }

    /**
     * @param s String to normalize
     * @return normalize String
     */
    public static String shellNormalized(String s) {
        // NFD splits accented letters into a base letter plus a combining mark, and dropping
        // non-ASCII keeps the base. Forbidden characters are then removed and whitespace runs
        // become one "_". For example, "Café d'été!" becomes "Cafe_dete".
        String ret = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        ret = ret.replaceAll(FORBIDDEN, "").replaceAll("\\s+", "_");
        return ret;
    }

    /**
     * Transform quotes to escape char.
     *
     * @param s String to transform
     * @return transformed String
     */
    public static String protectFromQuotes(String s) {
        // Each double quote becomes a backslash followed by a quote. The doubled escapes are
        // needed because both Java and the regex replacement treat backslash specially.
        String ret = s.replaceAll(QUOTE, "\\\\\"");
        ret = ret.replaceAll(SIMPLE_QUOTE, "\\\\'");
        return ret;
    }

    /**
     * Removes the characters that are troublesome in XML.
     */
    public static String removeXMLTroublesomeCharacters(String inString) {
        if (inString == null) {
            return null;
        }

        StringBuilder newString = new StringBuilder();
        for (int i = 0; i < inString.length(); i++) {
            char ch = inString.charAt(i);
            // Keeps U+0020 through U+FFFD plus tab, LF and CR. Other control characters and
            // U+FFFE, U+FFFF are dropped.
            if ((ch < '\uFFFE' && ch > '\u001F') || ch == '\t' || ch == '\n' || ch == '\r') {
                newString.append(ch);
            }
        }
        return newString.toString();
    }

    /**
     * Generates a random password of a given length, from the character set
     * defined in passwd_chars.
     * @param key_length The desired length for the generated password
     * @return The generated password
     */
    public static String generateKey(int key_length) {

        String passwd_chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890-_";
        String gen_passwd = "";
        int randomInt;
        Random randomGenerator;

        // The set has 64 characters, so each character adds 6 bits; a length of 16 gives 96 bits.
        // A length of zero or less returns "".
        randomGenerator = new SecureRandom();
        for (int i = 0; i < key_length; i++) {
            randomInt = randomGenerator.nextInt(passwd_chars.length());
            gen_passwd += passwd_chars.charAt(randomInt);
        }
        return gen_passwd;
    }



    private static final String EMAILREGEX = ".+@.+\\.[a-zA-Z]+";
    /**
     * Check whether emailaddress is a well formed email address or not.
     *
     * @param emailaddress the address to check
     * @return true if the email address is well formed
     *         false if the email address is not well formed
     */
    public static boolean validEmailAddress(String emailaddress) {
        Pattern pattern = Pattern.compile(EMAILREGEX);
        Matcher matcher = pattern.matcher(emailaddress);
        return matcher.matches();
    }

    /**
     * Check whether string is correct
     *
     * @param str String is the string to check
     * @param regexp String regexp is the regular expression to test
     * @return true if the str string is correct
     *         false if the str string is not correct
     */
    public static  boolean validStr(String str, String regexp) {
        // The pattern is compiled on every call, and matches() requires the whole string to match.
        Pattern pattern = Pattern.compile(regexp);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Transform a raw size number to equivalent printable value
     *
     * @param size Long to transform
     * @param offset index of the unit of size (0 for bytes, 1 for KB, ...)
     * @return  string ex: "0.00 MB"
     */
    public static String printableSize(long size, int offset) {
        final String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        String current = "";
        DecimalFormat dec = new DecimalFormat("0.00");
        int i = offset;
        current = units[i];
        double s = (double)size;

        // The size is divided by 1024 while it is above 1000. For example, 1500 at offset 0 gives
        // "1.46 KB". An offset above 4 throws ArrayIndexOutOfBoundsException.
        while (size > 1000 && i < units.length - 1)
        {
            size /= 1024;
            s /= 1024;
            i++;
            if (i < units.length){
                current = units[i];
            }
        }
        return (dec.format(s).concat(" " + current));
    }


}
