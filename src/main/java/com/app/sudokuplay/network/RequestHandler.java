/*
 * Runs one HTTP request off the UI thread and passes the response text to an
 * AsyncTaskCompleteListener. When showProgress is set, the AppUtility dialog shows from
 * onPreExecute until onPostExecute dismisses it. execute takes (first, query, Boolean): true POSTs
 * the query through HandleNetwork, and false does a GET of first through CallGetService.
 */
package com.app.sudokuplay.network;

import android.content.Context;
import android.os.AsyncTask;

import com.app.sudokuplay.util.AppUtility;

public class RequestHandler extends AsyncTask<Object, Void, String> {

	private Context context = null;
	private boolean showProgress = true;
	private AsyncTaskCompleteListener<String> callback;

	public RequestHandler(Context context,
			AsyncTaskCompleteListener<String> cb, boolean flag) {
		this.context = context;
		this.callback = cb;
		this.showProgress = flag;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPreExecute() {
		super.onPreExecute();	
		if (this.showProgress) {
			AppUtility.showDialog(context);
		}
	}

	@Override
	protected String doInBackground(Object... params) {		
		// params needs at least three entries, with a non-null Boolean third, or this throws.
		boolean flag = (Boolean) params[2];
		if (flag) {
			return HandleNetwork.getURL((String) params[0], context,
					(String) params[1]);
		} else {
			return CallGetService.getCall((String) params[0]);
		}			
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (this.showProgress) {
			AppUtility.dismiss();
		}
		// The callback still receives "timeout" after the message, so listeners must handle that
		// string.
		if (result != null && result.equalsIgnoreCase("timeout")) {
			AppUtility.showMessage(context, "Connection Timeout!");			
		}
		this.callback.onTaskComplete(result);
	}
}
