/*
 * POSTs a prepared query string to api.php under AppConstants.BASE_URL and returns the response
 * body as one string. Timeouts and unresolvable hosts come back as the literal string "timeout",
 * which RequestHandler and UploadHandler check for. Other errors return whatever text was read
 * before the failure. getQuery builds a key=value&key=value string from a map.
 */
package com.app.sudokuplay.network;

import android.content.Context;

import com.app.sudokuplay.util.AppConstants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

public class HandleNetwork {

	/**
	 * Pair order follows HashMap iteration, which is unspecified: {a=1,b=2} may give "a=1&b=2" or
	 * "b=2&a=1". Keys and values are appended as they are, without URL-encoding. A null value
	 * becomes "null", and an empty map gives "".
	 */
	private static String getQuery(HashMap<String, String> requestParams)
			throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for (String key : requestParams.keySet()) {
			if (first) {
				first = false;
			} else {
				result.append("&");
			}
			result.append(key);
			result.append("=");
			result.append(requestParams.get(key));
		}
		return result.toString();
	}

	public static String getURL(String servlet, Context context, String query) {
		String jsonStr = "";
		try {
			URL urlObject = new URL(AppConstants.BASE_URL + "api.php");
			HttpURLConnection urlConnection = (HttpURLConnection) urlObject
					.openConnection();
			// Output must be enabled before getOutputStream so a request body can be written.
			urlConnection.setDoOutput(true);
			// These are 30 seconds to connect and 30 seconds for each read. Exceeding either
			// throws SocketTimeoutException, which becomes "timeout" below.
			urlConnection.setConnectTimeout(30 * 1000);
			urlConnection.setReadTimeout(30 * 1000);
			urlConnection.setRequestMethod("POST");
			OutputStream outputStream = urlConnection.getOutputStream();
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					outputStream);
			outputStreamWriter.write(query);
			outputStreamWriter.flush();
			// The body is flushed and closed before getInputStream, which sends the request and
			// waits for the reply.
			outputStreamWriter.close();
			InputStream inputStream = urlConnection.getInputStream();
			InputStreamReader inputStreamReader = new InputStreamReader(
					inputStream);
			BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader);
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				jsonStr += line;
			}
			inputStreamReader.close();
			bufferedReader.close();
		} catch (SocketTimeoutException socketException) {
			// Callers show "Connection Timeout!" when they receive this exact string.
			return "timeout";
		} catch (UnknownHostException unknownException) {
			// An unknown host is reported the same way as a timeout.
			return "timeout";
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonStr;
	}

}
