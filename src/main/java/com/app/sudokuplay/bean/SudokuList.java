/*
 * Serializable holder for one puzzle row: folder and sudoku ids, a name, the puzzle data text, a
 * state and the time taken, all as strings. Each field defaults to an empty string.
 */
package com.app.sudokuplay.bean;

import java.io.Serializable;

public class SudokuList implements Serializable
{
    private String folderID = "";
    private String sudokuID = "";
    private String sudokuName = "";
    /**
     * DatabaseManager.insertCategory writes sudokuID as _id, folderID as folder_id and data as the
     * data column. It does not write sudokuName, state or timetaken.
     */
    private String data = "";
    private String state = "";
    private String timetaken = "";

    public String getTimetaken()
    {
        return timetaken;
    }

    public void setTimetaken(String timetaken)
    {
        this.timetaken = timetaken;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public String getFolderID()
    {
        return folderID;
    }

    public void setFolderID(String folderID)
    {
        this.folderID = folderID;
    }

    public String getSudokuID()
    {
        return sudokuID;
    }

    public void setSudokuID(String sudokuID)
    {
        this.sudokuID = sudokuID;
    }

    public String getSudokuName()
    {
        return sudokuName;
    }

    public void setSudokuName(String sudokuName)
    {
        this.sudokuName = sudokuName;
    }

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }
}
