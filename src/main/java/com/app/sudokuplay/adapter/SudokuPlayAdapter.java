/*
 * Shows sudoku puzzles as read-only board previews with a name, a time and a button labelled by
 * state, and supports endless scrolling. A null entry in the data list stands for a loading row
 * drawn with a progress bar. A scroll listener added in the constructor calls the
 * OnLoadMoreListener once the last visible row comes within visibleThreshold of the end. It then
 * sends no more calls until the owner calls setLoaded. Tapping a button reads a stored login flag:
 * when it is set, the button opens SudokuPlayActivity with the puzzle's data; otherwise it offers
 * a login dialog.
 */
package com.app.sudokuplay.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.sudokuplay.R;
import com.app.sudokuplay.activity.LoginActivity;
import com.app.sudokuplay.bean.SudokuList;
import com.app.sudokuplay.game.CellCollection;
import com.app.sudokuplay.gui.GameTimeFormat;
import com.app.sudokuplay.gui.SudokuBoardView;
import com.app.sudokuplay.gui.SudokuPlayActivity;

import java.util.ArrayList;

public class SudokuPlayAdapter extends RecyclerView.Adapter<SudokuPlayAdapter.MyViewHolder> {
    private ArrayList<SudokuList> data;
    private Context context;
    /**
     * getItemViewType returns one of these two codes, and onCreateViewHolder uses them to pick a
     * layout.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * How many rows before the end the load trigger fires.
     */
    private int visibleThreshold = 5;
    /**
     * Refreshed on every scroll event and read only inside the listener.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set after each trigger and cleared only by setLoaded, so a burst of scroll events near the
     * end fires onLoadMore once.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;

    public SudokuPlayAdapter(Context context, ArrayList<SudokuList> data, RecyclerView recyclerView) {
        this.context = context;
        this.data = data;
        // The RecyclerView must already have a LinearLayoutManager when the adapter is built; the
        // cast happens here, once, and the listener keeps that reference.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5 holds
                // and the trigger fires; at position 14 it does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // The flag is set whether or not a listener is registered; only setLoaded
                    // clears it.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null slot in the list is drawn as the loading row instead of a puzzle.
        return data.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public SudokuPlayAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each type gets its own layout. LoadingViewHolder extends MyViewHolder, so both fit the
        // adapter's single holder type.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.grideview, viewGroup, false);
            return new SudokuPlayAdapter.MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_loading, viewGroup, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final SudokuPlayAdapter.MyViewHolder viewHolder, final int position) {

        // LoadingViewHolder is itself a MyViewHolder, so it has to be excluded here
        if (!(viewHolder instanceof LoadingViewHolder)) {
            SudokuList item = data.get(position);
            GameTimeFormat mGameTimeFormatter = new GameTimeFormat();
            // A new CellCollection is deserialized from the item's string on every bind. The board
            // is made read-only and unfocusable so the preview cannot be edited or take focus.
            CellCollection cells = CellCollection.deserialize(item.getData());
            viewHolder.boardView.setCells(cells);
            viewHolder.boardView.setReadOnly(true);
            viewHolder.boardView.setFocusable(false);
            viewHolder.name.setText(item.getSudokuName());
            // A time of 0 keeps the literal "00:00" and skips the formatter. Any other value goes
            // through parseInt, so it must be a decimal string or the bind throws
            // NumberFormatException.
            String timetaken = "00:00";
            int mmaintime = Integer.parseInt(data.get(position).getTimetaken());
            if (mmaintime != 0) {
                timetaken = mGameTimeFormatter.format(mmaintime);
            }
            viewHolder.mmaintime.setText(timetaken);

            // State codes: "1" shows start, "0" shows resume, and "2" shows solved with the
            // completed style. Any other value leaves the text and background the recycled button
            // had for its previous row.
            String strstate = data.get(position).getState();
            if(strstate.equals("1")) {
                viewHolder.btn_start.setText(R.string.start_now);
                viewHolder.btn_start.setBackgroundResource(R.drawable.buttonshape);
            }else if(strstate.equals("0")){
                viewHolder.btn_start.setText(R.string.resume);
                viewHolder.btn_start.setBackgroundResource(R.drawable.buttonshape);
            }else if(strstate.equals("2")){
                viewHolder.btn_start.setText(R.string.solved);
                viewHolder.btn_start.setBackgroundResource(R.drawable.buttoncompleteshape);
            }

            // A new listener replaces the old one on every bind; it reads the item again through
            // the position captured here.
            viewHolder.btn_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked when the button is tapped, from the "isLogin" key in the
                    // default SharedPreferences with false as the default, so logging in after the
                    // bind works without rebinding.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    boolean isLogin= prefs.getBoolean("isLogin",false);
                    if (isLogin){
                        // Both ids must be decimal strings. The sudoku id goes under both
                        // "sudoku_id" and "id", and the serialized board and the raw state string
                        // are sent along with it.
                        long sudoku_id=Long.parseLong(data.get(position).getSudokuID());
                        long folder_id=Long.parseLong(data.get(position).getFolderID());

                        Intent intent = new Intent(context, SudokuPlayActivity.class);
                        intent.putExtra("sudoku_id",sudoku_id);
                        intent.putExtra("folder_id",folder_id);
                        intent.putExtra("sData",data.get(position).getData());
                        intent.putExtra("status",data.get(position).getState());
                        intent.putExtra("id",sudoku_id);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else{
                        showAlertDialog();
                    }
                }
            });

        } else if (viewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Offers to open LoginActivity or to cancel; both buttons dismiss the dialog.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("You Need To Login!");
        builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(context, LoginActivity.class));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    /**
     * The owner calls this after new rows are in place; until then the scroll listener asks for no
     * more.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Extends MyViewHolder only so it can be returned where the adapter expects that type; it adds
     * the progress bar.
     */
    private class LoadingViewHolder extends MyViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Field initializers run after super(v) has set itemView, so these lookups see the inflated
     * row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name = (TextView) itemView.findViewById(R.id.txt_title);
        SudokuBoardView boardView = (SudokuBoardView) itemView.findViewById(R.id.sudoku_board);
        Button btn_start = (Button) itemView.findViewById(R.id.btn_start);
        TextView mmaintime = (TextView) itemView.findViewById(R.id.txt_time);

        MyViewHolder(View v) {
            super(v);
        }
    }
}
