/*
 * Mutable static app-wide values: a base web address and an ad counter starting at zero.
 */
package com.app.sudokuplay.util;

public class AppConstants {
	
	public static String BASE_URL = "http://games.example/sudokuplay/";
	public static int AD_COUNT = 0;

}
