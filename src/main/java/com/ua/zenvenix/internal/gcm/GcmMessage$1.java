/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ua.zenvenix.internal.gcm;

class GcmMessage$1 {
}
