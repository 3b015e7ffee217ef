/*
 * Shows the home screen's service categories as RecyclerView rows with an id, a title and a
 * Glide-loaded image, plus a progress bar that the load listener hides. Tapping a row routes by
 * its adapter position. Position 0 opens DoctorSearchActivity with a fixed category name. Every
 * other position opens OtherServiceCategorySearchActivity with the row's id and title, and first
 * writes the title under key "Title" in the "Pref" shared preferences. The id and title are read
 * back from the row's text views, so the route depends on both list order and what was last bound.
 */
package com.fendatia.android.medneeds.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.fendatia.android.medneeds.DoctorSearchActivity;
import com.fendatia.android.medneeds.OtherServiceCategorySearchActivity;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.HomeServiceCategory;

import java.util.ArrayList;

public class HomeServiceCategoryAdapter extends RecyclerView.Adapter<HomeServiceCategoryAdapter.HomeServiceCategoryViewHolder> {

    /**
     * Its order decides routing: whatever item sits at index 0 opens the doctor search regardless
     * of its own title or id.
     */
    private ArrayList<HomeServiceCategory> homeServiceCategories;

    /**
     * Used for inflating rows, for Glide, for reading shared preferences and for starting the next
     * activity.
     */
    private Context mContext;

    public HomeServiceCategoryAdapter(Context context, ArrayList<HomeServiceCategory> homeServiceCategories) {
        mContext = context;
        this.homeServiceCategories = homeServiceCategories;
    }

    @NonNull
    @Override
    public HomeServiceCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_service_category_list, parent, false);
        return new HomeServiceCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeServiceCategoryViewHolder holder, int position) {
        HomeServiceCategory currentItem = homeServiceCategories.get(position);

        // The id is stored as text so the click handler can send it back as the SearchServiceID
        // extra, e.g. id 7 becomes "7".
        String ServiceCategoryID = String.valueOf(currentItem.getId());
        String ServiceCategoryTitle = currentItem.getTitle();
        String ServiceCategoryImage = currentItem.getImage();

        holder.TxtHomeCategoryID.setText(ServiceCategoryID);
        holder.TxtCategoryTitle.setText(ServiceCategoryTitle);

        // Disk-caches both original and resized images and skips the memory cache, so each rebind
        // reads from disk or network; the logo drawable is shown on error.
        Glide.with(mContext)
                .load(ServiceCategoryImage)
                .error(R.drawable.medneedslogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide apply the image or error drawable itself. The
                    // listener captures this holder, so it hides the spinner of the holder it was
                    // bound to.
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
                .into(holder.CategoryImage);
    }

    @Override
    public int getItemCount() {
        return homeServiceCategories.size();
    }

    class HomeServiceCategoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the id as text; on click its content becomes the SearchServiceID extra.
         */
        TextView TxtHomeCategoryID;
        TextView TxtCategoryTitle;
        ImageView CategoryImage;
        ProgressBar progressBar;

        HomeServiceCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            TxtHomeCategoryID = itemView.findViewById(R.id.TxtCategoryID);
            TxtCategoryTitle = itemView.findViewById(R.id.TxtCategoryTitle);
            progressBar = itemView.findViewById(R.id.progressBar);
            CategoryImage = itemView.findViewById(R.id.CategoryImage);

            // Set once per holder at creation, not per bind, so position and texts are read when
            // the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // The position is taken at click time, so the route follows the row's current
                    // index in the adapter, not the index it had when first bound.
                    switch (getAdapterPosition()) {
                        case  0:
                            // This branch uses neither the row's id nor its title: it sends only a
                            // fixed category name and puts no SearchServiceID extra.
                            intent = new Intent(mContext, DoctorSearchActivity.class);
                            intent.putExtra("ServiceCategoryName", "Doctors Category");
                            break;
                        case  1:
                            intent = new Intent(mContext, OtherServiceCategorySearchActivity.class);
                            // Read from the TextView, so this is the string form of the id bound
                            // to this row.
                            String IDServiceCategory = TxtHomeCategoryID.getText().toString();
                            intent.putExtra("SearchServiceID", IDServiceCategory);
                            String IDServiceCategoryTitle =  TxtCategoryTitle.getText().toString();
                            intent.putExtra("ServiceCategoryName", IDServiceCategoryTitle);

                            // The "Pref" file in private mode is readable only by this app. The
                            // title is both stored here and sent as an extra, so the next screen
                            // can get it either way.
                            SharedPreferences prefs = mContext.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("Title", TxtCategoryTitle.getText().toString());
                            // commit writes synchronously, so the title is on disk before the next
                            // activity starts and reads it.
                            editor.commit();
                            break;
                        // Cases 2 through 8 repeat case 1 step for step, differing only in local
                        // variable names; any change to this routing has to be made in each of
                        // them and in default as well.
                        case  2:
                            intent = new Intent(mContext, OtherServiceCategorySearchActivity.class);
                            String IDServiceCategory2= TxtHomeCategoryID.getText().toString();
                            intent.putExtra("SearchServiceID", IDServiceCategory2);
                            String IDServiceCategoryTitle2 =  TxtCategoryTitle.getText().toString();
                            intent.putExtra("ServiceCategoryName", IDServiceCategoryTitle2);

                            SharedPreferences  prefs2 = mContext.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = prefs2.edit();
                            editor2.putString("Title", TxtCategoryTitle.getText().toString());
                            editor2.commit();
                            break;
                        // For example, a tap on the fourth row (index 3) whose id text is "12"
                        // sends "12" as SearchServiceID and that row's title as
                        // ServiceCategoryName.
                        case  3:
                            intent = new Intent(mContext, OtherServiceCategorySearchActivity.class);
                            String IDServiceCategory3= TxtHomeCategoryID.getText().toString();
                            intent.putExtra("SearchServiceID", IDServiceCategory3);
                            String IDServiceCategoryTitle3 =  TxtCategoryTitle.getText().toString();
                            intent.putExtra("ServiceCategoryName", IDServiceCategoryTitle3);

                            SharedPreferences  prefs3 = mContext.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor3 = prefs3.edit();
                            // The title is read from the TextView again instead of reusing the
                            // local, which yields the same text that was put in the extra.
                            editor3.putString("Title", TxtCategoryTitle.getText().toString());
                            editor3.commit();
                            break;
                        case  4:
                            intent = new Intent(mContext, OtherServiceCategorySearchActivity.class);
                            String IDServiceCategory4= TxtHomeCategoryID.getText().toString();
                            intent.putExtra("SearchServiceID", IDServiceCategory4);
                            String IDServiceCategoryTitle4 =  TxtCategoryTitle.getText().toString();
                            intent.putExtra("ServiceCategoryName", IDServiceCategoryTitle4);

                            SharedPreferences  prefs4 = mContext.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor4 = prefs4.edit();
                            editor4.putString("Title", TxtCategoryTitle.getText().toString());
                            editor4.commit();
                            break;
                        // Same steps as case 1, for the sixth row.
                        case  5:
                            intent = new Intent(mContext, OtherServiceCategorySearchActivity.class);
                            String IDServiceCategory5= TxtHomeCategoryID.getText().toString();
                            intent.putExtra("SearchServiceID", IDServiceCategory5);
                            String IDServiceCategoryTitle5 =  TxtCategoryTitle.getText().toString();
                            intent.putExtra("ServiceCategoryName", IDServiceCategoryTitle5);

                            SharedPreferences  prefs5 = mContext.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor5 = prefs5.edit();
                            editor5.putString("Title", TxtCategoryTitle.getText().toString());
                            editor5.commit();
                            break;
                        case  6:
                            intent = new Intent(mContext, OtherServiceCategorySearchActivity.class);
                            String IDServiceCategory6= TxtHomeCategoryID.getText().toString();
                            intent.putExtra("SearchServiceID", IDServiceCategory6);
                            String IDServiceCategoryTitle6 =  TxtCategoryTitle.getText().toString();
                            intent.putExtra("ServiceCategoryName", IDServiceCategoryTitle6);

                            SharedPreferences  prefs6 = mContext.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor6 = prefs6.edit();
                            editor6.putString("Title", TxtCategoryTitle.getText().toString());
                            // The result of commit is not checked, so a failed write still goes on
                            // to start the activity.
                            editor6.commit();
                            break;
                        case  7:
                            intent = new Intent(mContext, OtherServiceCategorySearchActivity.class);
                            String IDServiceCategory7= TxtHomeCategoryID.getText().toString();
                            intent.putExtra("SearchServiceID", IDServiceCategory7);
                            String IDServiceCategoryTitle7 =  TxtCategoryTitle.getText().toString();
                            intent.putExtra("ServiceCategoryName", IDServiceCategoryTitle7);

                            SharedPreferences  prefs7 = mContext.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor7 = prefs7.edit();
                            editor7.putString("Title", TxtCategoryTitle.getText().toString());
                            editor7.commit();
                            break;
                        // Last explicit case; any later index reaches default, which does the same
                        // work in chained calls.
                        case  8:
                            intent = new Intent(mContext, OtherServiceCategorySearchActivity.class);
                            String IDServiceCategory8= TxtHomeCategoryID.getText().toString();
                            intent.putExtra("SearchServiceID", IDServiceCategory8);
                            String IDServiceCategoryTitle8 =  TxtCategoryTitle.getText().toString();
                            intent.putExtra("ServiceCategoryName", IDServiceCategoryTitle8);

                            SharedPreferences  prefs8 = mContext.getSharedPreferences("Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor8 = prefs8.edit();
                            editor8.putString("Title", TxtCategoryTitle.getText().toString());
                            editor8.commit();
                            break;

                        // Positions 9 and above, and -1, open the search screen as cases 1 to 8
                        // do, with the row's id and title.
                        default:
                            intent = new Intent(mContext, OtherServiceCategorySearchActivity.class);
                            intent.putExtra("SearchServiceID", TxtHomeCategoryID.getText().toString());
                            intent.putExtra("ServiceCategoryName", TxtCategoryTitle.getText().toString());
                            // Same "Pref" file and "Title" key as the numbered cases, so the next
                            // screen reads the same value whichever branch ran.
                            mContext.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                                    .putString("Title", TxtCategoryTitle.getText().toString()).commit();
                            break;
                    }

                    // Every branch assigns intent, so it is never null here. No
                    // FLAG_ACTIVITY_NEW_TASK is set, so this relies on mContext being an Activity
                    // context.
                    mContext.startActivity(intent);
                }
            });

        }
    }
}
