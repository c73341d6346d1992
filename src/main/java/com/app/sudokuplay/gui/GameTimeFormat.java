package com.app.sudokuplay.gui;

import java.util.Locale;

/**
 * Formats a game time given in milliseconds as mm:ss.
 */
public class GameTimeFormat {

    public String format(long time) {
        long seconds = time / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
