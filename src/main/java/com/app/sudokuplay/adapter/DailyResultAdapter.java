/*
 * Fills each row_champion card from one DailyResultList entry: two fixed header strings, the
 * entry's sudoku id, and a picture, name and time for each of three players. The pictures load
 * through Picasso with caching turned off, and an empty URL falls back to the profile_pic
 * drawable. Each card's button opens DailyRankActivity for that entry's id. The data list is kept
 * by reference and only read, and getItemCount treats a null list as empty.
 */
package com.app.sudokuplay.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.sudokuplay.R;
import com.app.sudokuplay.activity.DailyRankActivity;
import com.app.sudokuplay.bean.DailyResultList;
import com.app.sudokuplay.gui.GameTimeFormat;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DailyResultAdapter extends RecyclerView.Adapter<DailyResultAdapter.MyRankView> {
    /**
     * The caller's list itself, not a copy; it is read on each bind and again inside click
     * listeners.
     */
    private ArrayList<DailyResultList> data;
    /**
     * Created once and shared by all three time fields of every row.
     */
    private GameTimeFormat mGameTimeFormatter;
    /**
     * Provides the drawables for Picasso and starts DailyRankActivity.
     */
    private Context context;

    public DailyResultAdapter(Context context,ArrayList<DailyResultList> data) {
        this.context=context;
        this.data = data;
        mGameTimeFormatter = new GameTimeFormat();
    }

    @NonNull
    @Override
    public MyRankView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_champion, parent, false);
        return new MyRankView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyRankView holder, final int position) {
        DailyResultList item=data.get(position);
        holder.textName.setVisibility(View.VISIBLE);
        // Both header texts are fixed string resources, so they are the same on every card.
        holder.tvChampionshipName.setText(R.string.daily_sudoku_challange);
        holder.dailyTitle.setText(R.string.championship_title);
        // textName was looked up under the tvDailyChampionshipDate id; it is filled with the
        // item's sudoku id value.
        holder.textName.setText(item.getSudokuID());
        // The second player's name comes straight from getTvSecondRank and goes into the view
        // found under the tvSecondRank id.
        holder.tvSecondRank.setText(item.getTvSecondRank());
        // Images load only for non-empty URLs; otherwise the view is reset to the placeholder, so a
        // recycled row shows no earlier player's picture.
        if(!item.getImgProfilePic2().isEmpty()) {
            Picasso.get().load(item.getImgProfilePic2())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(context.getResources().getDrawable(R.drawable.profile_pic))
                    .error(context.getResources().getDrawable(R.drawable.profile_pic))
                    .into(holder.imgProfilePic2);
        } else {
            Picasso.get().cancelRequest(holder.imgProfilePic2);
            holder.imgProfilePic2.setImageResource(R.drawable.profile_pic);
        }
        // Each of the three times is parsed with parseLong, so it must be a decimal string; an
        // empty or non-numeric value throws NumberFormatException and aborts the bind. The
        // formatted result gets a " min" suffix.
        holder.tvTime2.setText(mGameTimeFormatter.format(Long.parseLong(item.getTvTime2()))+" min");
        // Same rule as the second player's picture: load with caches off when a URL is present,
        // otherwise cancel any pending load and show the placeholder.
        if(!item.getImgProfilePic1().isEmpty()) {
            Picasso.get().load(item.getImgProfilePic1())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(context.getResources().getDrawable(R.drawable.profile_pic))
                    .error(context.getResources().getDrawable(R.drawable.profile_pic))
                    .into(holder.imgProfilePic1);
        } else {
            Picasso.get().cancelRequest(holder.imgProfilePic1);
            holder.imgProfilePic1.setImageResource(R.drawable.profile_pic);
        }
        // Names are set unconditionally, so a recycled card always shows the current entry's
        // names.
        holder.tvName1.setText(item.getTvName1());
        holder.tvTime1.setText(mGameTimeFormatter.format(Long.parseLong(item.getTvTime1()))+" min");
        // Third player's picture uses the same load-or-reset pattern as the other two.
        if(!item.getImgProfilePic3().isEmpty()) {
            Picasso.get().load(item.getImgProfilePic3())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(context.getResources().getDrawable(R.drawable.profile_pic))
                    .error(context.getResources().getDrawable(R.drawable.profile_pic))
                    .into(holder.imgProfilePic3);
        } else {
            Picasso.get().cancelRequest(holder.imgProfilePic3);
            holder.imgProfilePic3.setImageResource(R.drawable.profile_pic);
        }
        holder.tvName3.setText(item.getTvName3());
        holder.tvTime3.setText(mGameTimeFormatter.format(Long.parseLong(item.getTvTime3()))+" min");
        // A new listener replaces the old one on every bind, so a recycled button opens the
        // current entry's ranking.
        holder.btnToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long sudokuid;
                // The entry is read again through the position captured at bind time, and getId
                // must be a decimal string for parseLong.
                sudokuid = Long.parseLong(data.get(position).getId());
                Intent intent = new Intent(context, DailyRankActivity.class);
                // The same id goes under EXTRA_DAILY_ID and under the plain "id" key, so code
                // reading either key gets it.
                intent.putExtra(DailyRankActivity.EXTRA_DAILY_ID, sudokuid);
                intent.putExtra("id", sudokuid);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // which Android requires in that case.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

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
     * Holds one card's views. Second place is shown through tvSecondRank, and tvName3 is bound to
     * the tvThirdRank id.
     */
    class MyRankView extends RecyclerView.ViewHolder {

        TextView textName,tvTime2,tvTime1,tvTime3,tvName1,tvName3,tvChampionshipName,dailyTitle;
        CircularImageView imgProfilePic2,imgProfilePic1,imgProfilePic3;
        TextView tvSecondRank;
        Button btnToday;

        public MyRankView(View view) {
            super(view);
            textName = (TextView) view.findViewById(R.id.tvDailyChampionshipDate);
            tvChampionshipName = (TextView) view.findViewById(R.id.tvChampionshipName);
            dailyTitle=(TextView)view.findViewById(R.id.tvRewardCoupon);
            tvSecondRank=(TextView)view.findViewById(R.id.tvSecondRank);
            imgProfilePic2 = (CircularImageView) view.findViewById(R.id.imgProfilePic2);
            tvTime2 = (TextView) view.findViewById(R.id.tvTime2);
            imgProfilePic1 = (CircularImageView) view.findViewById(R.id.imgProfilePic1);
            tvName1=(TextView)view.findViewById(R.id.tvName1);
            tvTime1 = (TextView) view.findViewById(R.id.tvTime1);
            imgProfilePic3 = (CircularImageView) view.findViewById(R.id.imgProfilePic3);
            tvName3=(TextView)view.findViewById(R.id.tvThirdRank);
            tvTime3 = (TextView) view.findViewById(R.id.tvTime3);
            btnToday=(Button)view.findViewById(R.id.btnToday);
        }
    }
}
