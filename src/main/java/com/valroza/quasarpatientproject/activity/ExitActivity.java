/*
 * Finishes itself right after creation, so starting it shows nothing and just closes.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Describe: 退出activity
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
