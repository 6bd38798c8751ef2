package app.core;

import java.util.List;

/**
 * The first task of a data store: the migrations to run over its data before the first read.
 */
public final class MigrationList {
    public final List migrations;
    public final Continuation completion;

    public MigrationList(List migrations, Continuation completion) {
        this.migrations = migrations;
        this.completion = completion;
    }
}
