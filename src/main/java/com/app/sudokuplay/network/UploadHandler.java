/*
 * Follows the same request flow as RequestHandler, but delivers the result through
 * AsyncProfileTask.onTaskCompleteProfile. onPreExecute shows the AppUtility dialog when
 * showProgress is set, and onPostExecute dismisses it before the callback runs. execute expects
 * (url, query, Boolean): true posts the query via HandleNetwork, and false does an HTTPS GET of
 * url via CallGetService.
 */
package com.app.sudokuplay.network;

import android.content.Context;
import android.os.AsyncTask;

import com.app.sudokuplay.util.AppUtility;

public class UploadHandler extends AsyncTask<Object, Void, String> {

    private Context context = null;

    private boolean showProgress = true;

    private AsyncProfileTask<String> callback;

    public UploadHandler(Context context, AsyncProfileTask<String> cb, boolean flag) {
        this.context = context;
        this.callback = cb;
        this.showProgress = flag;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.showProgress) {
            AppUtility.showDialog(context);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected String doInBackground(Object... params) {
        // params must have three entries with a non-null Boolean third, or this throws on the
        // worker thread.
        boolean flag = (Boolean) params[2];
        if (flag) {
            return HandleNetwork.getURL((String) params[0], context, (String) params[1]);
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
        
        // The match ignores case. The callback still runs afterwards, receiving "timeout" here, or
        // an empty string after other failures.
        if (result != null && result.equalsIgnoreCase("timeout")) {
            AppUtility.showMessage(context, "Connection Timeout!");
        }
        this.callback.onTaskCompleteProfile(result);
    }
}
