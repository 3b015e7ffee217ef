/*
 * Lists appointments, one my_appointment_list row per MyAppointment. onBindViewHolder fills the
 * doctor, hospital, time and reason, loads the image with Glide, and wires a button that opens the
 * dialer with the appointment's contact number. Each holder, when it is created, reads the user
 * from SharedPrefManager and shows that user's id. It then queues a Volley GET through
 * MySingleton, and the response fills the "Booked For" line. This request runs once per holder
 * created, not on each bind, and binding never touches that line. Row taps go to the optional
 * listener by adapter position.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fendatia.android.medneeds.R;
import com.fendatia.android.medneeds.model.MyAppointment;
import com.fendatia.android.medneeds.model.User;
import com.fendatia.android.medneeds.support.SharedPrefManager;
import com.fendatia.android.medneeds.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppointmentAdapter extends RecyclerView.Adapter<MyAppointmentAdapter.MyAppointmentViewHolder> {

    /**
     * Used for inflating, for Glide, for the dialer intent, and for the SharedPrefManager and
     * MySingleton lookups in each holder.
     */
    private Context mContext;
    /**
     * The caller's list is stored as given. Rows are read from it both when binding and when a tap
     * is resolved.
     */
    private ArrayList<MyAppointment> myAppointmentArrayList;
    private MyAppointmentAdapter.OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(MyAppointment myAppointment);
    }

    public void setOnItemClickListener(MyAppointmentAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    public MyAppointmentAdapter(Context context, ArrayList<MyAppointment> myAppointments) {
        mContext = context;
        myAppointmentArrayList = myAppointments;
    }

    @NonNull
    @Override
    public MyAppointmentAdapter.MyAppointmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.my_appointment_list, parent, false);
        return new MyAppointmentAdapter.MyAppointmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyAppointmentViewHolder holder, int position) {

        final MyAppointment myAppointment = myAppointmentArrayList.get(position);

        //same method as for binding tex and image views i used in other adapter also
        String AppointmentID = String.valueOf(myAppointment.getAppointment_ID());
        String DoctorName = myAppointment.getAppointment_Doctor_Name();
        String Location = myAppointment.getAppointment_Hospital_Name();
        String Time = myAppointment.getAppointment_Time();
        String Date = myAppointment.getAppointment_Date();
        String Reason = myAppointment.getAppointment_Reason();
        final String Contact = myAppointment.getAppointment_Contact();
        String Image = myAppointment.getAppointment_Image();

        holder.TxtAppointmentID.setText(AppointmentID);
        holder.TxtAppointmentDoctorName.setText("Appointment with " + DoctorName);
        holder.TxtAppointmentHospitalName.setText(Location);
        // Time and date share one line: time "A" and date "B" show as "A, B".
        holder.TxtAppointmentTime.setText(Time + ", " + Date);

        //we are checking for appointment reason is available or not
        if (Reason.isEmpty()) {
            holder.TxtAppointmentReason.setVisibility(View.GONE);
        } else {
            holder.TxtAppointmentReason.setVisibility(View.VISIBLE);
            holder.TxtAppointmentReason.setText(Reason);
        }

        // The load uses no memory cache, caches all variants on disk and shows the logo on error.
        // Both callbacks hide the spinner and return false, so Glide still sets the image or the
        // error drawable.
        Glide.with(mContext) //loading the appointment image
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
                .into(holder.AppointmentImage);

        //clicking to this button will open the call dialler with the clinic's number
        holder.btnContactClinic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. With Contact "12345" the data URI is "tel:12345".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Contact));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myAppointmentArrayList.size();
    }

    class MyAppointmentViewHolder extends RecyclerView.ViewHolder {

        /**
         * TxtUserName is a field because the Volley callback, which runs later, writes to it.
         */
        TextView TxtAppointmentID, TxtAppointmentDoctorName, TxtAppointmentHospitalName,
                TxtAppointmentTime, TxtAppointmentReason, TxtUserName;
        ImageView AppointmentImage;
        ProgressBar progressBar;
        Button btnContactClinic;

        MyAppointmentViewHolder(View itemView) {
            super(itemView);

            TxtAppointmentID = itemView.findViewById(R.id.TxtAppointmentID);
            TxtAppointmentDoctorName = itemView.findViewById(R.id.TxtAppointmentDoctorName);
            TxtAppointmentHospitalName = itemView.findViewById(R.id.TxtAppointmentLocation);
            TxtAppointmentTime = itemView.findViewById(R.id.TxtAppointmentTime);
            TxtAppointmentReason = itemView.findViewById(R.id.TxtAppointmentReason);
            AppointmentImage = itemView.findViewById(R.id.AppointmentImage);
            progressBar = itemView.findViewById(R.id.progress);
            btnContactClinic = itemView.findViewById(R.id.btnContactClinic);

            // The user is read each time a holder is created, so every row shows the same user id.
            User user = SharedPrefManager.getInstance(mContext).getUser();

            TextView TxtUserID = itemView.findViewById(R.id.TxtUserID);
            TxtUserID.setText(String.valueOf(user.getId()));

            TxtUserName = itemView.findViewById(R.id.TxtUserName);
            // The id is read back from the TextView it was just written to, so the request uses
            // the same string the row shows.
            String userid = TxtUserID.getText().toString();

            // The user id is placed in the request path. The response must parse as a JSON array
            // of objects, each with a "u_name" key.
            StringRequest request = new StringRequest(Request.Method.GET, "https://api.clinic-portal.example/api/viewuser/" + userid + "/", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Each element overwrites the text, so when there are several objects the
                        // last name is shown. An empty array leaves the view unchanged.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String UserName = object.getString("u_name");
                            TxtUserName.setText("Booked For : " + UserName);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            // Volley delivers the callbacks on the main thread, which is why setText can be called
            // in onResponse.
            MySingleton.getInstance(mContext).addToRequestQueue(request);

            // Taps resolve the item at tap time through getAdapterPosition and are dropped while
            // the position is NO_POSITION.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(myAppointmentArrayList.get(position));
                        }
                    }
                }
            });
        }
    }
}
