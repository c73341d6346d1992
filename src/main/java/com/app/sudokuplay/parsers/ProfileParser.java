/*
 * Wraps a JSON response string, stored by the constructor in a private field.
 */
package com.app.sudokuplay.parsers;

public class ProfileParser {

    private String json;

    public ProfileParser(String json) {
        this.json = json;
    }
}
