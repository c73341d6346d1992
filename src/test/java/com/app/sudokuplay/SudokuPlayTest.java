/*
 * Exercises the puzzle list and the play screen with one fixed puzzle and its solution. Before
 * each case, storePuzzles inserts three puzzles, two in folder 1 and one in folder 2, and openList
 * shows folder 1. Helpers start a puzzle and then tap cells and digit buttons through synthetic
 * touches. Progress is followed across activity lifecycles, from Start through Resume with the
 * saved time to Solved. CellCollection is checked directly for solving and for serialization.
 * LoginTest and LibraryTest reuse the constants and static helpers.
 */
package com.app.sudokuplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.app.sudokuplay.activity.SudokuListActivity;
import com.app.sudokuplay.bean.SudokuList;
import com.app.sudokuplay.db.DatabaseManager;
import com.app.sudokuplay.game.Cell;
import com.app.sudokuplay.game.CellCollection;
import com.app.sudokuplay.gui.SudokuBoardView;
import com.app.sudokuplay.gui.SudokuPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

public class SudokuPlayTest extends AppTest {

    /**
     * Both strings are 81 row-major digits, and PUZZLE uses 0 for an empty cell. SOLUTION agrees
     * with it at every non-zero position. Cell (0,2), for example, is empty in PUZZLE and 4 in
     * SOLUTION, and it is the cell the tests fill first.
     */
    static final String PUZZLE = "250360198300090020001245307000000030708936000000001800065010080007053906039682705";
    static final String SOLUTION = "254367198376198524981245367592874631718936452643521879465719283827453916139682745";

    @Before
    public void storePuzzles() {
        ArrayList<SudokuList> puzzles = new ArrayList<>();
        // Each pair is a sudoku ID and a folder ID, and every entry uses the same grid.
        for (String[] values : new String[][]{{"1", "1"}, {"2", "1"}, {"3", "2"}}) {
            SudokuList puzzle = new SudokuList();
            puzzle.setSudokuID(values[0]);
            puzzle.setFolderID(values[1]);
            puzzle.setData(PUZZLE);
            puzzles.add(puzzle);
        }
        DatabaseManager manager = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        manager.open();
        manager.insertCategory(puzzles);
    }

    static ActivityController<SudokuListActivity> openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SudokuListActivity.class)
                .putExtra(SudokuListActivity.EXTRA_FOLDER_ID, 1L);
        ActivityController<SudokuListActivity> list = Robolectric.buildActivity(SudokuListActivity.class, intent).setup();
        // idle() lets the list finish loading before callers read its rows.
        idle();
        return list;
    }

    static RecyclerView rows(ActivityController<SudokuListActivity> list) {
        return (RecyclerView) list.get().findViewById(R.id.recycler_view);
    }

    @Test
    public void theListShowsItsFolderPastLoadMore() {
        RecyclerView rows = rows(openList());
        assertEquals("Sudoku 1", text(row(rows, 0), R.id.txt_title));
        assertEquals("Start", text(row(rows, 0), R.id.btn_start));
        SudokuBoardView preview = (SudokuBoardView) row(rows, 0).findViewById(R.id.sudoku_board);
        // A touch on a row's preview board is not consumed, so the board in the list only
        // displays.
        assertFalse(preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // Two puzzles and load-more's loading row.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Six seconds of main-looper time let the pending load-more finish and drop its loading
        // row, which leaves folder 1's two puzzles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Sudoku 2", text(row(rows, 1), R.id.txt_title));
    }

    @Test
    public void progressIsSavedAndShownAsResumeThenSolved() {
        // Marked as logged in, Start opens the play screen instead of the login dialog shown in
        // LoginTest.
        prefs().edit().putBoolean("isLogin", true).commit();
        ActivityController<SudokuListActivity> list = openList();
        ActivityController<SudokuPlayActivity> play = startFirst(list);
        enter(play.get(), 0, 2, 4);
        // Advancing 5.5 seconds of looper time moves the game timer past five whole seconds, which
        // it shows as 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("00:05", text(play.get().getWindow().getDecorView(), R.id.txt_time));
        // The play screen goes through its full teardown before the list returns, as on a real
        // exit.
        play.pause().stop().destroy();

        // Brought back to the front, the list must show the stored progress as Resume with the
        // saved time.
        list.restart().start().resume();
        idle();
        assertEquals("Resume", text(row(rows(list), 0), R.id.btn_start));
        assertEquals("00:05", text(row(rows(list), 0), R.id.txt_time));
        play = startFirst(list);
        // The 4 entered earlier survives the save and reload.
        assertEquals(4, select(play.get(), 0, 2).getValue());
        // Each empty cell gets its SOLUTION digit, at row i/9 and column i%9. For i=2 that is
        // (0,2), which gets 4.
        for (int i = 0; i < 81; i++) {
            if (PUZZLE.charAt(i) == '0') {
                enter(play.get(), i / 9, i % 9, SOLUTION.charAt(i) - '0');
            }
        }
        // Once the grid is solved, a touch selects no cell.
        assertEquals(null, select(play.get(), 0, 2));
        play.pause().stop().destroy();
        // A newly opened list reads the Solved state from storage.
        assertEquals("Solved", text(row(rows(openList()), 0), R.id.btn_start));
    }

    @Test
    public void solvedOnlyWhenFullAndEqualToTheSolution() {
        CellCollection cells = CellCollection.deserialize(PUZZLE);
        // With only the given digits in place, the grid is incomplete and not solved.
        assertFalse(cells.isSolved());
        for (int i = 0; i < 81; i++) {
            cells.getCells()[i / 9][i % 9].setValue(SOLUTION.charAt(i) - '0');
        }
        assertTrue(cells.isSolved());
        // A digit of the row swapped into an entered cell keeps the grid full but wrong.
        cells.getCells()[0][2].setValue(5);
        assertFalse(cells.isSolved());
    }

    @Test
    public void aSavedGridReadsBackWithTheGivenCellsFixed() {
        CellCollection cells = CellCollection.deserialize(PUZZLE);
        cells.getCells()[0][2].setValue(4);
        Cell[][] read = CellCollection.deserialize(cells.serialize()).getCells();
        // After a round trip, the entered 4 stays editable, the given 2 stays locked and the empty
        // cell stays editable at 0.
        assertEquals(4, read[0][2].getValue());
        assertTrue(read[0][2].isEditable());
        assertEquals(2, read[0][0].getValue());
        assertFalse(read[0][0].isEditable());
        assertEquals(0, read[0][5].getValue());
        assertTrue(read[0][5].isEditable());
    }

    /** Starts the list's first puzzle, which covers the list. */
    private static ActivityController<SudokuPlayActivity> startFirst(ActivityController<SudokuListActivity> list) {
        row(rows(list), 0).findViewById(R.id.btn_start).performClick();
        // The list is paused and stopped by hand because the play screen would cover it.
        // Robolectric does not launch the started intent, so it is built into a controller here.
        list.pause().stop();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<SudokuPlayActivity> play = Robolectric.buildActivity(SudokuPlayActivity.class, intent).setup();
        idle();
        return play;
    }

    private static Cell select(SudokuPlayActivity play, int row, int col) {
        SudokuBoardView board = (SudokuBoardView) play.findViewById(R.id.sudoku_board);
        // The touch lands at the centre of the cell. On a 900-pixel board, row 0 and column 2 give
        // x = 2.5 × 900 / 9 = 250 and y = 50.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (col + 0.5f) * board.getWidth() / 9, (row + 0.5f) * board.getHeight() / 9, 0));
        // This is whatever the board now holds as selected, which is null after the game is
        // solved.
        return board.getSelectedCell();
    }

    private static void enter(SudokuPlayActivity play, int row, int col, int digit) {
        // Digit buttons are laid out 1 to 9, so digit d is child d - 1.
        select(play, row, col);
        ((ViewGroup) play.findViewById(R.id.digit_buttons)).getChildAt(digit - 1).performClick();
    }
}
