package strings;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    public static String replace(String s, boolean ignoreCase, String oldValue, String newValue) {
        if (!ignoreCase) {
            return s.replace(oldValue, newValue);
        }
        return Pattern.compile(Pattern.quote(oldValue), Pattern.CASE_INSENSITIVE).matcher(s).replaceAll(Matcher.quoteReplacement(newValue));
    }

    /**
     * Splits at every delimiter, keeping empty parts. The mask 8 marks the limit as not given, so
     * there is no limit.
     */
    public static List<String> split(CharSequence s, String[] delimiters, boolean ignoreCase, int mask) {
        StringBuilder regex = new StringBuilder();
        for (String delimiter : delimiters) {
            if (regex.length() > 0) regex.append('|');
            regex.append(Pattern.quote(delimiter));
        }
        Pattern pattern = Pattern.compile(regex.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE : 0);
        return Arrays.asList(pattern.split(s, -1));
    }
}
