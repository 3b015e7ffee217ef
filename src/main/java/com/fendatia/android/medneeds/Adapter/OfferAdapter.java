/*
 * Shows offer images in a list, each row built from an Offer with an id text and an image loaded
 * by Glide. Tapping the image builds an AlertDialog from the image_fullscreen layout. The dialog
 * loads the same image into its own ImageView and closes through its cancel view. The adapter
 * takes no click listener from outside; all interaction happens in the dialog that is built on
 * each tap.
 */
package com.fendatia.android.medneeds.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.fendatia.android.medneeds.model.Offer;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

    private Context mContext;
    /**
     * The caller's list is stored as given; getItemCount and binding both read it.
     */
    private ArrayList<Offer> offerArrayList;

    public OfferAdapter(Context context, ArrayList<Offer> offers) {
        mContext = context;
        offerArrayList = offers;
    }

    @NonNull
    @Override
    public OfferAdapter.OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.offer_image_list, parent, false);
        return new OfferAdapter.OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OfferViewHolder holder, int position) {

        final Offer offer = offerArrayList.get(position);

        String OfferID = String.valueOf(offer.getId());
        String Image = offer.getImage();

        holder.TxtID.setText(OfferID);

        // The load uses no memory cache, caches all variants on disk and shows the logo on error.
        // Both callbacks hide the row spinner and return false, so Glide still sets the image.
        Glide.with(mContext) //loading the offer image
                .load(Image)
                .error(R.drawable.medneedslogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .listener(new RequestListener<Drawable>() {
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
                .into(holder.OfferImage);

        // The listener is set again on every bind and captures that bind's offer, so the dialog
        // always shows the item the row currently holds.
        holder.OfferImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout is inflated with a null parent because the dialog supplies its own
                // container. As a result, layout params on the layout's root view are not applied.
                View popup_view = inflater.inflate(R.layout.image_fullscreen, null);
                alert.setView(popup_view);

                ImageView ImageZoom = popup_view.findViewById(R.id.ImageZoom);
                // This is a plain Glide load: default caching, no error image and no progress
                // handling, unlike the row image.
                Glide.with(mContext).load(offer.getImage()).into(ImageZoom);

                final AlertDialog alertdialog = alert.create();
                // requestWindowFeature has to be called before the dialog is shown, so it comes
                // after create() and before show().
                alertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The transparent window background removes the dialog's default frame around
                    // the popup layout.
                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                alertdialog.show();

                // The cancel view is part of popup_view, so it already exists here. The captured
                // alertdialog lets the click close this particular dialog.
                ImageView cancel = popup_view.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertdialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list, so an empty list shows no rows.
        return offerArrayList.size();
    }

    /**
     * The holder only caches view lookups; all click wiring happens in onBindViewHolder.
     */
    class OfferViewHolder extends RecyclerView.ViewHolder {

        TextView TxtID;
        ProgressBar progressBar;
        ImageView OfferImage;

        OfferViewHolder(View itemView) {
            super(itemView);

            TxtID = itemView.findViewById(R.id.TxtID);
            OfferImage = itemView.findViewById(R.id.OfferImage);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }
}
