/*
 * Watch face entry; only id and name carry @Expose, so filtered Gson leaves out imageResource.
 */
package com.htc.watch.companion.settings;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class WatchFaceItem
implements Serializable {
    public int imageResource;
    @Expose
    public int watch_face_id;
    @Expose
    public String watch_face_name;
}
