/*
 * Shows one article screen. The heading comes from the "title" intent extra, and the body is one
 * of five string resources, chosen by the "position" extra and rendered as HTML. The back image
 * and the back key both close the activity.
 */
package com.prisatra.exercises.fitness.Activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.prisatra.exercises.fitness.R;

import java.util.ArrayList;
import java.util.List;

public class InsightsDetailsActivity extends LocalizedActivity {

    public TextView contentView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish() explicitly after the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insights_details);

        // Article texts, picked by the "position" extra
        List<String> mylistArray = new ArrayList<>();
        mylistArray.add(getString(R.string.what_mewing));
        mylistArray.add(getString(R.string.how_mewing));
        mylistArray.add(getString(R.string.exercise_benefits));
        mylistArray.add(getString(R.string.healthy_skins));
        mylistArray.add(getString(R.string.diet_tips));

        // Get the title from the intent
        String title = getIntent().getStringExtra("title");
        // A missing extra falls back to 0, which selects the what_mewing text.
        int position = getIntent().getIntExtra("position", 0);

        // Set the title text
        TextView tvTitleText = findViewById(R.id.tvTitleText_);
        tvTitleText.setText(title);

        contentView = findViewById(R.id.txtContent);
        // Walks the indices and renders only the entry whose index equals position. A negative
        // position matches nothing, so the content view keeps its layout text.
        for (int i = 0; i <= mylistArray.size(); i++) {
            if (position == i) {
                // On API 24 and above, HtmlCompat uses legacy mode. Older releases use the
                // single-argument Html.fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentView.setText(HtmlCompat.fromHtml(mylistArray.get(i), HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    contentView.setText(Html.fromHtml(mylistArray.get(i)));
                }
            }
        }

        ImageView imgBack = findViewById(R.id.imgBack_);
        imgBack.setOnClickListener(v -> finish());
    }

}
