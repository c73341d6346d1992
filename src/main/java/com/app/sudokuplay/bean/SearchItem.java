package com.app.sudokuplay.bean;

/**
 * One country of the country picker: its name and its dialling code.
 */
public class SearchItem {

    private String name;
    private String countryCode;

    public SearchItem(String name, String countryCode) {
        this.name = name;
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
