package com.ua.telrovik.dataprivacy.events;

/**
 * Posted when the user is too young for the chosen country, so the sign-up stops.
 */
public class AgeGateEvent {
}
