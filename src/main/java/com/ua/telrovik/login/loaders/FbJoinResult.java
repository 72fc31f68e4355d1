package com.ua.telrovik.login.loaders;

/**
 * The result of FbJoinLoader: whether the account was made with Facebook.
 */
public class FbJoinResult {
    public boolean success;
}
