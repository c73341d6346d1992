/*
 * Serializable holder for one daily result, with a sudoku id, a championship name and a separate
 * id. It also holds profile picture, name and time strings for three numbered slots. Every value
 * is a string, with no parsing or validation. Each field starts as an empty string, so an instance
 * read back before any setter runs gives "" rather than null.
 */
package com.app.sudokuplay.bean;

import java.io.Serializable;

public class DailyResultList implements Serializable {

    /**
     * Setters store what they are given, so null only appears here if a caller passes it in.
     */
    private String sudokuID = "";
    private String championshipName = "";
    /**
     * Slot 2 has tvSecondRank, imgProfilePic2 and tvTime2. Slots 1 and 3 each have a tvName, an
     * imgProfilePic and a tvTime field instead.
     */
    private String tvSecondRank = "";
    private String imgProfilePic2 = "";
    private String tvTime2 = "";
    private String imgProfilePic1 = "";
    private String tvName1 = "";
    private String tvTime1 = "";
    private String imgProfilePic3 = "";
    private String tvName3 = "";
    private String tvTime3 = "";
    /**
     * id and sudokuID are independent strings; nothing in this class ties one to the other.
     */
    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSudokuID() {
        return sudokuID;
    }

    public void setSudokuID(String sudokuID) {
        this.sudokuID = sudokuID;
    }

    public String getChampionshipName() {
        return championshipName;
    }

    public void setChampionshipName(String championshipName) {
        this.championshipName = championshipName;
    }

    public String getTvSecondRank() {
        return tvSecondRank;
    }

    public void setTvSecondRank(String tvSecondRank) {
        this.tvSecondRank = tvSecondRank;
    }

    public String getImgProfilePic2() {
        return imgProfilePic2;
    }

    public void setImgProfilePic2(String imgProfilePic2) {
        this.imgProfilePic2 = imgProfilePic2;
    }

    public String getTvTime2() {
        return tvTime2;
    }

    public void setTvTime2(String tvTime2) {
        this.tvTime2 = tvTime2;
    }

    public String getImgProfilePic1() {
        return imgProfilePic1;
    }

    public void setImgProfilePic1(String imgProfilePic1) {
        this.imgProfilePic1 = imgProfilePic1;
    }

    public String getTvName1() {
        return tvName1;
    }

    public void setTvName1(String tvName1) {
        this.tvName1 = tvName1;
    }

    public String getTvTime1() {
        return tvTime1;
    }

    public void setTvTime1(String tvTime1) {
        this.tvTime1 = tvTime1;
    }

    public String getImgProfilePic3() {
        return imgProfilePic3;
    }

    public void setImgProfilePic3(String imgProfilePic3) {
        this.imgProfilePic3 = imgProfilePic3;
    }

    public String getTvName3() {
        return tvName3;
    }

    public void setTvName3(String tvName3) {
        this.tvName3 = tvName3;
    }

    public String getTvTime3() {
        return tvTime3;
    }

    public void setTvTime3(String tvTime3) {
        this.tvTime3 = tvTime3;
    }
}
