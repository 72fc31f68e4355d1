package com.ua.telrovik.sensor.mapper;

/**
 * An activity's name and its S Health exercise type code.
 */
class ActivityMapping {

    private final String name;
    private final int code;

    ActivityMapping(String name, int code) {
        this.name = name;
        this.code = code;
    }

    String getName() {
        return name;
    }

    int getCode() {
        return code;
    }
}
