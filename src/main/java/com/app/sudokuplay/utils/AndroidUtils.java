/*
 * Applies a color theme picked by a stored preference index, and solves 9x9 sudoku grids by
 * recursive backtracking, with 0 marking an empty cell. solve finds the first empty cell, asks
 * getCandidates for the digits not yet in its row, column or box, and tries each one on a copy
 * made by withValue, so the caller's grid is left unchanged.
 */
package com.app.sudokuplay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.app.sudokuplay.R;

import java.util.Set;
import java.util.TreeSet;

public class AndroidUtils {

    /**
     * A stored index outside 0..7 matches no branch and sets no theme.
     */
    public static void setThemeFromPreferences(Context mContext) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        int defaultValue = 0;
        int index = preferences.getInt("Theme_index",defaultValue);
        if (index == 0) {
            mContext.setTheme(R.style.AppTheme);
        }
        else if (index == 1) {
            mContext.setTheme(R.style.AppThemeBlue);
        }
        else if (index == 2) {
            mContext.setTheme(R.style.AppThemePink);
        }
        else if (index == 3) {
            mContext.setTheme(R.style.AppThemeTeal);
        }
        else if (index == 4) {
            mContext.setTheme(R.style.AppThemeCoffee);
        }
        else if (index == 5) {
            mContext.setTheme(R.style.AppThemeIndigo);
        }
        else if (index == 6) {
            mContext.setTheme(R.style.AppThemeOrange);
        }
        else if (index == 7) {
            mContext.setTheme(R.style.AppThemePurple);
        }
    }

    public static int[][] solve(int[][] grid) {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (grid[i][j] == 0) {
                    Set<Integer> candidates = getCandidates(i, j, grid);

                    // No digit fits this cell, so this branch is a dead end and the caller moves
                    // on to its next candidate.
                    if (candidates.size() == 0)
                        return null;

                    for (Integer candidate : candidates) {
                        int[][] completed = solve(withValue(i, j, candidate, grid));
                        if (completed != null)
                            return completed;
                    }

                    // Every candidate failed here. Each call fills only the first empty cell and
                    // leaves the later ones to the recursion.
                    return null;
                }
            }
        }

        // No zero remains, so this grid is returned as the solution.
        return grid;
    }

    public static int[][] withValue(int i, int j, int v, int[][] grid) {
        int[][] ret = new int[grid.length][];
        for (int a = 0; a < grid.length; a++)
            ret[a] = grid[a].clone();

        ret[i][j] = v;

        return ret;
    }

    /**
     * Gathers every value in row i, column j and the cell's 3x3 box, then returns the digits 1..9
     * not among them. The 0s of empty cells also land in exclude, but 0 is never a candidate, so
     * they change nothing.
     */
    public static Set getCandidates(int i, int j, int[][] grid) {
        Set<Integer> exclude = new TreeSet<Integer>();

        for (int a = 0; a < 9; a++)
            exclude.add(grid[i][a]);

        for (int a = 0; a < 9; a++)
            exclude.add(grid[a][j]);

        // Rounds down to the box's top-left corner. For example, i=7 gives 7-1=6, so rows 6..8 are
        // scanned.
        int ii = i - (i % 3);
        int jj = j - (j % 3);
        for (int a = ii; a < ii + 3; a++) {
            for (int b = jj; b < jj + 3; b++)
                exclude.add(grid[a][b]);
        }

        Set<Integer> candidates = new TreeSet<Integer>();
        for (int a = 1; a <= 9; a++)
            candidates.add(a);

        candidates.removeAll(exclude);

        return candidates;
    }
}
