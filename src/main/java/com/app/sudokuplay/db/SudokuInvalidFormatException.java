package com.app.sudokuplay.db;

/**
 * Thrown when sudoku data has an invalid format.
 */
public class SudokuInvalidFormatException extends Exception {
	private final String mData;

	/**
	 * Keep this fixed so the serialized form stays compatible.
	 */
	private static final long serialVersionUID = -5415032786641425594L;
	
	public SudokuInvalidFormatException(String data) {
		super("Invalid format of sudoku.");
		// Keeps the rejected input for callers, since the message text is always the same.
		mData = data;
	}
	
	public String getData() {
		return mData;
	}

}
