/*
 * Shows the Sudoku puzzles of one difficulty folder in a two-column grid, with the folder chosen
 * by an intent extra. onCreate reads the folder ID, sets the matching title, loads the puzzles
 * from SudokuDatabase and hands that list to SudokuPlayAdapter. The load-more callback shows a
 * loading row for a while; the list already holds every puzzle of the folder.
 */
package com.app.sudokuplay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.app.sudokuplay.R;
import com.app.sudokuplay.adapter.OnLoadMoreListener;
import com.app.sudokuplay.adapter.SudokuPlayAdapter;
import com.app.sudokuplay.bean.SudokuList;
import com.app.sudokuplay.db.SudokuDatabase;
import com.app.sudokuplay.utils.AndroidUtils;

import java.util.ArrayList;

public class SudokuListActivity extends AppCompatActivity {

	/**
	 * Intent key for the folder ID. When it is missing the ID is 0, which matches none of the
	 * titles 1–4, so the default title stays.
	 */
	public static final String EXTRA_FOLDER_ID = "folder_id";

	private long mFolderID;
	ArrayList<SudokuList> datamodel;
SudokuDatabase mDatabase;
	RecyclerView recyclerView;
private LinearLayoutManager mManager;
protected Handler handler;
	SudokuPlayAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidUtils.setThemeFromPreferences(this);
		setContentView(R.layout.sudoku_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		datamodel= new ArrayList<>();
		recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
		handler=new Handler();
		recyclerView.setHasFixedSize(true);
	// A GridLayoutManager is a LinearLayoutManager subclass, so it fits this field; it gives two
	// columns.
	mManager = new GridLayoutManager(SudokuListActivity.this,2);
	mDatabase=new SudokuDatabase(this);
		mFolderID = getIntent().getLongExtra(EXTRA_FOLDER_ID, 0);
		if(mFolderID==1)
		{
			getSupportActionBar().setTitle(R.string.easy_sudoku_list);
		}else if(mFolderID==2)
		{
			getSupportActionBar().setTitle(R.string.medium_sudoku_list);
		}else if(mFolderID==3)
		{
			getSupportActionBar().setTitle(R.string.hard_sudoku_list);
		}else if(mFolderID==4)
		{
			getSupportActionBar().setTitle(R.string.extreme_sudoku_list);
		}
		// Replaces the empty list made above. The adapter receives this same list object, so later
		// edits in onLoadMore reach it directly.
		datamodel = mDatabase.getdata(mFolderID);
		recyclerView.setLayoutManager(mManager);
		adapter = new SudokuPlayAdapter(SudokuListActivity.this, datamodel, recyclerView);
		recyclerView.setAdapter(adapter);
		adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Only shows the loading row while the list has at most 10 entries; longer lists
				// show the toast instead.
				if (datamodel.size() <= 10) {
					datamodel.add(null);
					adapter.notifyItemInserted(datamodel.size() - 1);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							// Drops the null entry added before the delay. After removal, the list
							// size equals that entry's former index.
							datamodel.remove(datamodel.size() - 1);
							adapter.notifyItemRemoved(datamodel.size());

							// getdata returned every row of the folder: there are no more rows to
							// add, so setLoaded is not called and no further load starts.
							adapter.notifyDataSetChanged();
						}
					}, 5000);

				} else {
					Toast.makeText(SudokuListActivity.this, "Loading data completed", Toast.LENGTH_SHORT).show();
				}
			}
		});
		recyclerView.setItemAnimator(new DefaultItemAnimator());
}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from the play screen: shows the state and time that it saved.
		datamodel.clear();
		datamodel.addAll(mDatabase.getdata(mFolderID));
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home (up) button closes the activity; every other item goes to the superclass.
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		finish();
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
