/*
 * Converts a {"data":[...]} response into one SudokuList per array element, copying sudokuID,
 * timetaken, data, sudokuName, status and folderID.
 */
package com.app.sudokuplay.parsers;

import com.app.sudokuplay.bean.SudokuList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SudokuParser {

    private String json;

    public SudokuParser(String json) {
        super();
        this.json = json;
    }

    /**
     * Never returns null, and parse failures give an empty list. If element i lacks a key,
     * elements 0 to i-1 are kept.
     */
    public ArrayList<SudokuList> parse() {

        ArrayList<SudokuList> data1 = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                SudokuList list = new SudokuList();
                list.setSudokuID(obj.getString("sudokuID"));
                list.setTimetaken(obj.getString("timetaken"));
                list.setData(obj.getString("data"));
                list.setSudokuName(obj.getString("sudokuName"));
                // The JSON key "status" is stored through setState.
                list.setState(obj.getString("status"));
                list.setFolderID(obj.getString("folderID"));
                data1.add(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data1;
    }

}
