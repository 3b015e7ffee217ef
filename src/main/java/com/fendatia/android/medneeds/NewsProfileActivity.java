package com.fendatia.android.medneeds;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows one news item from the extras that NewsFragment passes: title, date, description and the
 * image's full URL.
 */
public class NewsProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_profile);

        Intent intent = getIntent();
        setTitle("News");

        TextView TxtNewsTitle = findViewById(R.id.TxtNewsTitle);
        TextView TxtNewsDate = findViewById(R.id.TxtNewsUploadTime);
        TextView TxtNewsDescription = findViewById(R.id.TxtNewsDescription);
        ImageView NewsImage = findViewById(R.id.NewsImage);

        TxtNewsTitle.setText(intent.getStringExtra("LatestTitle"));
        TxtNewsDate.setText(intent.getStringExtra("LatestDate"));
        TxtNewsDescription.setText(intent.getStringExtra("LatestDescription"));

        Glide.with(this)
                .load(intent.getStringExtra("LatestImage"))
                .error(R.drawable.medneedslogo)
                .into(NewsImage);
    }
}
