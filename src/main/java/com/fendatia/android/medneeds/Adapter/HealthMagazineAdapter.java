/*
 * Lists health magazine entries in a RecyclerView, each with a topic, a cover image and a download
 * button. The button hands the entry's PDF address to whatever app handles ACTION_VIEW for it.
 * onBindViewHolder sets the topic, attaches a fresh click listener that captures the current item,
 * and starts a Glide load that hides the row's progress bar once the image has either loaded or
 * failed. The adapter keeps the list passed to its constructor and has no method to replace it.
 */
package com.fendatia.android.medneeds.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.fendatia.android.medneeds.model.HealthMagazine;

import java.util.ArrayList;

public class HealthMagazineAdapter extends RecyclerView.Adapter<HealthMagazineAdapter.HealthMagazineViewHolder> {

    private ArrayList<HealthMagazine> healthMagazineArrayList;
    private Context mContext;

    public HealthMagazineAdapter(Context context, ArrayList<HealthMagazine> healthMagazineArrayList) {
        mContext = context;
        this.healthMagazineArrayList = healthMagazineArrayList;
    }

    @NonNull
    @Override
    public HealthMagazineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.health_magazine_list, parent, false);
        return new HealthMagazineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HealthMagazineViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture it. A new listener is
        // attached on every bind, so a recycled row always downloads the entry it currently shows.
        final HealthMagazine healthMagazine = healthMagazineArrayList.get(position);
        String magazineTopic = healthMagazine.getTopic();
        String magazineImage = healthMagazine.getImage();

        holder.TvTopic.setText(magazineTopic);

        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PDF value stored on the entry is appended to a fixed uploads path without
                // any encoding, and the resulting URI is opened by an outside viewer or browser.
                Uri uri = Uri.parse("http://backend.example/uploads/" + healthMagazine.getPDF());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The new-task flag lets the view intent start from mContext even when it is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, while
        // skipMemoryCache makes each rebind read from disk or network rather than from memory.
        Glide.with(mContext)
                .load(magazineImage)
                .error(R.drawable.medneedslogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false so Glide still sets the loaded image, or the
                    // logo on error, on the target itself; the listener only hides the spinner.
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
                .into(holder.ImgMagazine);

    }

    @Override
    public int getItemCount() {
        return healthMagazineArrayList.size();
    }

    class HealthMagazineViewHolder extends RecyclerView.ViewHolder {

        TextView TvTopic;
        Button btnDownload;
        ImageView ImgMagazine;
        ProgressBar progressBar;

        HealthMagazineViewHolder(@NonNull View itemView) {
            super(itemView);

            TvTopic = itemView.findViewById(R.id.Topic);
            btnDownload = itemView.findViewById(R.id.Download);
            ImgMagazine = itemView.findViewById(R.id.ImgService);
            // Only the Glide listener hides this bar, and nothing in the adapter shows it again,
            // so a recycled row keeps it hidden while a new image loads.
            progressBar = itemView.findViewById(R.id.progressBar);

        }
    }
}
