// Stand-in for androidx.navigation.Navigation (AndroidX Navigation), which no registry here serves.
// Own code, written from the app's callers: only what they call.
package androidx.navigation;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

/** Finds the NavController of the NavHostFragment that holds a view. */
public final class Navigation {

    private Navigation() {
    }

    /** The controller of the host whose view has the given id, or that holds that view. */
    @NonNull
    public static NavController findNavController(@NonNull Activity activity, @IdRes int viewId) {
        return findNavController(ActivityCompat.requireViewById(activity, viewId));
    }

    /** The controller of the host that is, or shows the fragment that holds, the given view. */
    @NonNull
    public static NavController findNavController(@NonNull View view) {
        Fragment fragment;
        try {
            fragment = FragmentManager.findFragment(view);
        } catch (IllegalStateException e) {
            throw new IllegalStateException("View " + view + " is not inside a fragment", e);
        }
        for (; fragment != null; fragment = fragment.getParentFragment()) {
            if (fragment instanceof NavHostFragment) {
                return ((NavHostFragment) fragment).getNavController();
            }
        }
        throw new IllegalStateException("View " + view + " is not inside a NavHostFragment");
    }
}
