/* Stand-in for the obfuscated People API's gender model (not served), under the code's name: c() its value. */
package com.google.api.a.a.a.a;

import com.google.api.client.util.Key;

public class s {

    @Key
    private String value;

    public String c() {
        return value;
    }
}
