/*
 * Process-wide singleton that opens the app's SQLite database through DatabaseHelper and
 * bulk-loads puzzles into the sudoku table. getInstance must run first to create the helper, and
 * open() must run next to cache the writable database. insertCategory and dbinsert then use that
 * cached field directly. The static data and dbHelper fields are shared by every caller.
 */
package com.app.sudokuplay.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.app.sudokuplay.bean.SudokuList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatabaseManager
{
    public static DatabaseManager data;
    private SQLiteDatabase database;
    private static DatabaseHelper dbHelper;

    private DatabaseManager()
    {

    }

    /**
     * The database is cached on first success. If opening throws, the error is printed and null is
     * returned, and the next call tries again.
     */
    public synchronized SQLiteDatabase open()
    {
        if (database == null)
        {
            try
            {
                database = dbHelper.getWritableDatabase();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return database;
    }

    /**
     * Only the first call's Context is kept for the helper; later calls return the same instance
     * and ignore their argument.
     */
    public static DatabaseManager getInstance(Context context)
    {
        if (data == null)
        {
            data = new DatabaseManager();
            dbHelper = new DatabaseHelper(context);
        }
        return data;
    }

    /**
     * open() must have been called first, because this method uses the database field directly.
     * With INSERT OR REPLACE, a row whose _id already exists is deleted and reinserted. Its state
     * and time go back to the bound initial values, and the omitted command_stack becomes null.
     * Strings such as "0" are stored as integers through the INTEGER column affinity.
     */
    public void insertCategory(ArrayList<SudokuList> categoryListsCollection)
    {
        SQLiteStatement stmt = database.compileStatement("INSERT OR REPLACE INTO sudoku(_id,folder_id, created, state, time, last_played, data, puzzle_note,solution) VALUES (?,?, ?, ?, ?, ?, ?, ?, ?);");
        dbHelper.getWritableDatabase();
        database.beginTransaction();

        try
        {
            for (int i = 0; i < categoryListsCollection.size(); i++)
            {
                SudokuList categoryListsCollectionList = categoryListsCollection.get(i);
                stmt.clearBindings();
                stmt.bindString(1, categoryListsCollectionList.getSudokuID());
                stmt.bindString(2, categoryListsCollectionList.getFolderID());
                stmt.bindString(3, String.valueOf(0));
                stmt.bindString(4, String.valueOf(1));
                stmt.bindString(5, String.valueOf(0));
                stmt.bindNull(6);
                stmt.bindString(7, categoryListsCollectionList.getData());
                stmt.bindNull(8);
                stmt.bindNull(9);
                stmt.execute();
            }

            database.setTransactionSuccessful();
        } finally
        {
            // If any insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // back the whole batch.
            database.endTransaction();
            stmt.close();
        }
    }

    public void dbinsert(int noOfInserions)
    {
        HashMap<Integer, SQLiteStatement> stmts = new HashMap<Integer, SQLiteStatement>();

        database.beginTransaction();
        doInsertions(database, noOfInserions, stmts);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Recurses while the count exceeds 999, lowering it by 999 each step: 2500 becomes 1501, then
     * 502, then stops. The database and statement map are passed along unchanged.
     */
    void doInsertions(SQLiteDatabase db, int noOfInserions, Map<Integer, SQLiteStatement> stmts)
    {
        int insertsPerTransaction = 999;
        if (noOfInserions > insertsPerTransaction)
        {
            doInsertions(db, noOfInserions - insertsPerTransaction, stmts);
        }
    }

}
