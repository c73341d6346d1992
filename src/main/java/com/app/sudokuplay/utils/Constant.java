/*
 * String keys that name notification topics and a notification's title and body fields.
 */
package com.app.sudokuplay.utils;

public class Constant {
    //notification
    public static final String NEWS_TOPIC = "News";
    public static final String ANNOUNCEMENT_TOPIC = "Announcement";
    public static final String NOTIF_TITLE = "Title";
    public static final String NOTIF_BODY = "Body";
}
