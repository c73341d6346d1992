/*
 * Collects a name, a mobile number and a country code, then sends them as one login request. The
 * answer comes back to onTaskComplete, because this activity is its own listener. The country code
 * text view works as a button: tapping it opens CountryActivity, and onActivityResult copies the
 * chosen code back, so the request sends whatever that view shows at the time. A success answer
 * closes the screen; any other status leaves it open with the server's message.
 */
package com.app.sudokuplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.sudokuplay.R;
import com.app.sudokuplay.network.AsyncTaskCompleteListener;
import com.app.sudokuplay.network.RequestHandler;
import com.app.sudokuplay.util.AppUtility;
import com.app.sudokuplay.utils.AndroidUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the player in through the game server with a name, a country code picked in
 * CountryActivity and a mobile number. On success the default preferences hold isLogin and the
 * player's id.
 */
public class LoginActivity extends AppCompatActivity implements AsyncTaskCompleteListener<String> {

    /**
     * Request code that lets onActivityResult tell the country picker's answer apart from other
     * results.
     */
    private static final int REQUEST_COUNTRY = 101;

    private EditText etName, etMobile;
    private TextView tvCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.setThemeFromPreferences(this);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etName = (EditText) findViewById(R.id.etName);
        etMobile = (EditText) findViewById(R.id.etMobile);
        tvCountryCode = (TextView) findViewById(R.id.tvCountryCode);
        tvCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(LoginActivity.this, CountryActivity.class), REQUEST_COUNTRY);
            }
        });
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    JSONObject param = new JSONObject();
                    // All four fields go as strings in one JSON object with the keys request,
                    // name, mobile and country_code.
                    param.put("request", "login");
                    param.put("name", etName.getText().toString());
                    param.put("mobile", etMobile.getText().toString());
                    param.put("country_code", tvCountryCode.getText().toString());
                    new RequestHandler(LoginActivity.this, LoginActivity.this, true).execute("", param.toString(), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CountryActivity answers with result code 102.
        if (requestCode == REQUEST_COUNTRY && resultCode == 102) {
            tvCountryCode.setText(data.getStringExtra("countryCode"));
        }
    }

    @Override
    public void onTaskComplete(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The status is compared ignoring case, so "Success" also counts. A missing status or
            // id throws JSONException, which is printed and leaves the screen as it was.
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                // apply() updates the preferences in memory at once and writes them to disk in the
                // background.
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean("isLogin", true)
                        .putString("id", jsonObject.getString("id"))
                        .apply();
                finish();
            } else {
                // optString gives an empty text when the answer has no message.
                AppUtility.showMessage(this, jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
