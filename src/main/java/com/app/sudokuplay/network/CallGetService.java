/*
 * Fetches a URL with an HTTPS GET and returns the response body as a single string.
 */
package com.app.sudokuplay.network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class CallGetService {

	public static String getCall(String url) {
		String jsonStr = "";
		try {
			URL urlObject = new URL(url);
			HttpsURLConnection urlConnection = (HttpsURLConnection) urlObject
					.openConnection();
			InputStream inputStream = urlConnection.getInputStream();
			InputStreamReader inputStreamReader = new InputStreamReader(
					inputStream);
			BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader);
			String line;
			// Lines are appended without separators, so the body's line breaks are lost.
			while ((line = bufferedReader.readLine()) != null) {
				jsonStr += line;
			}
			inputStreamReader.close();
			bufferedReader.close();
		} catch (Exception ex) {
			// Any failure, including a non-HTTPS URL failing the cast, yields whatever was read so
			// far, usually an empty string.
			ex.printStackTrace();
		}
		return jsonStr;
	}
	
}
