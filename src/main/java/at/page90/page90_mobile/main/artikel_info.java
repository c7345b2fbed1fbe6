/*
 * Activity that only shows the activity_artikel_info layout; it has no logic, data loading or
 * input handling of its own.
 */
package at.page90.page90_mobile.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import at.page90.page90_mobile.R;

public class artikel_info extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artikel_info);
    }
}
