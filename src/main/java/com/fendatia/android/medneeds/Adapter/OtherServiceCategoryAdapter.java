/*
 * Shows service categories as rows with an id, a title and an image. filterList lets the caller
 * swap in another list, such as search results. Tapping a row opens OtherSubCategoryActivity with
 * the row's id and title as the extras "SearchServiceID" and "SearchServiceName". The same values
 * are also saved in the "mypref" preferences under "OtherCategoryID" and "OtherCategoryTitle". The
 * values are read from the row's text views rather than from the list, so they match what the row
 * last displayed.
 */
package com.fendatia.android.medneeds.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fendatia.android.medneeds.Interface.OnItemClickListener;
import com.fendatia.android.medneeds.OtherSubCategoryActivity;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.ServiceCategory;

import java.util.ArrayList;

public class OtherServiceCategoryAdapter extends RecyclerView.Adapter<OtherServiceCategoryAdapter.OtherServiceCategoryViewHolder> {

    private Context mContext;
    /**
     * filterList replaces this reference, so getItemCount and binding use whichever list was set
     * last.
     */
    private ArrayList<ServiceCategory> serviceCategoriesList;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public OtherServiceCategoryAdapter(Context context, ArrayList<ServiceCategory> serviceCategories) {
        mContext = context;
        serviceCategoriesList = serviceCategories;
    }

    /**
     * Replaces the list reference and redraws every row. Passing the full list back restores all
     * categories.
     */
    public void filterList(ArrayList<ServiceCategory> filteredList) {
        serviceCategoriesList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OtherServiceCategoryAdapter.OtherServiceCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.service_category_search_list_item, parent, false);
        return new OtherServiceCategoryAdapter.OtherServiceCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OtherServiceCategoryViewHolder holder, int position) {

        final ServiceCategory serviceCategory = serviceCategoriesList.get(position);

        String ServiceCategoryID = String.valueOf(serviceCategory.getId());
        String ServiceCategoryName = serviceCategory.getTitle();
        String ServiceCategoryImage = serviceCategory.getImage();

        // The id is kept in a TextView so the click handler can read it back. With id 7, the extra
        // "SearchServiceID" is "7".
        holder.TxtOtherServiceCategoryID.setText(ServiceCategoryID);
        holder.TxtOtherServiceCategoryTitle.setText(ServiceCategoryName);

        // The load uses Glide's default caching and has no progress listener; the logo is shown if
        // it fails.
        Glide.with(mContext) //loading the category image
                .load(ServiceCategoryImage)
                .error(R.drawable.medneedslogo)
                .into(holder.OtherCategoryImage);

    }

    @Override
    public int getItemCount() {
        return serviceCategoriesList.size();
    }

    class OtherServiceCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView TxtOtherServiceCategoryID, TxtOtherServiceCategoryTitle;
        ImageView OtherCategoryImage;

        OtherServiceCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            TxtOtherServiceCategoryID = itemView.findViewById(R.id.TxtServiceCategoryID);
            TxtOtherServiceCategoryTitle = itemView.findViewById(R.id.TxtServiceCategoryName);
            OtherCategoryImage = itemView.findViewById(R.id.ServiceCategoryImage);

            // The listener is set once per holder. It reads the text views at tap time, so it
            // sends whatever the latest bind wrote, without needing an adapter position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, OtherSubCategoryActivity.class);
                    intent.putExtra("SearchServiceID", TxtOtherServiceCategoryID.getText().toString());
                    intent.putExtra("SearchServiceName", TxtOtherServiceCategoryTitle.getText().toString());

                    // commit() writes synchronously, so both values are stored before the next
                    // screen starts.
                    SharedPreferences preferences = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putString("OtherCategoryID", TxtOtherServiceCategoryID.getText().toString());
                    editor.putString("OtherCategoryTitle", TxtOtherServiceCategoryTitle.getText().toString());
                    editor.commit();

                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
