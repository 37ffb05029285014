/*
 * Static helpers for null-tolerant checks and comparison, joining, formatting, ASCII folding for
 * search, flag emoji, SHA-1 hex and longest common substring. All the format2Values… helpers and
 * formatMonthSlashYear go through formatSafe. formatSafe hands String.format to
 * ExceptionUtils.runSafeWithCrashRecording and turns a null result into an empty string. Helpers
 * that use their argument without a null check, such as getTextOnlyAsciiLetters and
 * getFirstLetterCapitalise, need a non-null input.
 */
package net.quamera.customer.lib.utils;

import android.annotation.SuppressLint;
import android.text.Editable;

import androidx.annotation.Keep;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.List;
import java.util.Locale;

import net.quamera.common.base.utils.ExceptionUtils;

/**
 * Util class with some useful String methods.
 */

@Keep
@Deprecated
public class StringUtils {

    /**
     * Zero-pads the month to two digits, so formatMonthSlashYear(3, 25) gives "03 / 25".
     */
    public static final String MONTH_SLASH_YEAR_FORMAT = "%02d / %d";
    public static final String SLASH_WITH_SPACES_2_VALUES_FORMAT = "%s/%s";
    public static final String DASH_WITH_NO_SPACES_2_VALUES_FORMAT = "%s-%s";
    public static final String DASH_WITH_SPACES_2_VALUES_FORMAT = "%s - %s";
    public static final String DOT_WITH_SPACES_2_VALUES_FORMAT = "%s • %s";
    public static final String DOT_WITH_SPACES_3_VALUES_FORMAT = "%s • %s • %s";
    public static final String SPACE_WITH_2_VALUES_FORMAT = "%s %s";

    public static final String COMMA_WITH_SPACE = ", ";
    public static final String DASH = "-";
    public static final String SPACE = " ";
    public static final String PLUS = "+";
    public static final String DOT = "•";
    public static final String DOTS_LARGE = "•••";
    public static final String DOTS = "...";
    public static final String TILDE_PREFIX = "~";
    public static final String DOT_WITH_SPACES = " • ";
    public static final String NEW_LINE = "\n";
    public static final String NEW_LINE_HTML = "<br>";
    public static final String DOT_BOTTOM = ".";
    public static final String PERCENT = "%";
    public static final String ASTERISK = "*";
    public static final String MULTIPLY_X = "x";
    public static final String UNDERSCORE = "_";
    public static final String AND = "&";
    public static final String EMPTY = "";
    public static final String SLASH = "/";
    public static final String COLON = ":";
    public static final String SEPARATOR = ";";

    /**
     * Uppercases only the first character, using the default locale, and leaves the rest as given.
     * Null and empty strings come back unchanged.
     */
    public static String capitalizeFirstLetter(String s) {

        if (s == null || s.length() == 0) {
            return s;
        }

        return s.substring(0, 1).toUpperCase(Locale.getDefault()) + s.substring(1);
    }

    public static String format2ValuesWithDot(String a, String b) {
        return formatSafe(DOT_WITH_SPACES_2_VALUES_FORMAT, a, b);
    }

    public static String format2ValuesWithDash(String a, String b) {
        return formatSafe(DASH_WITH_SPACES_2_VALUES_FORMAT, a, b);
    }

    public static String format2ValuesWithDashNoSpaces(String a, String b) {
        return formatSafe(DASH_WITH_NO_SPACES_2_VALUES_FORMAT, a, b);
    }

    public static String format2ValuesWithSlash(String a, String b) {
        return formatSafe(SLASH_WITH_SPACES_2_VALUES_FORMAT, a, b);
    }

    public static String format2ValuesWithSpace(String a, String b) {
        return formatSafe(SPACE_WITH_2_VALUES_FORMAT, a, b);
    }

    public static String format3ValuesWithDot(String a, String b, String c) {
        return formatSafe(DOT_WITH_SPACES_3_VALUES_FORMAT, a, b, c);
    }

    public static String formatMonthSlashYear(int month, int year) {
        return formatSafe(MONTH_SLASH_YEAR_FORMAT, month, year);
    }

    /**
     * Lowercases the whole word in Locale.US and then uppercases its first char, so hELLO becomes
     * Hello. The word must be non-null and non-empty, because setCharAt(0) fails on an empty
     * builder.
     */
    @SuppressLint("DefaultLocale")
    public static String getFirstLetterCapitalise(String word) {
        word = word.toLowerCase(Locale.US);
        StringBuilder builder = new StringBuilder(word);
        builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
        return builder.toString();
    }

    public static String getNotNull(String text) {

        if (text != null) {
            return text;
        } else {
            return EMPTY;
        }
    }

    /**
     * An empty string becomes null; any non-empty text, even whitespace only, is returned as is.
     */
    public static String getNullIfEmpty(String text) {

        if (text != null && text.length() > 0) {
            return text;
        }

        return null;
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex then
     * deletes every non-ASCII char, so é becomes e. The letters ł and Ł do not decompose this way
     * and would vanish, which is why they are replaced first. Digits, spaces and ASCII punctuation
     * are kept.
     */
    public static String getTextOnlyAsciiLetters(String withLetters) {
        withLetters = withLetters.replace("ł", "l");
        withLetters = withLetters.replace("Ł", "L");
        return Normalizer.normalize(withLetters, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    /**
     * Adds each letter's offset from A to the first regional indicator symbol. For "de", D (0x44)
     * gives 0x1F1E9 and E (0x45) gives 0x1F1EA. The input needs at least two characters and only
     * the first two are used; null or empty input is returned unchanged.
     */
    public static String getUnicodeFlag(String country) {

        if (StringUtils.isNullOrEmpty(country)) {
            return country;
        }

        int flagOffset = 0x1F1E6;
        int asciiOffset = 0x41;

        int firstChar = Character.codePointAt(country.toUpperCase(), 0) - asciiOffset + flagOffset;
        int secondChar = Character.codePointAt(country.toUpperCase(), 1) - asciiOffset + flagOffset;


        return new String(Character.toChars(firstChar)) + new String(Character.toChars(secondChar));
    }

    /**
     * Encodes the input with the platform default charset. BigInteger drops leading zeros, so the
     * hex text can be shorter than 40 digits. Returns an empty string if SHA1 is unavailable.
     */
    public static String hashStringBySha1(String input) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA1");
            mDigest.update(input.getBytes());
            return new BigInteger(1, mDigest.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Method checks if given {@link String} is empty.
     *
     * @param string
     * @return true if string is null or length of string is == 0. False otherwise.
     */
    public static boolean isNullOrEmpty(String string) {

        if (string == null) return true;
        else return (string.length() == 0);
    }

    /**
     * Finds the longest common substring of the given two strings.
     *
     * @param str1 The first string
     * @param str2 The second string
     * @return The longest common substring
     */
    public static String longestCommonSubstring(String str1, String str2) {
        // Brute force: the match is extended from every start pair (i, j). Only a strictly longer
        // match replaces the best one, so ties keep the earliest start in str1. For abcde and
        // xbcdy the best is i=1 with length 3, giving bcd. With no shared char the result is
        // empty.
        int maxSize = 0;
        int row = 0;

        for (int i = 0; i < str1.length(); ++i) {
            for (int j = 0; j < str2.length(); ++j) {
                // length of the match starting at i in str1 and j in str2
                int count = 0;
                // The first comparison is in range because i and j are. The break after each
                // increment keeps the next charAt in range.
                while (str1.charAt(i + count) == str2.charAt(j + count)) {
                    ++count;
                    if ((i + count) >= str1.length() || (j + count) >= str2.length()) {
                        break;
                    }
                }
                // check maximum
                if (count > maxSize) {
                    maxSize = count;
                    row = i;
                }
            }
        }
        return str1.substring(row, row + maxSize);
    }

    /**
     * Adds one leading zero below 10, so 7 gives 07 and 12 stays 12.
     */
    public static String padInt(int i) {
        return i >= 10 ? String.valueOf(i) : "0" + String.valueOf(i);
    }

    //-- Examples.
    // 'This' -> 'This'
    // 'This' -> 'This'
    // '(This' -> 'This'
    // ')This' -> ')This'
    // 'This)' -> 'This'
    // '(This)' -> 'This'
    // '((This))' -> '(This)'
    // ')((This' -> ')((This'
    public static String removeBracketsFromStartAndEnd(String string) {

        // Return if null, empty or single-character string.
        if (isNullOrEmpty(string) || string.length() == 1) return string;

        // If first character is bracket, lets remove it.
        if (string.charAt(0) == '(') string = string.substring(1);

        // If last character is bracket, lets remove it.
        if (string.charAt(string.length() - 1) == ')')
            string = string.substring(0, string.length() - 1);

        return string;
    }

    /**
     * Method checks if given {@link Editable} is empty.
     *
     * @param editable
     * @return true if string is null or length of string is == 0. False otherwise.
     */
    public static boolean isNullOrEmpty(Editable editable) {
        if (editable == null) return true;
        return editable.length() == 0;
    }

    @SuppressLint("UnsafeStringFormat")
    public static String formatSafe(String fmt, Object... args) {
        // The formatting runs inside a lambda given to ExceptionUtils.runSafeWithCrashRecording. A
        // null result is mapped to an empty string, so callers never get null.
        String result = ExceptionUtils.runSafeWithCrashRecording(() -> String.format(fmt, args));
        return result == null ? "" : result;
    }

    @SuppressLint("UnsafeStringFormat")
    public static String formatSafe(Locale locale, String fmt, Object... args) {
        String result = ExceptionUtils.runSafeWithCrashRecording(() -> String.format(locale, fmt, args));
        return result == null ? "" : result;
    }

    /**
     * Null and empty count as equal to each other; otherwise equals decides, so null against abc
     * is false.
     */
    public static boolean compareStringsNullAsEmpty(String s1, String s2) {

        if (isNullOrEmpty(s1) && isNullOrEmpty(s2)) {
            return true;
        } else if (isNullOrEmpty(s1) && !isNullOrEmpty(s2)) {
            return false;
        } else if (!isNullOrEmpty(s1) && isNullOrEmpty(s2)) {
            return false;
        } else {
            return s1.equals(s2);
        }
    }

    /**
     * A null separator is treated as empty and a null list gives an empty string. The separator is
     * added only once the builder holds text, so [a, b] with "," gives "a,b", and leading empty
     * elements add no separator.
     */
    public static String getConcatenatedString(List<String> list, String separator) {

        separator = getNotNull(separator);
        StringBuilder strUserDefined = new StringBuilder();

        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (strUserDefined.length() > 0) {
                    strUserDefined.append(separator);
                }
                strUserDefined.append(list.get(i));
            }
        }

        return strUserDefined.toString();
    }

}
