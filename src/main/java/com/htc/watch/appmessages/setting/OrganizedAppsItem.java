/*
 * Serializable record of one app entry whose flags default to enabled and not a shortcut.
 */
package com.htc.watch.appmessages.setting;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrganizedAppsItem implements Serializable
{
    public String name;
    public int imageResource;
    public boolean isShortcut = false;
    public boolean isEnable = true;
    public int index;
    public boolean isFromShortcutTray;
    
    @Expose
    public String app_name;
}
