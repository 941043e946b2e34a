/*
 * Shared base for fragments that show one artwork with a bookmark toggle in the toolbar.
 * Subclasses supply the artwork currently shown and how to persist it. The menu code reads that
 * artwork to pick the bookmark icon, and flips and saves it on tap. While the fragment is started
 * inside TopicDetailActivity, the view of the fragment in the health point host container is made
 * invisible, and it is shown again on stop.
 */
package com.galsavan.guesstheartist.TopicDetail;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Util.MixpanelManager;

public abstract class ArtworkDetailBaseFragment extends Fragment {
    protected abstract Artwork getCurArtwork();

    protected abstract void saveCurArtwork();

    public ArtworkDetailBaseFragment() {
        super();
    }

    public ArtworkDetailBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The chain relies on the host activity holding a fragment with a created view in that
        // container.
        if (requireActivity() instanceof TopicDetailActivity) {
            requireActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.health_point_host_fragment)
                    .getView()
                    .setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requireActivity() instanceof TopicDetailActivity) {
            requireActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.health_point_host_fragment)
                    .getView()
                    .setVisibility(View.VISIBLE);
        }
    }

    protected void setToolbar(Toolbar toolbar, boolean isDetailView) {
        // In detail view the toolbar gets a back arrow that runs the activity's back handling;
        // otherwise it only becomes the action bar, with its title cleared.
        if (isDetailView) {
            ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());
        } else {
            ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle("");
        }
    }

    protected void setToolbar(Toolbar toolbar) {
        setToolbar(toolbar, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_action_bar_bookmark, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            // Order matters: the flag is flipped first, the menu is invalidated so
            // onPrepareOptionsMenu redraws the icon from the new state, and then the artwork is
            // saved. The analytics event is sent only when the artwork becomes bookmarked, not
            // when the bookmark is removed.
            if (getCurArtwork() != null) {
                getCurArtwork().setAsBookmark(!getCurArtwork().isBookmark());
                requireActivity().invalidateOptionsMenu();
                saveCurArtwork();
                if (getCurArtwork().isBookmark())
                    MixpanelManager.saveArtwork(requireActivity(), getCurArtwork().getId(), getCurArtwork().getArtistID());
            }
        } else {
            // Other items go to the default handling, and its result is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem bookmarkItem = menu.findItem(R.id.action_favorite);
        // With no current artwork, the icon is left as inflated.
        if (getCurArtwork() != null) {
            if (getCurArtwork().isBookmark())
                bookmarkItem.setIcon(R.drawable.bookmark_on);
            else
                bookmarkItem.setIcon(R.drawable.bookmark_off);
        }
    }
}
