/*
 * Works on the sudoku table through the shared database handle: it lists one folder's puzzles,
 * loads one puzzle by id and saves a puzzle's state, time and grid. Both reads go through query(),
 * which maps each row into a SudokuList bean.
 */
package com.app.sudokuplay.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.sudokuplay.bean.SudokuList;

import java.util.ArrayList;

/**
 * Reads and saves the rows of the sudoku table through the database that DatabaseManager opens.
 */
public class SudokuDatabase {

    private static final String SUDOKU_TABLE = "sudoku";

    private SQLiteDatabase mDatabase;

    public SudokuDatabase(Context context) {
        // Only the application context of the given context reaches DatabaseManager.
        mDatabase = DatabaseManager.getInstance(context.getApplicationContext()).open();
    }

    /**
     * The puzzles of one folder in _id order, each named by its number in the folder.
     */
    public ArrayList<SudokuList> getdata(long folderId) {
        return query(SudokuColumns.FOLDER_ID, folderId);
    }

    /**
     * One puzzle, or null when no row has that id.
     */
    public SudokuList getSudoku(long sudokuId) {
        ArrayList<SudokuList> rows = query(SudokuColumns._ID, sudokuId);
        // Only the first row is used, and its name is always "Sudoku 1" because numbering restarts
        // in every query.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void updateSudoku(long sudokuId, int state, long time, String data) {
        ContentValues values = new ContentValues();
        values.put(SudokuColumns.STATE, state);
        values.put(SudokuColumns.TIME, time);
        values.put(SudokuColumns.DATA, data);
        // Every save also stamps the row with the current wall-clock time. An id with no matching
        // row updates nothing and raises no error.
        values.put(SudokuColumns.LAST_PLAYED, System.currentTimeMillis());
        mDatabase.update(SUDOKU_TABLE, values, SudokuColumns._ID + "=?",
                new String[]{String.valueOf(sudokuId)});
    }

    private ArrayList<SudokuList> query(String column, long value) {
        ArrayList<SudokuList> rows = new ArrayList<>();
        // The selection is the column name with a ? bound to the value, so getdata(3) matches rows
        // whose FOLDER_ID equals 3, ordered by _id. The column order here fixes the indices 0 to 4
        // read below.
        Cursor cursor = mDatabase.query(SUDOKU_TABLE, new String[]{SudokuColumns._ID,
                        SudokuColumns.FOLDER_ID, SudokuColumns.DATA, SudokuColumns.STATE, SudokuColumns.TIME},
                column + "=?", new String[]{String.valueOf(value)}, null, null, SudokuColumns._ID);
        try {
            while (cursor.moveToNext()) {
                SudokuList row = new SudokuList();
                row.setSudokuID(cursor.getString(0));
                row.setFolderID(cursor.getString(1));
                row.setData(cursor.getString(2));
                row.setState(cursor.getString(3));
                row.setTimetaken(cursor.getString(4));
                // Names follow position in the result, not the id: the third row of a folder is
                // "Sudoku 3" whatever its _id.
                row.setSudokuName("Sudoku " + (rows.size() + 1));
                rows.add(row);
            }
        } finally {
            // Closing in finally frees the cursor even when reading a row throws.
            cursor.close();
        }
        return rows;
    }
}
