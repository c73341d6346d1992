/*
 * Creates and migrates the SQLite database file named "opensudoku", which holds a sudoku table and
 * a folder table. On first creation it builds both tables, seeds six folders and adds an index on
 * sudoku.folder_id. On existing databases, onUpgrade applies each change newer than the stored
 * version. insertSudoku writes one puzzle into a database handle the caller supplies.
 */
package com.app.sudokuplay.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.sudokuplay.R;

/**
 * Helper for database creation and upgrading.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, so each increase
     * needs a matching branch there.
     */
    public static final int DATABASE_VERSION = 9;

    private Context mContext;

    public DatabaseHelper(Context context) {
        super(context, "opensudoku", null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sudoku (_id INTEGER PRIMARY KEY," +
                "folder_id INTEGER," +
                "created INTEGER," +
                "state INTEGER," +
                "time INTEGER," +
                "last_played INTEGER," +
                "data Text," +
                "puzzle_note Text," +
                "command_stack Text," +
                "solution Text" +
                ");");

        db.execSQL("CREATE TABLE folder (_id INTEGER PRIMARY KEY," +
                "created INTEGER," +
                "name TEXT" +
                ");");
        // The folders get fixed ids 1 to 6. Their names come from string resources in the device
        // language at creation time, so code should identify a difficulty by its id, not its name.
        insertFolder(db, 1, mContext.getString(R.string.difficulty_easy));
        insertFolder(db, 2, mContext.getString(R.string.difficulty_medium));
        insertFolder(db, 3, mContext.getString(R.string.difficulty_hard));
        insertFolder(db, 4, mContext.getString(R.string.difficulty_challenge));
        insertFolder(db, 5, mContext.getString(R.string.difficulty_extreme));
        insertFolder(db, 6, mContext.getString(R.string.daily_sudoku));

        createIndexes(db);
    }

    private void insertFolder(SQLiteDatabase db, long id, String name) {
        // Values are positional: _id, the creation time in milliseconds, then the name.
        db.execSQL("INSERT INTO folder VALUES (?, ?, ?);", new Object[]{id, System.currentTimeMillis(), name});
    }

    public void insertSudoku(SQLiteDatabase db,long folderId,long sudokuId,String sudokuName,String data)
    {
        // Values follow table column order: _id, folder_id, created 0, state 1, time 0,
        // last_played null, data, then null puzzle_note, command_stack and solution.
        db.execSQL("INSERT INTO sudoku VALUES (?, ?, 0, 1, 0, null, ?, null, null,null);", new Object[]{sudokuId, folderId, data});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);

        // The checks are cumulative rather than else-if. A database at version 7 gets both the
        // index and the command_stack column, and one at version 8 gets only the column.
        if (oldVersion <= 7) {
            // create missing indexes
            createIndexes(db);
        }

        if (oldVersion <= 8) {
            db.execSQL("ALTER TABLE sudoku ADD COLUMN command_stack TEXT");
        }

    }

    /**
     * Plain CREATE INDEX fails if sudoku_idx1 already exists, so it must run only once per
     * database; here that is from onCreate and the upgrade from version 7 or lower.
     */
    private void createIndexes(SQLiteDatabase db) {
        db.execSQL("create index sudoku_idx1 on sudoku (folder_id);");
    }

}
