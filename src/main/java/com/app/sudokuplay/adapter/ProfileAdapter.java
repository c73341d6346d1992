/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.app.sudokuplay.adapter;

public class ProfileAdapter {
}
