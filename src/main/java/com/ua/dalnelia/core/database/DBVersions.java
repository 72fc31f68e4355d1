package com.ua.dalnelia.core.database;

import com.ua.dalnelia.core.database.versions.DatabaseVersion;

final class DBVersions {

    private DBVersions() {
    }

    static DatabaseVersion getVersion(int version) {
        return new DatabaseVersion(version);
    }
}
