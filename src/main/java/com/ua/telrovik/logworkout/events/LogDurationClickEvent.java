package com.ua.telrovik.logworkout.events;

/**
 * A duration or start time dial was touched, so the screen that shows it can react (the edit screen hides its keyboard). Posted on the event bus.
 */
public class LogDurationClickEvent {
}
