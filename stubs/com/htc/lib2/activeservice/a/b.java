/*
 * Stand-in for HTC's ActiveService client (a device service, not rebuilt), under the obfuscated
 * name that the app's files give: thrown when the device has no ActiveService.
 */
package com.htc.lib2.activeservice.a;

public class b extends Exception {

    public b(String message) {
        super(message);
    }
}
