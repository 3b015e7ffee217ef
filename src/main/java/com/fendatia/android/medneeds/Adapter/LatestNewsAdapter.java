/*
 * Shows a list of news items, one latest_news_list row per LatestNews entry. onCreateViewHolder
 * inflates a row, and the holder looks up its views once. onBindViewHolder then fills the text
 * fields, starts a Glide image load that hides the row's progress bar when it ends, and wires a
 * share button that sends the title and description as plain text. A tap on the whole row goes to
 * the listener set through setOnItemClickListener. That listener receives the item at the holder's
 * current adapter position in the same list the adapter binds from.
 */
package com.fendatia.android.medneeds.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.LatestNews;

import java.util.ArrayList;

public class LatestNewsAdapter extends RecyclerView.Adapter<LatestNewsAdapter.LatestNewsViewHolder> {

    /**
     * Used to inflate rows, to start Glide loads and to launch the share intent.
     */
    private Context mContext;
    /**
     * The constructor stores the caller's list itself. Rows are read from it both when binding and
     * when a tap is resolved.
     */
    private ArrayList<LatestNews> latestNewsArrayList;
    /**
     * Stays null until setOnItemClickListener is called, and row taps are ignored while it is
     * null.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(LatestNews latestNews);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The list must not be null, because getItemCount calls size() on it.
     */
    public LatestNewsAdapter(Context context, ArrayList<LatestNews> latestNews) {
        mContext = context;
        latestNewsArrayList = latestNews;
    }

    @NonNull
    @Override
    public LatestNewsAdapter.LatestNewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.latest_news_list, parent, false);
        return new LatestNewsAdapter.LatestNewsViewHolder(view);
    }

    //binding the data
    @Override
    public void onBindViewHolder(@NonNull final LatestNewsViewHolder holder, int position) {

        final LatestNews latestNews = latestNewsArrayList.get(position);

        final String Image = latestNews.getNews_Image();

        // The ID goes through String.valueOf so that setText receives text.
        String NewsID = String.valueOf(latestNews.getNews_ID());
        final String Name = latestNews.getNews_Title();
        String Time = latestNews.getNews_Upload_Date();
        final String Description = latestNews.getNews_Description();

        //binding all the data to the text views and image views
        holder.TxtNewsID.setText(NewsID);
        // The same "Title : " prefix is built again in the share text, so both places must be
        // edited together to keep them matching.
        holder.TxtNewsTitle.setText("Title : " + Name);
        holder.TxtNewsUploadTime.setText(Time);
        holder.TxtNewsDescription.setText(Description);

        // With skipMemoryCache(true) each bind loads from the disk cache or the network, never
        // from memory. DiskCacheStrategy.ALL keeps both the source and the decoded image on disk.
        // If the load fails, the medneedslogo drawable is shown.
        Glide.with(mContext)
                .load(Image)
                .error(R.drawable.medneedslogo) //this is the default image in case of any error in loading the image
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks hide the spinner, so it goes away whether the image arrived
                    // or not. Returning false lets Glide still set the error drawable or the
                    // loaded image on the target.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.NewsImage);

        //text view for sharing the details
        holder.TxtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain offers the text to any app that accepts plain
                // text. For example, title "A" and description "B" give "Title : A\nDescription :
                // B".
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Title : " + Name + "\n" + "Description : " + Description);
                i.setType("text/plain");
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list, so an empty list shows no rows.
        return latestNewsArrayList.size();
    }

    /**
     * It is an inner class, not a static one, so its click handler can read mListener and the
     * adapter's list.
     */
    class LatestNewsViewHolder extends RecyclerView.ViewHolder {

        TextView TxtNewsID, TxtNewsTitle, TxtNewsUploadTime, TxtNewsDescription, TxtShare;
        ProgressBar progressBar;
        ImageView NewsImage;

        LatestNewsViewHolder(View itemView) {
            super(itemView);
            //attaching all the variables to in the layout text and image views
            TxtNewsID = itemView.findViewById(R.id.TxtNewsID);
            TxtNewsTitle = itemView.findViewById(R.id.TxtNewsTitle);
            TxtNewsUploadTime = itemView.findViewById(R.id.TxtNewsUploadTime);
            TxtNewsDescription = itemView.findViewById(R.id.TxtNewsDescription);
            progressBar = itemView.findViewById(R.id.progress);
            TxtShare = itemView.findViewById(R.id.TxtShare);
            NewsImage = itemView.findViewById(R.id.NewsImage);

            // The listener is set once per holder, not on each bind. It resolves the item at tap
            // time through getAdapterPosition, so a recycled holder reports the item it currently
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION comes back when the row has no adapter position, such as
                        // while it is being removed; the tap is dropped in that case.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(latestNewsArrayList.get(position));
                        }
                    }
                }
            });
        }
    }
}
