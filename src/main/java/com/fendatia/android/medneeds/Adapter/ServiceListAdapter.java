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
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.ServiceViewProfileActivity;
import com.fendatia.android.medneeds.model.ServiceList;

import java.util.ArrayList;

/**
 * Lists the doctors of a sub-category. Tapping a row opens ServiceViewProfileActivity with that
 * row's id.
 */
public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ServiceListViewHolder> {

    private ArrayList<ServiceList> serviceListArrayList;
    private Context mContext;

    public ServiceListAdapter(Context context, ArrayList<ServiceList> serviceListArrayList) {
        mContext = context;
        this.serviceListArrayList = serviceListArrayList;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void filterList(ArrayList<ServiceList> filteredList) {
        serviceListArrayList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServiceListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.service_list, parent, false);
        return new ServiceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceListViewHolder holder, int position) {
        ServiceList currentItem = serviceListArrayList.get(position);

        holder.TxtServiceID.setText(String.valueOf(currentItem.getService_Id()));
        holder.TxtServiceName.setText(currentItem.getService_Name());
        holder.TxtServiceSpecialist.setText(currentItem.getService_Specialist());
        holder.TxtServicePrice.setText("Fees : " + currentItem.getService_Price());
        holder.TxtServiceHospital.setText(currentItem.getService_Hospital_Name());
        holder.TxtServiceLocation.setText(currentItem.getService_Location() + ", " + currentItem.getService_City() + ", " + currentItem.getService_Pincode());

        Glide.with(mContext)
                .load(currentItem.getService_Image())
                .error(R.drawable.medneedslogo)
                .into(holder.ServiceImage);
    }

    @Override
    public int getItemCount() {
        return serviceListArrayList.size();
    }

    class ServiceListViewHolder extends RecyclerView.ViewHolder {

        TextView TxtServiceID, TxtServiceName, TxtServiceSpecialist, TxtServicePrice, TxtServiceHospital, TxtServiceLocation;
        ImageView ServiceImage;

        ServiceListViewHolder(@NonNull View itemView) {
            super(itemView);

            TxtServiceID = itemView.findViewById(R.id.TxtServiceID);
            TxtServiceName = itemView.findViewById(R.id.TxtServiceName);
            TxtServiceSpecialist = itemView.findViewById(R.id.TxtServiceSpecialist);
            TxtServicePrice = itemView.findViewById(R.id.TxtServicePrice);
            TxtServiceHospital = itemView.findViewById(R.id.TxtServiceHospital);
            TxtServiceLocation = itemView.findViewById(R.id.TxtServiceLocation);
            ServiceImage = itemView.findViewById(R.id.ServiceImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ServiceViewProfileActivity.class);
                    intent.putExtra("ServiceListID", TxtServiceID.getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
