/*
 * Shows SearchItem entries as rows with a name and a country code and returns the tapped row to
 * the hosting Activity as its result. It keeps the full list plus the list currently shown. The
 * Filter builds a case-insensitive name match in performFiltering and publishes it by replacing
 * the shown list, which refreshes the rows. Until a filter runs, both references point to the list
 * passed in.
 */
package com.app.sudokuplay.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.sudokuplay.R;
import com.app.sudokuplay.bean.SearchItem;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder>
        implements Filterable {

    /**
     * Full list that every filter pass searches; it is only set in the constructor.
     */
    private ArrayList<SearchItem> mArrayList;
    /**
     * The list that is shown and counted. It starts as the same object as mArrayList, and each
     * filter result replaces it.
     */
    private ArrayList<SearchItem> mFilteredList;
    private Activity activity;

    public SearchAdapter(ArrayList<SearchItem> arrayList, Activity activity) {
        mArrayList = arrayList;
        mFilteredList = arrayList;
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        viewHolder.tv_name.setText(mFilteredList.get(i).getName());
        viewHolder.tvCountryCode.setText(mFilteredList.get(i).getCountryCode());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the Intent that started this activity, adds the chosen name and code,
                // sets it as the result with result code 102 and closes the activity.
                Intent intent = activity.getIntent();
                // Values come from the row's TextViews, which hold what the last bind set for this
                // holder's item.
                intent.putExtra("countryName", viewHolder.tv_name.getText().toString());
                intent.putExtra("countryCode", viewHolder.tvCountryCode.getText().toString());
                activity.setResult(102, intent);
               activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list given to the constructor must be non-null.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                ArrayList<SearchItem> filteredList;

                // An empty query gives back the full list itself, not a copy, so every row shows
                // again.
                if (charString.isEmpty()) {

                    // performFiltering runs on a background thread, so it only builds the result;
                    // publishResults assigns mFilteredList on the UI thread.
                    filteredList = mArrayList;
                } else {

                    filteredList = new ArrayList<>();

                    for (SearchItem searchItem : mArrayList) {

                        // Only the name is matched, as a substring after lowercasing both sides:
                        // query "IND" matches "India" and "Indonesia", but a country code never
                        // matches.
                        if (searchItem.getName().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(searchItem);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // performFiltering always puts an ArrayList<SearchItem> in values, and this
                // unchecked cast depends on that.
                mFilteredList = (ArrayList<SearchItem>) filterResults.values;
                // The whole list is redrawn because the filtered rows can differ from the previous
                // ones anywhere.
                notifyDataSetChanged();
            }
        };
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name, tvCountryCode;

        public ViewHolder(View view) {
            super(view);

            tv_name = (TextView)view.findViewById(R.id.tv_name);
            tvCountryCode=(TextView)view.findViewById(R.id.tvCountryCode);
        }
    }
}
