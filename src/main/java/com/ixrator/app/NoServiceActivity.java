/*
 * Screen shown when the service cannot be reached. Its refresh and home buttons do the same thing:
 * start a new MainActivity and finish this one, so back does not return here.
 */
package com.ixrator.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class NoServiceActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_no_service);

        // This reuses the NoNetworkProgressBar id from its own layout, and the spinner stays
        // hidden because nothing here shows it.
        progressBar = findViewById(R.id.NoNetworkProgressBar);
        progressBar.setVisibility(View.GONE);

        Button refresh = findViewById(R.id.btnRefresh);
        refresh.setOnClickListener(view -> {

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();

        });

        Button home = findViewById(R.id.btnHome);
        home.setOnClickListener(view -> {

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();

        });

    }

}
