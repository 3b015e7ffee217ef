/*
 * Shows doctor subcategories as RecyclerView rows, each with an id, a title and an image, and
 * opens DoctorServiceListActivity when a row is tapped. onBindViewHolder writes the item's id and
 * title into the row's text views. The click listener, set once per view holder, reads them back
 * from those views, so the extras sent are those of whatever item the holder shows at click time.
 * filterList swaps the whole backing list and redraws every row.
 */
package com.fendatia.android.medneeds.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fendatia.android.medneeds.DoctorServiceListActivity;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.DoctorSubCategory;

import java.util.ArrayList;

public class DoctorSubCategoryAdapter extends RecyclerView.Adapter<DoctorSubCategoryAdapter.DoctorSubCategoryViewHolder> {

    /**
     * The list the rows are drawn from; filterList replaces this reference, and getItemCount and
     * onBindViewHolder always read whichever list it currently points to.
     */
    private ArrayList<DoctorSubCategory> doctorSubCategoryArrayList;
    private Context mContext;

    public DoctorSubCategoryAdapter(Context context, ArrayList<DoctorSubCategory> doctorSubCategoryArrayList) {
        mContext = context;
        this.doctorSubCategoryArrayList = doctorSubCategoryArrayList;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to
     * filteredList appear at the next redraw. notifyDataSetChanged rebinds all visible rows
     * because no finer change information is known.
     */
    public void filterList(ArrayList<DoctorSubCategory> filteredList) {
        doctorSubCategoryArrayList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DoctorSubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.service_category_search_list_item, parent, false);
        return new DoctorSubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorSubCategoryViewHolder holder, int position) {
        DoctorSubCategory currentItem = doctorSubCategoryArrayList.get(position);

        // The numeric id is turned into text because the row's TextView stores it and the click
        // handler reads it back from there, e.g. id 14 becomes "14".
        String SubCategoryID = String.valueOf(currentItem.getId());
        String SubCategoryTitle = currentItem.getTitle();
        String SubCategoryImage = currentItem.getImage();

        holder.TxtServiceCategoryID.setText(SubCategoryID);
        holder.TxtServiceCategoryTitle.setText(SubCategoryTitle);

        // If the image cannot be loaded, Glide shows the app logo drawable in its place.
        Glide.with(mContext)
                .load(SubCategoryImage)
                .error(R.drawable.medneedslogo)
                .into(holder.CategoryImage);

    }

    @Override
    public int getItemCount() {
        return doctorSubCategoryArrayList.size();
    }

    class DoctorSubCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView TxtServiceCategoryTitle, TxtServiceCategoryID;
        ImageView CategoryImage;

        DoctorSubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            TxtServiceCategoryID = itemView.findViewById(R.id.TxtServiceCategoryID);
            TxtServiceCategoryTitle = itemView.findViewById(R.id.TxtServiceCategoryName);
            CategoryImage = itemView.findViewById(R.id.ServiceCategoryImage);

            // Attached once when the holder is created and never rebound, so it must read the
            // current id and title from the views instead of capturing an item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DoctorServiceListActivity.class);
                    String IDServiceCategory = TxtServiceCategoryID.getText().toString();
                    intent.putExtra("SearchServiceID", IDServiceCategory);
                    String IDServiceCategoryTitle = TxtServiceCategoryTitle.getText().toString();
                    intent.putExtra("SearchServiceName", IDServiceCategoryTitle);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                    // Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
