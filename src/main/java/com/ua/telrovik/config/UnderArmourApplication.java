package com.ua.telrovik.config;

/**
 * Declares no members and takes all its behaviour from BaseApplication.
 */
public class UnderArmourApplication extends BaseApplication { }
