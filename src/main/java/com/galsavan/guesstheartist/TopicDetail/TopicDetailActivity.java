/*
 * Hosts the topic detail navigation graph: it sets the layout containing the nav host, colors the
 * status bar, and routes the toolbar's up action to the nav controller. TOPIC_ID is the intent
 * extra key the artworks fragment reads.
 */
package com.galsavan.guesstheartist.TopicDetail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.galsavan.guesstheartist.R;

public class TopicDetailActivity extends AppCompatActivity {

    public static final String TOPIC_ID = "com.galsavan.courseactivity.topic_id";
    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_activity);

        setStylesForActivity();

        // Looked up after setContentView, because the nav host view must exist first.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
    }

    private void setStylesForActivity() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark));
    }

    @Override
    public boolean onSupportNavigateUp() {
        return navController.navigateUp();
    }
}
