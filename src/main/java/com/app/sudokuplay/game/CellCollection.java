package com.app.sudokuplay.game;

import com.app.sudokuplay.utils.AndroidUtils;
import com.app.sudokuplay.utils.SolutionHelper;

import java.util.Arrays;

/**
 * The 9x9 cells of one puzzle.
 */
public class CellCollection {

    public static final int SUDOKU_SIZE = 9;

    private final Cell[][] mCells;

    private CellCollection(Cell[][] cells) {
        mCells = cells;
    }

    /**
     * Reads a puzzle as the game server sends it, 81 digits with 0 for an empty cell and the
     * others given, or as serialize() saves it: those 81 digits, '|', then 81 flags, 1 where the
     * player may change the cell.
     */
    public static CellCollection deserialize(String data) {
        Cell[][] cells = new Cell[SUDOKU_SIZE][SUDOKU_SIZE];
        for (int i = 0; i < SUDOKU_SIZE * SUDOKU_SIZE; i++) {
            int value = data.charAt(i) - '0';
            boolean editable = data.length() > SUDOKU_SIZE * SUDOKU_SIZE
                    ? data.charAt(SUDOKU_SIZE * SUDOKU_SIZE + 1 + i) == '1' : value == 0;
            cells[i / SUDOKU_SIZE][i % SUDOKU_SIZE] = new Cell(value, editable);
        }
        return new CellCollection(cells);
    }

    public String serialize() {
        StringBuilder values = new StringBuilder();
        StringBuilder editable = new StringBuilder("|");
        for (Cell[] row : mCells) {
            for (Cell cell : row) {
                values.append(cell.getValue());
                editable.append(cell.isEditable() ? '1' : '0');
            }
        }
        return values.append(editable).toString();
    }

    public Cell[][] getCells() {
        return mCells;
    }

    /**
     * Solved when every cell is filled and the grid is the solution of the given cells.
     */
    public boolean isSolved() {
        int[][] grid = SolutionHelper.toIntGrid(mCells);
        int[][] given = new int[SUDOKU_SIZE][SUDOKU_SIZE];
        for (int row = 0; row < SUDOKU_SIZE; row++) {
            for (int col = 0; col < SUDOKU_SIZE; col++) {
                if (grid[row][col] == 0) {
                    return false;
                }
                given[row][col] = mCells[row][col].isEditable() ? 0 : grid[row][col];
            }
        }
        return Arrays.deepEquals(grid, AndroidUtils.solve(given));
    }
}
