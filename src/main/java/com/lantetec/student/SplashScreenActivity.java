package com.lantetec.student;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows no layout of its own; it opens MainActivity and closes at once.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // we display main activity
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
        finish(); // we finish this activity, so it won't be in stack
    }

}
