/*
 * Profile values as ints, each 0 until set.
 */
package com.htc.watch.appmessages.active;

public class ProfileInfo {
    public int gender;
    public int age;
    public int height;
    public int weight;
}
