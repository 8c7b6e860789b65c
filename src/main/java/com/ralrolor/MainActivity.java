package com.ralrolor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher screen. It hosts HomeFragment, and the sound list takes its place.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HomeFragment())
                    .commit();
        }
    }
}
