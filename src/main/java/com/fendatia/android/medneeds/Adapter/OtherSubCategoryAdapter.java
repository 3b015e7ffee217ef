/*
 * Shows subcategories as RecyclerView rows, each with an ID, a title and an image loaded with
 * Glide. Tapping a row opens the category list screen. The ID and name sent with it are read back
 * from the row's TextViews, so they come from the item last bound there. filterList swaps in a new
 * list and redraws every row.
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
import com.fendatia.android.medneeds.Interface.OnItemClickListener;
import com.fendatia.android.medneeds.OtherServiceCategoryListActivity;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.OtherSubCategory;

import java.util.ArrayList;

public class OtherSubCategoryAdapter extends RecyclerView.Adapter<OtherSubCategoryAdapter.OtherSubCategoryViewHolder>{

    private Context mContext;

    private OnItemClickListener mListener;

    private ArrayList<OtherSubCategory> otherSubCategoryArrayList;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }



    public OtherSubCategoryAdapter(Context context, ArrayList<OtherSubCategory> otherSubCategories) {
        mContext = context;
        otherSubCategoryArrayList = otherSubCategories;
    }

    /**
     * Replaces the backing list outright and rebinds all rows. The new list must be non-null for
     * getItemCount.
     */
    public void filterList(ArrayList<OtherSubCategory> filteredList) {
        otherSubCategoryArrayList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OtherSubCategoryAdapter.OtherSubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.service_category_search_list_item,parent, false);
        return new OtherSubCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final OtherSubCategoryAdapter.OtherSubCategoryViewHolder holder, final int position) {

        final OtherSubCategory currentItem = otherSubCategoryArrayList.get(position);

        // The ID is turned into text so the click handler can read it back and send it.
        String ServiceCategoryID = String.valueOf(currentItem.getId());
        String ServiceCategoryTitle = currentItem.getTitle();
        String ServiceCatImage = currentItem.getImage();

        holder.TxtServiceCategoryID.setText(ServiceCategoryID);
        holder.TxtServiceCategoryTitle.setText(ServiceCategoryTitle);

        // Shows the app logo when the image fails to load. Glide's default caching applies here.
        Glide.with(mContext).load(ServiceCatImage)
                .error(R.drawable.medneedslogo)
                .into(holder.CategoryImage);

    }

    @Override
    public int getItemCount() {
        return otherSubCategoryArrayList.size();
    }



    class OtherSubCategoryViewHolder extends RecyclerView.ViewHolder{

        TextView TxtServiceCategoryID, TxtServiceCategoryTitle;

        ImageView CategoryImage;

        OtherSubCategoryViewHolder(@NonNull final View itemView) {
            super(itemView);


            TxtServiceCategoryID = itemView.findViewById(R.id.TxtServiceCategoryID);

            TxtServiceCategoryTitle = itemView.findViewById(R.id.TxtServiceCategoryName);

            CategoryImage = itemView.findViewById(R.id.ServiceCategoryImage);
            // Attached once per holder. It reads the current TextView contents at click time, so
            // recycled rows open the item now shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OtherServiceCategoryListActivity.class);
                    intent.putExtra("SearchServiceID",TxtServiceCategoryID.getText().toString());
                    intent.putExtra("SearchServiceName",TxtServiceCategoryTitle.getText().toString());
                    // FLAG_ACTIVITY_NEW_TASK lets the start work when mContext is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }



}
