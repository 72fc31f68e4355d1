/* Stand-in for the obfuscated People API's person model (not served), under the code's name: e() birthdays, k() genders. */
package com.google.api.a.a.a.a;

import com.google.api.client.util.Key;

import java.util.List;

public class ag {

    @Key
    private List<e> birthdays;

    @Key
    private List<s> genders;

    public List<e> e() {
        return birthdays;
    }

    public List<s> k() {
        return genders;
    }
}
