/*
 * Shows the main layout; a tap on the moreApps view starts MoreAppActivity, and Back starts
 * ClosedActivity instead of leaving the app.
 */
package com.AlnoTor.crashracingteam.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.AlnoTor.crashracingteam.R;

/**
 * Main screen: opens the apps grid; Back opens the ending screen.
 */
public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        findViewById(R.id.moreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstActivity.this, MoreAppActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished and stays below
        // ClosedActivity in the task.
        startActivity(new Intent(FirstActivity.this, ClosedActivity.class));
    }
}
