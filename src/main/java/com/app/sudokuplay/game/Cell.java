package com.app.sudokuplay.game;

/**
 * One cell of the board: a value from 1 to 9, or 0 when empty, and whether the player may change
 * it (the puzzle's given cells are fixed).
 */
public class Cell {

    private int mValue;
    private boolean mEditable;

    public Cell(int value, boolean editable) {
        mValue = value;
        mEditable = editable;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }

    public boolean isEditable() {
        return mEditable;
    }
}
