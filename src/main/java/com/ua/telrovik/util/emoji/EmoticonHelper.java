package com.ua.telrovik.util.emoji;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns typed emoticons such as ":)" into the offset emoji codes (code point minus 0x10000) that
 * EmojiHelper.render expands into surrogate pairs.
 */
public class EmoticonHelper {

    /**
     * Longer emoticons come first, so ":-)" is replaced whole rather than leaving a "-".
     */
    private static final Map<String, Character> EMOTICONS = new LinkedHashMap<String, Character>();

    static {
        EMOTICONS.put(":'(", (char) 0xF622);
        EMOTICONS.put(":-)", (char) 0xF60A);
        EMOTICONS.put(":-(", (char) 0xF61E);
        EMOTICONS.put(";-)", (char) 0xF609);
        EMOTICONS.put(":-D", (char) 0xF603);
        EMOTICONS.put(":-P", (char) 0xF61B);
        EMOTICONS.put(":-O", (char) 0xF62E);
        EMOTICONS.put(":)", (char) 0xF60A);
        EMOTICONS.put(":(", (char) 0xF61E);
        EMOTICONS.put(";)", (char) 0xF609);
        EMOTICONS.put(":D", (char) 0xF603);
        EMOTICONS.put(":P", (char) 0xF61B);
        EMOTICONS.put(":O", (char) 0xF62E);
    }

    public static String replaceInText(String text) {
        String result = text;
        for (Map.Entry<String, Character> emoticon : EMOTICONS.entrySet()) {
            result = result.replace(emoticon.getKey(), String.valueOf(emoticon.getValue()));
        }
        return result;
    }
}
