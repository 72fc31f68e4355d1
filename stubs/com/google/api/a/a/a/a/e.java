/* Stand-in for the obfuscated People API's birthday model (not served), under the code's name: a() its date. */
package com.google.api.a.a.a.a;

import com.google.api.client.util.Key;

public class e {

    @Key
    private BirthdayDate date;

    public BirthdayDate a() {
        return date;
    }
}
