/*
 * Maps each element of the response's "data" array to a DailyResultList. The fields come from JSON
 * keys that match the setter names, except "today", which is stored through setId.
 */
package com.app.sudokuplay.parsers;

import com.app.sudokuplay.bean.DailyResultList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyResultParser {

    private String json;

    public DailyResultParser(String json) {
        super();
        this.json = json;
    }

    /**
     * Every key is required, because getString throws when one is absent. That aborts the loop and
     * returns only the rows parsed before it. Unparsable JSON or no data array gives an empty
     * list, never null.
     */
    public ArrayList<DailyResultList> parse() {

        ArrayList<DailyResultList> data1 = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                DailyResultList list = new DailyResultList();
                list.setSudokuID(obj.getString("sudokuID"));
                list.setTvSecondRank(obj.getString("tvSecondRank"));
                list.setImgProfilePic2(obj.getString("imgProfilePic2"));
                list.setTvTime2(obj.getString("tvTime2"));
                list.setImgProfilePic1(obj.getString("imgProfilePic1"));
                list.setTvName1(obj.getString("tvName1"));
                list.setTvTime1(obj.getString("tvTime1"));
                list.setImgProfilePic3(obj.getString("imgProfilePic3"));
                list.setTvName3(obj.getString("tvName3"));
                list.setTvTime3(obj.getString("tvTime3"));
                // The "today" value becomes the row's id.
                list.setId(obj.getString("today"));
                data1.add(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data1;
    }

}
