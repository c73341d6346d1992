/*
 * Opens the activity_bacground layout with no further setup.
 */
package com.app.sudokuplay.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.sudokuplay.R;

public class BacgroundActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bacground);
    }
}
