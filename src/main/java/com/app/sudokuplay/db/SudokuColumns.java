/*
 * Column names for the sudoku table that DatabaseHelper creates, with _ID from BaseColumns. Each
 * constant matches a column in that table's CREATE statement, command_stack included.
 */
package com.app.sudokuplay.db;

import android.provider.BaseColumns;

/**
 * Sudoku's columns.
 */
public abstract class SudokuColumns implements BaseColumns {
	public static final String FOLDER_ID = "folder_id";
	public static final String CREATED = "created";
	public static final String STATE = "state";
	public static final String TIME = "time";
	public static final String LAST_PLAYED = "last_played";
	public static final String DATA = "data";
	public static final String PUZZLE_NOTE = "puzzle_note";
	public static final String COMMAND_STACK = "command_stack";
	public static final String SOLUTION = "solution";

}
