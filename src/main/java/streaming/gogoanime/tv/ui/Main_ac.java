/*
 * Hosts the bottom navigation bar and binds it to the navigation host fragment, so picking a tab
 * swaps the fragment shown and the selected tab follows navigation.
 */
package streaming.gogoanime.tv.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import streaming.gogoanime.tv.R;

public class Main_ac extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        // The host fragment is looked up in the inflated layout, so this has to come after
        // setContentView.
        NavController navController = Navigation.findNavController(this,
                R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController((BottomNavigationView)
                findViewById(R.id.nav_view), navController);
    }
}
