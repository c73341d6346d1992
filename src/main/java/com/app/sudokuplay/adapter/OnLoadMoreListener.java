/*
 * Callback SudokuPlayAdapter fires when scrolling nears the list's end.
 */
package com.app.sudokuplay.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
