package com.ua.telrovik.voice.utils;

/**
 * What the voice feedback interval counts: time or distance.
 */
public enum IntervalType {
    DURATION,
    DISTANCE
}
