/*
 * Builds the grid from the sData extra and takes the saved time from the database row for
 * sudoku_id. A clock then runs from onResume to onPause. mTime holds the time already played and
 * mStartTime the uptime when the clock last started, so getTime adds the running stretch to the
 * saved part. Each digit button writes into the board's selected cell and then checks whether the
 * grid is solved.
 */
package com.app.sudokuplay.gui;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.sudokuplay.R;
import com.app.sudokuplay.bean.SudokuList;
import com.app.sudokuplay.db.SudokuDatabase;
import com.app.sudokuplay.game.Cell;
import com.app.sudokuplay.game.CellCollection;
import com.app.sudokuplay.utils.AndroidUtils;

/**
 * Plays the puzzle given by the intent extras (sudoku_id, sData, status): digits and clearing act
 * on the selected cell while the time runs. A solved grid stops the time and is saved with state
 * 2; leaving an unsolved game saves state 0 with the grid and the time so far.
 */
public class SudokuPlayActivity extends AppCompatActivity {

    private static final int STATE_IN_PROGRESS = 0;
    private static final int STATE_SOLVED = 2;

    private long mSudokuID;
    private CellCollection mCells;
    private SudokuBoardView mBoardView;
    private TextView mTimeView;
    private SudokuDatabase mDatabase;
    private GameTimeFormat mGameTimeFormatter = new GameTimeFormat();
    private Handler mHandler = new Handler();
    /**
     * The time played before the clock last started at mStartTime.
     */
    private long mTime;
    private long mStartTime;
    private boolean mSolved;

    private Runnable mTimeUpdater = new Runnable() {
        @Override
        public void run() {
            mTimeView.setText(mGameTimeFormatter.format(getTime()));
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.setThemeFromPreferences(this);
        setContentView(R.layout.activity_sudoku_play);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDatabase = new SudokuDatabase(this);
        mSudokuID = getIntent().getLongExtra("sudoku_id", 0);
        mCells = CellCollection.deserialize(getIntent().getStringExtra("sData"));
        mSolved = "2".equals(getIntent().getStringExtra("status"));
        SudokuList row = mDatabase.getSudoku(mSudokuID);
        // The grid comes from the intent but the time comes from the database; with no row the
        // clock starts at zero.
        mTime = row == null ? 0 : Long.parseLong(row.getTimetaken());

        mBoardView = (SudokuBoardView) findViewById(R.id.sudoku_board);
        mBoardView.setCells(mCells);
        // A puzzle opened with status "2" is read-only, and mSolved keeps its clock from ever
        // starting.
        mBoardView.setReadOnly(mSolved);
        mTimeView = (TextView) findViewById(R.id.txt_time);
        mTimeView.setText(mGameTimeFormatter.format(mTime));

        // Digits 1 to 9, then 0, which clears the cell.
        LinearLayout digitButtons = (LinearLayout) findViewById(R.id.digit_buttons);
        // i runs from 1 to 10, and i % 10 turns the last button into 0, so clearing goes through
        // the same enterDigit path.
        for (int i = 1; i <= 10; i++) {
            final int digit = i % 10;
            Button button = new Button(this);
            button.setText(digit == 0 ? getString(R.string.clear) : String.valueOf(digit));
            // Both minimum widths are zeroed so the ten buttons, each width 0 with weight 1, can
            // shrink to equal shares of one row.
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterDigit(digit);
                }
            });
            digitButtons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mSolved) {
            // The clock restarts from now on every resume. Posting runs the updater at once, and
            // it then reposts itself each second.
            mStartTime = SystemClock.uptimeMillis();
            mHandler.post(mTimeUpdater);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A solved game skips this save, so its state 2 is never overwritten with state 0.
        if (!mSolved) {
            mHandler.removeCallbacks(mTimeUpdater);
            // The elapsed stretch is folded into mTime so the next resume continues from it. With
            // 60000 ms saved, a resume at uptime 1000 and a pause at 31000, mTime becomes 90000,
            // shown as 01:30.
            mTime = getTime();
            mDatabase.updateSudoku(mSudokuID, STATE_IN_PROGRESS, mTime, mCells.serialize());
        }
    }

    private long getTime() {
        return mTime + SystemClock.uptimeMillis() - mStartTime;
    }

    private void enterDigit(int digit) {
        Cell cell = mBoardView.getSelectedCell();
        if (cell == null) {
            return;
        }
        cell.setValue(digit);
        mBoardView.invalidate();
        // The check runs after every entry, clearing included, since any entry can be the one that
        // completes the grid.
        if (mCells.isSolved()) {
            mHandler.removeCallbacks(mTimeUpdater);
            mTime = getTime();
            mSolved = true;
            mTimeView.setText(mGameTimeFormatter.format(mTime));
            mBoardView.setReadOnly(true);
            // The final time is saved once here; setting mSolved makes onPause save nothing more.
            mDatabase.updateSudoku(mSudokuID, STATE_SOLVED, mTime, mCells.serialize());
            Toast.makeText(this, R.string.puzzle_solved, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
