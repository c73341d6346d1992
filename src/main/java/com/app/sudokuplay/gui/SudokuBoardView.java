/*
 * Holds the CellCollection given to setCells and keeps the selection as a row and a column, with
 * row -1 meaning none. onMeasure makes the view square so each cell is width/9 on a side. onDraw
 * paints the selection, the digits and the grid lines in that order, and onTouchEvent maps a press
 * to a cell. The owner changes values through getSelectedCell and then calls invalidate.
 */
package com.app.sudokuplay.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.sudokuplay.game.Cell;
import com.app.sudokuplay.game.CellCollection;

/**
 * Draws a square 9x9 board with its 3x3 boxes: given digits in black, entered digits in blue and
 * the selected cell shaded. Unless read-only, a touch selects an editable cell.
 */
public class SudokuBoardView extends View {

    private static final int SIZE = CellCollection.SUDOKU_SIZE;

    private CellCollection mCells;
    private boolean mReadOnly;
    /**
     * Only the row marks "no selection"; the column is read only while the row is 0 or more.
     */
    private int mSelectedRow = -1;
    private int mSelectedCol = -1;
    private final Paint mLinePaint = new Paint();
    private final Paint mGivenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEnteredPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint();

    public SudokuBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.BLACK);
        mGivenPaint.setColor(Color.BLACK);
        mGivenPaint.setTextAlign(Paint.Align.CENTER);
        mEnteredPaint.setColor(Color.rgb(21, 101, 192));
        mEnteredPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setColor(Color.rgb(255, 236, 179));
        setBackgroundColor(Color.WHITE);
    }

    public void setCells(CellCollection cells) {
        mCells = cells;
        invalidate();
    }

    public void setReadOnly(boolean readOnly) {
        mReadOnly = readOnly;
        // Clearing the selection makes getSelectedCell return null, so a read-only board takes no
        // more entries.
        mSelectedRow = -1;
        invalidate();
    }

    /**
     * The cell the player selected, or null when none is.
     */
    public Cell getSelectedCell() {
        return mSelectedRow < 0 ? null : mCells.getCells()[mSelectedRow][mSelectedCol];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height copies the width, so the board is as tall as it is wide whatever height the
        // layout offers.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellSize = getWidth() / (float) SIZE;
        // The selection is painted first so the digits and grid lines stay visible over it.
        if (mSelectedRow >= 0) {
            canvas.drawRect(mSelectedCol * cellSize, mSelectedRow * cellSize,
                    (mSelectedCol + 1) * cellSize, (mSelectedRow + 1) * cellSize, mSelectedPaint);
        }
        mGivenPaint.setTextSize(cellSize * 0.7f);
        mEnteredPaint.setTextSize(cellSize * 0.7f);
        // With no cells set yet, only the empty grid is drawn.
        for (int row = 0; mCells != null && row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                Cell cell = mCells.getCells()[row][col];
                if (cell.getValue() != 0) {
                    // Digits are centred across the cell, with the baseline three quarters of the
                    // way down. On a 900 px board each cell is 100 px, so the digit at row 2,
                    // column 4 is drawn at x 450, y 275 in 70 px text.
                    canvas.drawText(String.valueOf(cell.getValue()), (col + 0.5f) * cellSize,
                            (row + 0.75f) * cellSize, cell.isEditable() ? mEnteredPaint : mGivenPaint);
                }
            }
        }
        for (int i = 0; i <= SIZE; i++) {
            mLinePaint.setStrokeWidth(i % 3 == 0 ? 3 : 1);
            canvas.drawLine(i * cellSize, 0, i * cellSize, getHeight(), mLinePaint);
            canvas.drawLine(0, i * cellSize, getWidth(), i * cellSize, mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mReadOnly || mCells == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press at y 450 on a 900 px board gives row 450*9/900 = 4.
            int row = (int) (event.getY() * SIZE / getHeight());
            int col = (int) (event.getX() * SIZE / getWidth());
            // Presses on given cells or outside the board keep the old selection.
            if (row >= 0 && row < SIZE && col >= 0 && col < SIZE && mCells.getCells()[row][col].isEditable()) {
                mSelectedRow = row;
                mSelectedCol = col;
                invalidate();
            }
        }
        // Returning true claims the whole gesture for this view while it is editable.
        return true;
    }
}
