package com.ua.zenvenix.cache.database;

import com.ua.zenvenix.cache.database.definition.ColumnDefinition;

/**
 * SQL text shared by the cache databases.
 */
public class DatabaseSupport {

    private DatabaseSupport() {
    }

    public static String[] buildColumnNames(ColumnDefinition[] columns) {
        String[] names = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            names[i] = columns[i].getColumnName();
        }
        return names;
    }

    /**
     * CREATE TABLE with the columns in the order of their indexes.
     */
    public static String buildCreateStatement(String tableName, ColumnDefinition[] columns) {
        ColumnDefinition[] ordered = new ColumnDefinition[columns.length];
        for (ColumnDefinition column : columns) {
            ordered[column.getColumnIndex()] = column;
        }
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        for (int i = 0; i < ordered.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(ordered[i].getColumnName()).append(' ').append(ordered[i].getColumnType());
        }
        return sb.append(')').toString();
    }
}
