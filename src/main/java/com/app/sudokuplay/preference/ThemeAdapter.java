/*
 * Backs a horizontal row of theme color swatches read from the theme_color array resource. The
 * selected index lives in default SharedPreferences under "Theme_index" and is mirrored in the
 * color field. onBindViewHolder compares each position to that field to draw a tick. Tapping a
 * swatch saves its index, recolors the SettingsActivity action bar, rebinds the old and new
 * swatches, and sets MainActivity.isToggle.
 */
package com.app.sudokuplay.preference;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.sudokuplay.MainActivity;
import com.app.sudokuplay.R;
import com.app.sudokuplay.activity.SettingsActivity;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyThemeHolder> {

    private Context mContext;
    private int[] colorItem;
    /**
     * This holds an index into colorItem, not a color value. It is 0 when nothing is saved.
     */
    private int color;

    public RecyclerView.ViewHolder createHolder(ViewGroup group, int viewType) {
        return onCreateViewHolder(group, viewType);
    }

    public int getColor() {
        return color;
    }

    public ThemeAdapter(Context context) {
        this.mContext = context;
        this.colorItem = context.getResources().getIntArray(R.array.theme_color);
        this.color = PreferenceManager.getDefaultSharedPreferences(context).getInt("Theme_index", 0);
    }

    @Override
    public MyThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_view, parent, false);
        final MyThemeHolder themeHolder = new MyThemeHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because the holder may have been rebound.
                // NO_POSITION is returned while an adapter update is pending.
                int position = themeHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("Theme_index", position).apply();
                    ((SettingsActivity) mContext).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(colorItem[position]));
                    // Both swatches are refreshed so the tick moves. For example, going from index
                    // 2 to 5 rebinds items 5 and 2.
                    int oldColor = color;
                    color = position;
                    notifyItemChanged(color);
                    notifyItemChanged(oldColor);
                    MainActivity.isToggle = true;
                }
            }
        });
        return themeHolder;
    }

    @Override
    public void onBindViewHolder(MyThemeHolder holder, int position) {
        holder.view.setBackgroundColor(colorItem[position]);
        // If the saved index is past the array's end, no swatch shows a tick.
        if (position == color) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return colorItem.length;
    }

    static class MyThemeHolder extends RecyclerView.ViewHolder {

        View view;

        ImageView imageView;

        public MyThemeHolder(View itemView) {
            super(itemView);
            this.view = itemView.findViewById(R.id.theme_square);
            this.imageView = (ImageView) itemView.findViewById(R.id.theme_tick);
        }
    }

}
