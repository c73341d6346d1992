/*
 * Lists countries with their dialling codes in a scrolling RecyclerView. Two parallel lists, names
 * and codes, are filled in onCreate and zipped by index into SearchItem objects. SearchAdapter
 * then renders those items. The action bar's up arrow and the back key both just close the screen.
 */
package com.app.sudokuplay.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import com.app.sudokuplay.R;
import com.app.sudokuplay.adapter.SearchAdapter;
import com.app.sudokuplay.bean.SearchItem;
import com.app.sudokuplay.utils.AndroidUtils;

import java.util.ArrayList;

public class CountryActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private ArrayList<SearchItem> mArrayList;
    private SearchAdapter adapter;
    /**
     * Both lists are paired by position. countryCode.get(i) must be the code for
     * countryName.get(i).
     */
    private ArrayList<String> countryCode = new ArrayList<>();
    private ArrayList<String> countryName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        AndroidUtils.setThemeFromPreferences(this);
        setContentView(R.layout.activity_search);

        // Shows the up arrow. Its tap arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mArrayList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // Tells RecyclerView that item changes do not resize the list view, so it can skip extra
        // layout passes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Order matters here. Each name's index must match its code's index below. Repeated names
        // become separate rows.
        countryName.add("India");
        countryName.add("USA");
        countryName.add("Canada");
        countryName.add("Japan");
        countryName.add("Australia");
        countryName.add("Germany");
        countryName.add("Italy");
        countryName.add("New Zealand");
        countryName.add("Switzerland");
        countryName.add("England");
        countryName.add("Afghanistan");
        countryName.add("Albania");
        countryName.add("Algeria");
        countryName.add("American Samoa");
        countryName.add("Andorra");
        countryName.add("Angola");
        countryName.add("Australia");
        countryName.add("Bahamas");
        countryName.add("Bahrain");
        countryName.add("Bangladesh");
        countryName.add("Bhutan");
        countryName.add("Brazil");
        countryName.add("Cayman Islands");
        countryName.add("China");
        countryName.add("France");
        countryName.add("Germany");
        countryName.add("Greenland");
        countryName.add("Hong Kong");
        countryName.add("Iceland");
        countryName.add("Indonesia");
        countryName.add("Iran");
        countryName.add("Iraq");
        countryName.add("Ireland");
        countryName.add("Italy");
        countryName.add("Jamaica");
        countryName.add("Japan");
        countryName.add("Kenya");
        countryName.add("Lebanon");
        countryName.add("Malaysia");
        countryName.add("Nepal");
        countryName.add("Netherlands");

        // 41 codes for 41 names in the same order. For example, index 0 pairs "India" with "+91"
        // and index 13 pairs "American Samoa" with "+1684".
        countryCode.add("+91");
        countryCode.add("+1");
        countryCode.add("+1");
        countryCode.add("+81");
        countryCode.add("+61");
        countryCode.add("+49");
        countryCode.add("+39");
        countryCode.add("+64");
        countryCode.add("+41");
        countryCode.add("+44");
        countryCode.add("+93");
        countryCode.add("+355");
        countryCode.add("+213");
        countryCode.add("+1684");
        countryCode.add("+376");
        countryCode.add("+244");
        countryCode.add("+61");
        countryCode.add("+1242");
        countryCode.add("+973");
        countryCode.add("+880");
        countryCode.add("+975");
        countryCode.add("+55");
        countryCode.add("+1345");
        countryCode.add("+86");
        countryCode.add("+33");
        countryCode.add("+49");
        countryCode.add("+299");
        countryCode.add("+852");
        countryCode.add("+354");
        countryCode.add("+62");
        countryCode.add("+98");
        countryCode.add("+964");
        countryCode.add("+353");
        countryCode.add("+39");
        countryCode.add("+1876");
        countryCode.add("+81");
        countryCode.add("+254");
        countryCode.add("+961");
        countryCode.add("+60");
        countryCode.add("+977");
        countryCode.add("+31");

        // The loop runs to countryName.size() and indexes countryCode directly. Adding a name
        // without a code throws IndexOutOfBoundsException, while an extra code is silently
        // ignored.
        for (int i = 0 ; i < countryName.size() ;i++) {
            mArrayList.add(new SearchItem(countryName.get(i),countryCode.get(i)));
        }

        // The adapter receives the finished list only after every item has been added.
        adapter = new SearchAdapter(mArrayList, CountryActivity.this);
        mRecyclerView.setAdapter(adapter);
        // The search field narrows the rows through the adapter's name filter.
        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is consumed here, returning true. Other items fall through to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
