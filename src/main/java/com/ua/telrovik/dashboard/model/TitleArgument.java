package com.ua.telrovik.dashboard.model;

import java.util.List;

/**
 * One substituted argument of a story title: its placeholder, the text put in its place and where
 * that text starts in the substituted title.
 */
public class TitleArgument {

    public final String key;
    public final String value;
    public int index;

    public TitleArgument(String key, String value, int index) {
        this.key = key;
        this.value = value;
        this.index = index;
    }

    /**
     * Adds the argument when its placeholder was found. The arguments already substituted after it
     * move by the length its text adds in place of the placeholder.
     */
    public static void add(List<TitleArgument> arguments, TitleArgument argument) {
        if (argument.index < 0) {
            return;
        }
        int shift = argument.value.length() - argument.key.length();
        for (TitleArgument other : arguments) {
            if (other.index > argument.index) {
                other.index += shift;
            }
        }
        arguments.add(argument);
    }
}
