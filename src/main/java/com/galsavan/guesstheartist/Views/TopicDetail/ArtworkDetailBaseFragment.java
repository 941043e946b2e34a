/*
 * Shared base for the artwork detail screens. It sets up the toolbar and the bookmark action in
 * the options menu, and each subclass supplies the artwork on show through getCurArtwork and
 * persists it through saveCurArtwork. A bookmark tap flips the flag, invalidates the menu so
 * onPrepareOptionsMenu redraws the icon, then saves. While started inside TopicDetailActivity it
 * hides that activity's health-point fragment view, and shows it again on stop.
 */
package com.galsavan.guesstheartist.Views.TopicDetail;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galsavan.guesstheartist.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;

public abstract class ArtworkDetailBaseFragment extends Fragment {

    public ArtworkDetailBaseFragment(){
        super();
    }

    public ArtworkDetailBaseFragment(int layout){
        super(layout);
    }

    protected abstract Artwork getCurArtwork();

    protected abstract void saveCurArtwork();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called, so the
        // bookmark item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Other hosts skip this lookup, so the health_point_host_fragment only has to exist in
        // TopicDetailActivity.
        if (requireActivity() instanceof TopicDetailActivity) {
            FragmentManager fmHealth = requireActivity().getSupportFragmentManager();
            Fragment fragmentHealth = fmHealth.findFragmentById(R.id.health_point_host_fragment);

            fragmentHealth.getView().setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        if (requireActivity() instanceof TopicDetailActivity) {
            FragmentManager fmHealth = requireActivity().getSupportFragmentManager();
            Fragment fragmentHealth = fmHealth.findFragmentById(R.id.health_point_host_fragment);

            fragmentHealth.getView().setVisibility(View.VISIBLE);
        }
    }

    protected void setToolbar(Toolbar toolbar, boolean withActionBarTitle){
        // With a title, the toolbar also gets a back arrow that calls the activity's
        // onBackPressed. Without one, the action bar title is blanked and no navigation icon is
        // set.
        if (withActionBarTitle) {
            ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(view ->
                    requireActivity().onBackPressed());
        } else {
            ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle("");
        }
    }

    protected void setToolbar(Toolbar toolbar) {
        setToolbar(toolbar, true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_action_bar_bookmark, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_favorite:
                // With no artwork loaded, the tap is still consumed by returning true, but nothing
                // changes.
                if (getCurArtwork() != null) {
                    getCurArtwork().setAsBookmark(!getCurArtwork().isBookmark());
                    requireActivity().invalidateOptionsMenu();
                    saveCurArtwork();

                    // Read after the toggle, so the save event is logged only when the artwork has
                    // just become a bookmark, not when one is removed.
                    if (getCurArtwork().isBookmark()){
                        MixpanelManager.saveArtwork(requireActivity(), getCurArtwork().getId(),
                                getCurArtwork().getArtistID());
                    }
                }
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem bookmarkIcon = menu.findItem(R.id.action_favorite);

        // With no artwork, the icon stays as inflated from the menu resource.
        if (getCurArtwork() != null) {
            if (getCurArtwork().isBookmark()){
                bookmarkIcon.setIcon(R.drawable.bookmark_on);
            } else {
                bookmarkIcon.setIcon(R.drawable.bookmark_off);
            }
        }
    }
}
