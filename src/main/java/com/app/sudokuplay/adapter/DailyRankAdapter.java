/*
 * Fills each row of a rank list with one DailyRankList entry: a numbered badge, the player's name,
 * a formatted time and a profile picture fetched with Picasso. The list passed to the constructor
 * is kept by reference and only read. Views are looked up once per holder in MyRankView, and
 * onBindViewHolder resets every view it touches, so recycled rows carry nothing over from the rows
 * they showed before.
 */
package com.app.sudokuplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.sudokuplay.R;
import com.app.sudokuplay.bean.DailyRankList;
import com.app.sudokuplay.gui.GameTimeFormat;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.nex3z.notificationbadge.NotificationBadge;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DailyRankAdapter extends RecyclerView.Adapter<DailyRankAdapter.MyRankView> {
    /**
     * Same object the caller passed in, not a copy; changes the caller makes show up only after
     * the caller notifies the adapter.
     */
    private ArrayList<DailyRankList> data;
    /**
     * One formatter is created in the constructor and shared by every bind.
     */
    private GameTimeFormat mGameTimeFormatter;
    /**
     * Used here only to fetch the profile_pic drawable for Picasso's placeholder and error images.
     */
    private Context context;

    public DailyRankAdapter(Context context,ArrayList<DailyRankList> data) {
        this.context=context;
        this.data = data;
        mGameTimeFormatter = new GameTimeFormat();
    }

    @NonNull
    @Override
    public MyRankView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rank, parent, false);
        return new MyRankView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyRankView holder, int position) {
        DailyRankList item=data.get(position);
        // The rank shown comes only from list order: position 0 shows 1, position 4 shows 5.
        holder.mBadge.setNumber(position+1);
        // A time of exactly "0" hides the time view. Both branches are needed because a recycled
        // holder keeps the visibility it had for its previous row.
        if (item.getTimetaken().equals("0"))
        {
            holder.tvTime.setVisibility(View.GONE);
        }else{
            holder.tvTime.setVisibility(View.VISIBLE);
        }
        // Reset to VISIBLE on every bind so a recycled holder never stays hidden; nothing in this
        // adapter hides these four views.
        holder.textName.setVisibility(View.VISIBLE);
        holder.tvWonPrize.setVisibility(View.VISIBLE);
        holder.profielPic.setVisibility(View.VISIBLE);
        holder.view1.setVisibility(View.VISIBLE);

        holder.textName.setText(item.getName());
        // parseLong throws NumberFormatException on an empty or non-numeric time, which aborts the
        // bind. "0" is still formatted here even though its view is hidden.
        holder.tvTime.setText(mGameTimeFormatter.format(Long.parseLong(item.getTimetaken()))+" min");
        // With an empty URL no load is started and the view is reset to the placeholder, so a
        // recycled view never keeps the previous row's picture.
        if(!item.getProfileUrl().isEmpty()) {
            // NO_CACHE for both memory and network makes every bind download the picture again, so
            // a changed picture shows at once; profile_pic appears while loading and on failure.
            Picasso.get().load(item.getProfileUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(context.getResources().getDrawable(R.drawable.profile_pic))
                    .error(context.getResources().getDrawable(R.drawable.profile_pic))
                    .into(holder.profielPic);
        } else {
            Picasso.get().cancelRequest(holder.profielPic);
            holder.profielPic.setImageResource(R.drawable.profile_pic);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if(data==null){
            return 0;
        }
        return data.size();
    }

    /**
     * Looks up every child view once at creation, so binds never call findViewById.
     */
    class MyRankView extends RecyclerView.ViewHolder {

        private TextView textName, tvTime, tvWonPrize;
        private CircularImageView profielPic;
        private NotificationBadge mBadge;
        private View view1;

        public MyRankView(View view) {
            super(view);
            textName = (TextView) view.findViewById(R.id.name);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvWonPrize = (TextView) view.findViewById(R.id.tvWonPrize);
            profielPic = (CircularImageView) view.findViewById(R.id.profielPic);
            mBadge = (NotificationBadge) view.findViewById(R.id.badge);
            view1=view.findViewById(R.id.view1);
        }
    }

}
