/*
 * A Preference whose row is inflated from preference_theme and holds a horizontal RecyclerView of
 * theme swatches backed by ThemeAdapter. Each bind sets the layout manager and a new adapter, then
 * scrolls to the saved theme index so the current choice is visible.
 */
package com.app.sudokuplay.preference;

import android.content.Context;
import android.preference.Preference;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.app.sudokuplay.R;

public class ThemePreference extends Preference {

    /**
     * XML inflation uses this constructor, and passing 0 applies no default style attribute.
     */
    public ThemePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutResource(R.layout.preference_theme);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview1);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A row view bound again already holds its decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemOffsetDecoration(view.getContext(), R.dimen.item_offset));
        }
        // A fresh adapter rereads the saved index from preferences on every bind.
        recyclerView.setAdapter(new ThemeAdapter(view.getContext()));
        // getColor returns the selected index, which is the position scrollToPosition expects.
        recyclerView.scrollToPosition(((ThemeAdapter) recyclerView.getAdapter()).getColor());
    }

}
