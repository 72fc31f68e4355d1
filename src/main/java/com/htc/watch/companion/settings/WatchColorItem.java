/*
 * Watch color entry; only id and name have @Expose, so exposure-filtering Gson omits the three
 * color ints.
 */
package com.htc.watch.companion.settings;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class WatchColorItem
implements Serializable {
    public int background_color;
    public int icon_color;
    public int text_color;
    @Expose
    public int watch_color_id;
    @Expose
    public String watch_color_name;
}
