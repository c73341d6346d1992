/*
 * Serializable holder for one daily ranking entry: sudoku and folder ids, the time taken, a player
 * name, a profile URL and a date, all kept as strings. Each field starts as an empty string, so a
 * getter returns "" rather than null until a setter stores null. Setters store values as given,
 * with no checks.
 */
package com.app.sudokuplay.bean;

import java.io.Serializable;

public class DailyRankList implements Serializable
{
    private String sudokuID = "";
    private String folderID = "";
    /**
     * Time taken is held as text, and no unit or format is enforced here.
     */
    private String timetaken = "";
    private String name = "";
    private String profileUrl = "";
    /**
     * This field's name starts with a capital letter; its accessors are getSudokudate and
     * setSudokudate.
     */
    private String Sudokudate = "";

    public String getSudokuID()
    {
        return sudokuID;
    }

    public void setSudokuID(String sudokuID)
    {
        this.sudokuID = sudokuID;
    }

    public String getFolderID()
    {
        return folderID;
    }

    public void setFolderID(String folderID)
    {
        this.folderID = folderID;
    }

    public String getTimetaken()
    {
        return timetaken;
    }

    public void setTimetaken(String timetaken)
    {
        this.timetaken = timetaken;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getSudokudate() {
        return Sudokudate;
    }

    public void setSudokudate(String sudokudate) {
        Sudokudate = sudokudate;
    }
}
