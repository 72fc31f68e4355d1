package com.htc.bugreport.core;

/**
 * A bug report that also carries the user's rating of the app (0 to 5 stars).
 */
public class RatedBugreportInfo extends BugreportInfo {

    public float rating;
}
