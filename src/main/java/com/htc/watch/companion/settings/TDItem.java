/*
 * Pairs a name with an enabled flag; only name has @Expose, so exposure-filtering Gson skips
 * enable.
 */
package com.htc.watch.companion.settings;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TDItem
implements Serializable {
    public boolean enable;
    @Expose
    public String name;

    public TDItem(String name, boolean enable) {
        this.name = name;
        this.enable = enable;
    }
}
