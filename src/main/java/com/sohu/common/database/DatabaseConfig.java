/*
 * Carries the database directory, file name and target schema version, plus an ordered list of SQL
 * statements that run when the database is first created. getStatements returns the live list, so
 * DatabaseHelper clearing it also empties this object.
 */
package com.sohu.common.database;

import java.util.ArrayList;

public final class DatabaseConfig
{
    private String directory;

    private String fileName;

    private int version;

    private ArrayList<String> statements;

    public DatabaseConfig(String dir, String fileName, int version)
    {
        this.directory = dir;
        this.fileName = fileName;
        this.version = version;
        this.statements = new ArrayList<String>();
    }

    public final ArrayList<String> getStatements()
    {
        return statements;
    }

    public final void addStatement(String statement)
    {
        statements.add(statement);
    }

    public final String getFileName()
    {
        return fileName;
    }

    public final String getDirectory()
    {
        return directory;
    }

    public final int getVersion()
    {
        return version;
    }
}
