package com.ua.zenvenix;

/**
 * The name under which part of the app reaches the SDK's conversions; they live in
 * com.ua.zenvenix.util.Convert.
 */
public class Convert extends com.ua.zenvenix.util.Convert {
}
