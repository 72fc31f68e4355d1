/* Stand-in for the Ooyala SDK's PlayerDomain (not served): the web domain the player is embedded for. */
package com.ooyala.android;

public class PlayerDomain {

    private final String domain;

    public PlayerDomain(String domain) {
        if (domain == null || !domain.startsWith("http")) {
            throw new IllegalArgumentException("Invalid domain: " + domain);
        }
        this.domain = domain;
    }

    @Override
    public String toString() {
        return domain;
    }
}
