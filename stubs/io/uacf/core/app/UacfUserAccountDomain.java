/* Stand-in for the io.uacf core SDK's UacfUserAccountDomain (not served): the account domain a user account lives in. */
package io.uacf.core.app;

public enum UacfUserAccountDomain {
    UACF, MMF, MFP
}
