/*
 * Plain mutable holder for one list entry: an active and a default int image value plus a name
 * string.
 */
package com.ua.telrovik.wear.model;

public class WorkoutListItem {
    public int imageActive;
    public int imageDefault;
    public String name;

    public WorkoutListItem(int imageActive, int imageDefault, String name) {
        this.imageActive = imageActive;
        this.imageDefault = imageDefault;
        this.name = name;
    }
}
