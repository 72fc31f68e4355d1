package com.ua.zenvenix;

/**
 * An interest that suggested pages are chosen by, such as "running"; its text is the query value.
 */
public class PageInterest {

    private final String name;

    public PageInterest(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
