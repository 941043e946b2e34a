/*
 * A spinner drawable with fixed settings: an 8 px stroke on a 50 px radius, cycling between the
 * accent and dark accent colors, and already animating because the constructor calls start() last.
 */
package com.galsavan.guesstheartist.UI;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.galsavan.guesstheartist.R;

public class CircularProgress extends CircularProgressDrawable {
    public CircularProgress(@NonNull Context context) {
        super(context);

        setStrokeWidth(8.0f);
        setCenterRadius(50.0f);
        int accentColor = ContextCompat.getColor(context, R.color.accent);
        int accentColorDark = ContextCompat.getColor(context,R.color.accentDark);
        setColorSchemeColors(accentColor, accentColorDark);
        start();
    }
}
