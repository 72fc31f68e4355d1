/* Stand-in for the obfuscated People API's date model (not served; the code never names it): a() day, b() month, c() year. */
package com.google.api.a.a.a.a;

import com.google.api.client.util.Key;

public class BirthdayDate {

    @Key
    private Integer year;

    @Key
    private Integer month;

    @Key
    private Integer day;

    public Integer a() {
        return day;
    }

    public Integer b() {
        return month;
    }

    public Integer c() {
        return year;
    }
}
