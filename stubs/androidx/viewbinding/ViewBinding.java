// Stand-in for androidx.viewbinding.ViewBinding (AndroidX View Binding), which no registry here serves.
// Own code, written from the app's binding classes: only what they call.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {

    /** The outermost view of the layout. */
    @NonNull
    View getRoot();
}
