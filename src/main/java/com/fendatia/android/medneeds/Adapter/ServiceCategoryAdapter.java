/*
 * Shows a list of service categories, each row with its id, title and an image loaded by Glide.
 * onCreateViewHolder inflates a row and its holder finds the views; onBindViewHolder fills them
 * from the list item at that position. Tapping a row opens DoctorSubCategoryActivity, passing the
 * id and title read back from the row's text views. filterList swaps in a new list and redraws
 * every row.
 */
package com.fendatia.android.medneeds.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fendatia.android.medneeds.DoctorSubCategoryActivity;
import com.fendatia.android.medneeds.Interface.OnItemClickListener;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.ServiceCategory;

import java.util.ArrayList;

public class ServiceCategoryAdapter extends RecyclerView.Adapter<ServiceCategoryAdapter.ServiceCategoryViewHolder> {

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The adapter keeps this list by reference; getItemCount and onBindViewHolder both read it, so
     * the item count and row contents always follow the list currently held.
     */
    private ArrayList<ServiceCategory> serviceCategoriesList;
    private Context mContext;

    public ServiceCategoryAdapter(Context context, ArrayList<ServiceCategory> serviceCategories) {
        mContext = context;
        serviceCategoriesList = serviceCategories;
    }
    /**
     * If a 10-item list is replaced by a 3-item subset, getItemCount returns 3 and positions 0 to
     * 2 are rebound from the new list.
     */
    public void filterList(ArrayList<ServiceCategory> filterlist) {
        // below line replaces the current list
        // with the filtered list.
        serviceCategoriesList = filterlist;
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged();
    }
    @Override
    public ServiceCategoryAdapter.ServiceCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.service_category_search_list_item, parent, false);
        return new ServiceCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ServiceCategoryViewHolder serviceCategoryViewHolder, int pos) {
        ServiceCategory serviceCategoryData = serviceCategoriesList.get(pos);
        // The id is turned into text because it is stored in a TextView, and the click handler
        // reads it back from there instead of from the list.
        String sclCategoryId = String.valueOf(serviceCategoryData.getId());
        String sclCategoryTitle = serviceCategoryData.getTitle();
        String sclCategoryImage = serviceCategoryData.getImage();

        serviceCategoryViewHolder.TxtServiceCategoryID.setText(sclCategoryId);
        serviceCategoryViewHolder.TxtServiceCategoryTitle.setText(sclCategoryTitle);

        // If the image fails to load, the app logo drawable is shown instead.
        Glide.with(mContext)
                .load(sclCategoryImage)
                .error(R.drawable.medneedslogo)
                .into(serviceCategoryViewHolder.CategoryImage);
    }

    @Override
    public int getItemCount() {
        return serviceCategoriesList.size();
    }

    class ServiceCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView TxtServiceCategoryID, TxtServiceCategoryTitle;
        ImageView CategoryImage;

        ServiceCategoryViewHolder(View itemView) {
            super(itemView);


            TxtServiceCategoryID = itemView.findViewById(R.id.TxtServiceCategoryID);
            TxtServiceCategoryTitle = itemView.findViewById(R.id.TxtServiceCategoryName);
            CategoryImage = itemView.findViewById(R.id.ServiceCategoryImage);

            // The listener is set once per holder but reads the text views at click time, so it
            // sends whichever item the recycled row currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DoctorSubCategoryActivity.class);
                    intent.putExtra("SearchServiceID",TxtServiceCategoryID.getText().toString());
                    intent.putExtra("SearchServiceName",TxtServiceCategoryTitle.getText().toString());

                    // NEW_TASK lets startActivity succeed even when mContext is not an Activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

        }
    }


}
