/*
 * Turns a {"data":[...]} response into DailyRankList rows, copying each element's name, duration
 * and profileUrl.
 */
package com.app.sudokuplay.parsers;

import com.app.sudokuplay.bean.DailyRankList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyRankParser {

    private String json;

    public DailyRankParser(String json) {
        super();
        this.json = json;
    }

    /**
     * Never returns null. Bad JSON or a missing data array gives an empty list, and an element
     * missing a key stops the loop, keeping only the earlier rows.
     */
    public ArrayList<DailyRankList> parse() {

        ArrayList<DailyRankList> data1 = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                DailyRankList list = new DailyRankList();
                list.setName(obj.getString("name"));
                // The JSON key "duration" fills the timetaken property.
                list.setTimetaken(obj.getString("duration"));
                list.setProfileUrl(obj.getString("profileUrl"));
                data1.add(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data1;
    }

}
