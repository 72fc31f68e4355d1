package com.ua.dalnelia.core.database;

public class DatabaseMigrationFailedException extends Exception {

    public DatabaseMigrationFailedException(String message) {
        super(message);
    }
}
