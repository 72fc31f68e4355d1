package com.ua.telrovik.logworkout.model;

/**
 * The kinds of rows of a dial: a tick, the spacers at both ends and the "not specified" slot.
 */
public enum DialItemType {
    LINE,
    BEGINNING_OFFSET_SPACE,
    END_OFFSET_SPACE,
    NOT_SPECIFIED
}
