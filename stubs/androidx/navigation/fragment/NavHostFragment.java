// Stand-in for androidx.navigation.fragment.NavHostFragment (AndroidX Navigation), which no registry
// here serves. Own code, written from the app's layouts and callers: only what they use.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;

/**
 * A fragment, declared in a layout with {@code app:navGraph} (and {@code app:defaultNavHost}),
 * whose view is the container that shows the graph's destinations. With defaultNavHost, the
 * activity's Back pops this host's back stack first.
 */
public class NavHostFragment extends Fragment {

    private int graphId;
    private boolean defaultNavHost;
    private NavController navController;

    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphId = attrs.getAttributeResourceValue(i, 0);
            } else if ("defaultNavHost".equals(attrs.getAttributeName(i))) {
                defaultNavHost = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = new NavController(this, getId(), graphId);
        if (defaultNavHost) {
            getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }
        // After a restart the child fragment manager brings back the destinations itself.
        if (savedInstanceState == null) {
            navController.showStartDestination();
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentContainerView view = new FragmentContainerView(inflater.getContext());
        view.setId(getId());
        return view;
    }

    @NonNull
    public NavController getNavController() {
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return navController;
    }
}
