package com.app.sudokuplay.utils;

import com.app.sudokuplay.game.Cell;

/**
 * Helpers for turning a grid of Cells into an int[][].
 */
public class SolutionHelper {
    private static final String TAG = "SolutionHelper";
    
    /**
     * Convert the 9x9 grid of Cell Objects to an int[][] of their values.
     *  
     * @param cells a 9x9 Cell[][] object representing a 9x9 sudoku puzzle
     * @return an int[][] array holding the value of each cell.
     */
    public static int[][] toIntGrid(Cell[][] cells){
        // Assumes cells is at least 9x9 with no null entries, or this throws.
        final int size = 9;
        int[][] intGrid = new int[size][size];
        for (int i = 0; i < size; i++){
            for (int j = 0; j < size; j++){
                intGrid[i][j] = cells[i][j].getValue();
            }
        }
        return intGrid;
    }
}
