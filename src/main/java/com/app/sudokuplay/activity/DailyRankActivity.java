/*
 * Shows the ranking for one sudoku game fetched from the server. onCreate puts a custom action bar
 * in place, shows a blocking progress spinner and sends a JSON request through RequestHandler.
 * This activity is passed as the completion listener. onTaskComplete later receives the raw
 * response, removes the spinner and fills a RecyclerView with DailyRankParser's list. It also
 * writes the user's own position into the action bar view. Back and up both just finish the
 * screen.
 */
package com.app.sudokuplay.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.sudokuplay.R;
import com.app.sudokuplay.adapter.DailyRankAdapter;
import com.app.sudokuplay.bean.DailyRankList;
import com.app.sudokuplay.network.AsyncTaskCompleteListener;
import com.app.sudokuplay.network.RequestHandler;
import com.app.sudokuplay.parsers.DailyRankParser;
import com.app.sudokuplay.utils.AndroidUtils;
import com.crashlytics.android.Crashlytics;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Activity for displaying Rank on Daily Updating
 */
public class DailyRankActivity extends AppCompatActivity implements
                                                         AsyncTaskCompleteListener<String> {
    /**
     * Intent extra key under which callers pass the game id as a long. If it is missing, the id
     * read below is 0 and 0 is sent as sID.
     */
    public static final String EXTRA_DAILY_ID = "sudoku_id";

    /**
     * The spinner is created in onCreate and dismissed in onTaskComplete, so the callback assumes
     * onCreate already ran.
     */
    KProgressHUD hud;
    private ArrayList<DailyRankList> data;
    private long mSudokuGameID;
    private TextView position;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        AndroidUtils.setThemeFromPreferences(this);
        setContentView(R.layout.daily_rank);
        Fabric.with(this, new Crashlytics());
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // The custom action bar view fills the bar, centred. It supplies the back button and the
        // rank_position text set after the response.
        android.support.v7.app.ActionBar.LayoutParams params = new android.support.v7.app.ActionBar.LayoutParams(
                android.support.v7.app.ActionBar.LayoutParams.FILL_PARENT,
                android.support.v7.app.ActionBar.LayoutParams.FILL_PARENT,
                Gravity.CENTER);
        View customNav = getLayoutInflater().inflate(R.layout.rank_row, null);
        getSupportActionBar().setCustomView(customNav, params);

        back= (ImageView) customNav.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DailyRankActivity.this.onBackPressed();
                finish();
            }
        });
        position=(TextView)customNav.findViewById(R.id.rank_position);

        mSudokuGameID= getIntent().getLongExtra(EXTRA_DAILY_ID, 0);

        getSupportActionBar().setTitle("Results");
        // Not cancellable, so the user cannot dismiss it. It stays until onTaskComplete dismisses
        // it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("Please Wait!!")
                .setCancellable(false)
                .setWindowColor(getResources().getColor(R.color.blue))
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        try {
            mSudokuGameID= getIntent().getLongExtra(EXTRA_DAILY_ID, 0);
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

            // Request body, e.g. {"request":"getDailyRank","sID":42,"user_id":"7"}.
            JSONObject param = new JSONObject();
            param.put("request", "getDailyRank");
            param.put("sID", mSudokuGameID);
            // The user id comes from the default preferences under "id", falling back to "0" when
            // none is stored.
            param.put("user_id", "" + pref.getString("id", "0"));
            RequestHandler requestHandler = new RequestHandler(getApplicationContext(), this, false);
            requestHandler.execute("", param.toString(), true);

        } catch(Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onTaskComplete(String responseData) {
        // The spinner is dismissed before any parsing, so a malformed response cannot leave it on
        // screen.
        hud.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(responseData);

            // A response without "status" throws JSONException. The handler below catches it, so
            // neither a list nor a toast appears.
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                DailyRankParser parser = new DailyRankParser(responseData);
                ArrayList<DailyRankList> rankList = parser.parse();
                RecyclerView dailyRecyclerView = (RecyclerView) findViewById(R.id.daily_view);
                // "YourPosition" is read after the parser has run. If the key is missing, the
                // exception skips attaching the list, and the screen stays empty.
                position.setText(jsonObject.getString("YourPosition"));
                dailyRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                dailyRecyclerView.setAdapter(new DailyRankAdapter(getApplicationContext(), rankList));
                dailyRecyclerView.setHasFixedSize(true);
            }
            else{
                // Any status other than "success", compared ignoring case, is treated as "nobody
                // has finished this game".
                Toast.makeText(getApplicationContext(),"No One Completed this game yet",Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here, closing the screen. Other items go to the default
        // handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

  }
