/* Stand-in for the io.uacf core SDK's UacfAppId (not served): an app of the account family. */
package io.uacf.core.app;

public enum UacfAppId {
    MFP, ENDO, ECOMM, NBA, JALRINO, ENDOMONDO, ECOMMERCE, NBA_FIT, RECORD
}
