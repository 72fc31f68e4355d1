package com.ua.zenvenix.healthbox.device.integration;

/**
 * The PetraManager is a simple interface used to ease the connection between clients and
 * wearable manager classes. Its main focus is register wearables in clients.
 */
public interface PetraManager {

    /**
     * This registers local petra for publishing messages and
     *
     * @param petra reference form platform-sdk Petra class.
     */
    public void registerWearable(Petra petra);



}
