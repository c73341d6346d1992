/*
 * Column names for the folder table; _ID and _COUNT come from BaseColumns.
 */
package com.app.sudokuplay.db;

import android.provider.BaseColumns;

public abstract class FolderColumns implements BaseColumns {
    public static final String CREATED = "created";
    public static final String NAME = "name";
    public static final String DATE = "date";
}
