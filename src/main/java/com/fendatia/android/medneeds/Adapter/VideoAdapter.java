package com.fendatia.android.medneeds.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.VideoFullScreenActivity;
import com.fendatia.android.medneeds.model.Video;

import java.util.Vector;

/**
 * Adapter for video rows. Tapping a row plays its URL in VideoFullScreenActivity.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private Context mContext;
    private Vector<Video> videoVector;

    public VideoAdapter(Context context, Vector<Video> videos) {
        mContext = context;
        videoVector = videos;
    }

    @NonNull
    @Override
    public VideoAdapter.VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_list, parent, false);
        return new VideoAdapter.VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

        final Video video = videoVector.get(position);

        holder.TxtVideoTitle.setText("Video " + video.getId());
        holder.TxtVideoURL.setText(video.getVideoURL());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoFullScreenActivity.class);
                intent.putExtra("link", video.getVideoURL());
                // NEW_TASK lets startActivity work when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoVector.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView TxtVideoTitle, TxtVideoURL;

        VideoViewHolder(View itemView) {
            super(itemView);
            TxtVideoTitle = itemView.findViewById(R.id.TxtVideoTitle);
            TxtVideoURL = itemView.findViewById(R.id.TxtVideoURL);
        }
    }
}
