// Stand-in for io.github.obvatec.readmoretextview.ReadMoreTextView (ReadMoreTextView library), which no
// registry here serves under this package. Own code, written from the app's layouts and callers: only
// what they use. (The library's R class, checked in beside the app's sources, is not used: its ids are
// not those of this build's resources.)
package io.github.obvatec.readmoretextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines, ending in an ellipsis when there is more; a tap shows the
 * whole text and another shortens it again.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 4;

    private boolean expanded;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    /** Shows a new text, shortened. */
    public void setText(String text) {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        super.setText(text);
    }
}
