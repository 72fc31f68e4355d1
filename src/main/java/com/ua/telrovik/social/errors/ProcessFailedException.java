package com.ua.telrovik.social.errors;

/**
 * A media process (the video encoder that VideoUtils starts) ended with a failing exit value.
 */
public class ProcessFailedException extends Exception {
}
