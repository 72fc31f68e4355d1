/*
 * Stand-in for HTC's ActiveService client (a device service, not rebuilt), under the obfuscated
 * name that the app's files give: the transport-mode (walking, running, ...) listener.
 */
package com.htc.lib2.activeservice;

public interface m {

    void onTransportModeChanged(TransportModeRecord record);
}
