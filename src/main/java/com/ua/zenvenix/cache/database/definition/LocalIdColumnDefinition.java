package com.ua.zenvenix.cache.database.definition;

/**
 * The row id column that SQLite assigns; it is never written from an entity.
 */
public class LocalIdColumnDefinition extends LongColumnDefinition {

    public LocalIdColumnDefinition(int columnIndex, String columnName) {
        super(columnIndex, columnName);
    }

    @Override
    public String getColumnType() {
        return "INTEGER PRIMARY KEY AUTOINCREMENT";
    }
}
