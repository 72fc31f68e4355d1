/* Stand-in for the io.uacf core SDK's UacfSocialNetworkProvider (not served): a social network an account can sign in with. */
package io.uacf.core.app;

public enum UacfSocialNetworkProvider {
    FACEBOOK, GOOGLE
}
