/*
 * One GPS point: Lat, Longitude and alt as doubles, plus a long T.
 */
package com.htc.watch.appmessages.active;

public class PetraGPSData {
    public double Lat;
    public double Longitude;
    public double alt;
    public long T;
}
