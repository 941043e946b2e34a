// Stand-in for androidx.navigation.NavDirections (AndroidX Navigation), which no registry here serves.
// Own code, written from the app's callers: only what they call.
package androidx.navigation;

import androidx.annotation.IdRes;

/** A move from the current destination: the id of one of its graph's actions. */
public interface NavDirections {

    @IdRes
    int getActionId();
}
