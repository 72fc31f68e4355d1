package com.ua.telrovik.sensor.events;

/**
 * Posted when the Google Fit client has connected.
 */
public class GoogleFitConnectedEvent {
}
