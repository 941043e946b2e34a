// Stand-in for androidx.navigation.ActionOnlyNavDirections (AndroidX Navigation), which no registry
// here serves. Own code, written from the app's callers: only what they call.
package androidx.navigation;

import androidx.annotation.IdRes;

/** Directions that name an action and carry no arguments. */
public final class ActionOnlyNavDirections implements NavDirections {

    private final int actionId;

    public ActionOnlyNavDirections(@IdRes int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }
}
