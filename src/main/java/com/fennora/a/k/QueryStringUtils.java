package com.fennora.a.k;

import java.util.LinkedHashMap;
import java.util.Map;

public final class QueryStringUtils {
    private QueryStringUtils() {
    }

    /**
     * Splits text such as "a=1&b=2" into its pairs: pairs are separated by pairSeparator, a key
     * from its value by keyValueSeparator. A pair without the separator maps its key to "".
     */
    public static Map<String, String> split(String text, String keyValueSeparator, String pairSeparator) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split(java.util.regex.Pattern.quote(pairSeparator))) {
            if (pair.isEmpty()) {
                continue;
            }
            int index = pair.indexOf(keyValueSeparator);
            if (index < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, index), pair.substring(index + keyValueSeparator.length()));
            }
        }
        return map;
    }
}
