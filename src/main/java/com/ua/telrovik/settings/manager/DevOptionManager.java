/*
 * Keeps developer settings in the application's default SharedPreferences: the dev-option switch,
 * the chosen server host and the shorten-nag switch. Only the host list is cached. Every getter
 * reads preferences again, so a value saved with apply is seen by the next read in the same
 * process. The injected Context must be set before any method runs, which holds for instances
 * taken from the object graph.
 */
package com.ua.telrovik.settings.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.config.qualifier.ForApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DevOptionManager {

    @Inject @ForApplication
    protected Context mContext;

    private List<ServerHost> serverHosts;

    public boolean isDevOptionEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("devOptionEnabled", false);
    }

    public void setDevOptionEnabled(boolean devOptionEnabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putBoolean("devOptionEnabled", devOptionEnabled);
        editor.apply();
    }

    public ServerHost getServerHost() {
        // The host is saved as an enum ordinal, defaulting to PRODUCTION; the number follows
        // declaration order, so reordering ServerHost constants changes which host an old saved
        // value selects.
        int currentServerHost = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getInt("devOptionServerHost", ServerHost.PRODUCTION.ordinal());
        return ServerHost.values()[currentServerHost];
    }

    public void setServerHost(ServerHost environment) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putInt("devOptionServerHost", environment.ordinal());
        editor.apply();
    }

    public List<ServerHost> getServerHostList() {
        // Built once and then shared: every call returns the same mutable list, so a change made
        // by one caller is seen by all later callers.
        if (serverHosts == null) {
            serverHosts = new ArrayList<>(ServerHost.values().length);
            Collections.addAll(serverHosts, ServerHost.values());
        }
        return serverHosts;
    }

    public boolean isShortenNagEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("devShortenNagEnabled", false);
    }

    public void setShortenNagEnabled(boolean shorten) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putBoolean("devShortenNagEnabled", shorten);
        editor.apply();
    }
}
