/*
 * Checks the app's non-screen parts under Robolectric: the three JSON parsers, the SQLite helper's
 * create and upgrade paths, the grid solver, the request handlers against a real reply and an
 * unreachable server, and the font loader. Each test builds its input directly, as a JSON string,
 * a version-7 database file or a 9×9 int grid, and asserts on what comes back. The grid helper at
 * the end turns the 81-digit strings of SudokuPlayTest into that grid form.
 */
package com.app.sudokuplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.app.sudokuplay.bean.DailyRankList;
import com.app.sudokuplay.bean.DailyResultList;
import com.app.sudokuplay.bean.SudokuList;
import com.app.sudokuplay.db.DatabaseHelper;
import com.app.sudokuplay.network.CallGetService;
import com.app.sudokuplay.network.RequestHandler;
import com.app.sudokuplay.network.UploadHandler;
import com.app.sudokuplay.parsers.DailyRankParser;
import com.app.sudokuplay.parsers.DailyResultParser;
import com.app.sudokuplay.parsers.SudokuParser;
import com.app.sudokuplay.util.AppConstants;
import com.app.sudokuplay.util.Typefaces;
import com.app.sudokuplay.utils.AndroidUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;

public class LibraryTest extends AppTest {

    @Test
    public void parsersReadTheirFieldsAndKeepTheRowsBeforeAnError() {
        // The second entry has no duration or profileUrl. The parser keeps Ben's row read before
        // it and returns the list instead of throwing.
        ArrayList<DailyRankList> ranks = new DailyRankParser("{\"data\":[{\"name\":\"Ben\",\"duration\":\"287000\","
                + "\"profileUrl\":\"\"},{\"name\":\"Asha\"}]}").parse();
        assertEquals(1, ranks.size());
        // The duration key is exposed through getTimetaken as the raw string, with no unit
        // conversion.
        assertEquals("287000", ranks.get(0).getTimetaken());
        // Text that is not JSON at all gives an empty list, not null.
        assertTrue(new DailyRankParser("timeout").parse().isEmpty());

        SudokuList puzzle = new SudokuParser("{\"data\":[{\"sudokuID\":\"7\",\"folderID\":\"2\",\"sudokuName\":\"S\","
                + "\"data\":\"0\",\"status\":\"1\",\"timetaken\":\"0\"}]}").parse().get(0);
        // In the puzzle parser, folderID feeds getFolderID and status feeds getState.
        assertEquals("2", puzzle.getFolderID());
        assertEquals("1", puzzle.getState());

        DailyResultList result = new DailyResultParser("{\"data\":[{\"sudokuID\":\"15 Dec\",\"tvSecondRank\":\"B\","
                + "\"imgProfilePic2\":\"\",\"tvTime2\":\"2\",\"imgProfilePic1\":\"\",\"tvName1\":\"A\",\"tvTime1\":\"1\","
                + "\"imgProfilePic3\":\"\",\"tvName3\":\"C\",\"tvTime3\":\"3\",\"today\":\"101\"}]}").parse().get(0);
        // The "today" key, not "sudokuID", becomes the result's id.
        assertEquals("101", result.getId());
        assertEquals("B", result.getTvSecondRank());
    }

    @Test
    public void databaseIsCreatedWithItsFoldersAndUpgradedFromVersionSeven() {
        Context app = RuntimeEnvironment.getApplication();
        // The databases folder is made first because the file is opened here directly by path,
        // outside any helper.
        app.getDatabasePath("opensudoku").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("opensudoku"), null);
        // This table lacks command_stack and the index. Stamping version 7 makes DatabaseHelper
        // run its upgrade from 7 on the next open, as SQLiteOpenHelper does for a stored version
        // below its own.
        old.execSQL("CREATE TABLE sudoku (_id INTEGER PRIMARY KEY, folder_id INTEGER, state INTEGER, data Text)");
        old.setVersion(7);
        old.close();
        SQLiteDatabase upgraded = new DatabaseHelper(app).getWritableDatabase();
        // The query throws if the upgrade did not add command_stack, so closing it without an
        // error is the check.
        upgraded.rawQuery("SELECT command_stack FROM sudoku", null).close();
        // The upgrade must also create the index sudoku_idx1, which is counted in sqlite_master.
        assertEquals(1, DatabaseUtils.queryNumEntries(upgraded, "sqlite_master", "name=?", new String[]{"sudoku_idx1"}));
        upgraded.close();

        // With the file deleted, the next open takes the create path, which seeds six folders; the
        // one with _id 4 is named Challenge.
        app.deleteDatabase("opensudoku");
        SQLiteDatabase created = new DatabaseHelper(app).getWritableDatabase();
        assertEquals(6, DatabaseUtils.queryNumEntries(created, "folder"));
        assertEquals("Challenge", DatabaseUtils.stringForQuery(created, "SELECT name FROM folder WHERE _id=4", null));
        created.close();
    }

    @Test
    public void solveFillsTheGridWithoutChangingItOrGivesNull() {
        int[][] grid = grid(SudokuPlayTest.PUZZLE);
        assertArrayEquals(grid(SudokuPlayTest.SOLUTION), AndroidUtils.solve(grid));
        // Comparing against a freshly parsed PUZZLE proves that solve left its input grid
        // unchanged.
        assertArrayEquals(grid(SudokuPlayTest.PUZZLE), grid);

        // Row 0 holds 1 to 8 with column 8 empty, and row 1 has a 9 in column 8. No digit fits at
        // (0,8), so solve must give null.
        int[][] stuck = new int[9][9];
        stuck[0] = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 0};
        stuck[1][8] = 9;
        assertNull(AndroidUtils.solve(stuck));
    }

    @Test
    public void handlersPassTheServersReplyOrNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final String[] reply = new String[1];
        // The one-element array lets the callback lambda hand the reply back to the test.
        new UploadHandler(app, result -> reply[0] = result, false).execute("", "{\"request\":\"getSudoku\"}", true);
        // The reply is read only after idle(), since the handler delivers it asynchronously.
        idle();
        assertEquals(12, new SudokuParser(reply[0]).parse().size());
        // Not an https address.
        assertEquals("", CallGetService.getCall(AppConstants.BASE_URL + "api.php"));

        // Port 0 picks a free port. Closing the socket at once leaves nothing listening there, so
        // the request fails to connect. BASE_URL is a static field, so the change lasts beyond
        // this test unless something restores it.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConstants.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        new RequestHandler(app, result -> reply[0] = result, false).execute("", "{\"request\":\"getSudoku\"}", true);
        idle();
        // A failed request reaches the callback as an empty string, not null.
        assertEquals("", reply[0]);
    }

    @Test
    public void aFontThatCannotBeLoadedGivesNull() {
        // A font path that is not in the assets gives null instead of an exception.
        assertNull(Typefaces.get(RuntimeEnvironment.getApplication(), "fonts/missing.ttf"));
    }

    /**
     * Index i goes to row i/9 and column i%9, so i=11 lands at [1][2]. The digit '0' becomes 0, an
     * empty cell.
     */
    private static int[][] grid(String cells) {
        int[][] grid = new int[9][9];
        for (int i = 0; i < 81; i++) {
            grid[i / 9][i % 9] = cells.charAt(i) - '0';
        }
        return grid;
    }
}
