package com.ua.zenvenix.healthbox.device.integration;

/**
 * Petra Device class
 */
public class PetraDevice {

}
