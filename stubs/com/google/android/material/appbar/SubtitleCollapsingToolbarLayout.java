// Stand-in for com.google.android.material.appbar.SubtitleCollapsingToolbarLayout (a collapsing
// toolbar layout with a subtitle, from a library that no registry here serves for this build).
// Own code, written from the app's layouts and callers: material's CollapsingToolbarLayout, which is
// served, already draws a title and a subtitle (setTitle, setSubtitle), so this only names it.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public SubtitleCollapsingToolbarLayout(@NonNull Context context) {
        super(context);
    }

    public SubtitleCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
