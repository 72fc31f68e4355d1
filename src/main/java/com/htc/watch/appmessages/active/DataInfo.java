/*
 * One tracking sample: step, dist and cal as strings, an int hr and a long timestamp.
 */
package com.htc.watch.appmessages.active;

public class DataInfo {
    public String step;
    public String dist;
    public String cal;
    public int hr;
    public long timestamp;
}
