package com.ua.dalnelia.core.database;

public class DatabaseNotInitializedException extends Exception {

    public DatabaseNotInitializedException(String message) {
        super(message);
    }
}
