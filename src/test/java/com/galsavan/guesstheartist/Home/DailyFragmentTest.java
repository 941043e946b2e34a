/*
 * Tests the daily tab. Each day's artwork comes from a fixed cycle of seven ids. A swipe steps
 * back one day and changes the label from "Today" to "Yesterday" and then to a date. The bookmark
 * button saves the artwork currently shown, and tapping the title returns to today. A short tap on
 * the texts opens a full-screen activity without texts or bookmark, while a long hold does not.
 * Swipes and touches are built from raw MotionEvents, and MotionEvent times use the uptime clock.
 */
package com.galsavan.guesstheartist.Home;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DailyFragmentTest {

    /** data/daily_order.json: day 1, 2023-09-23, shows the first id. */
    private static final List<Integer> ORDER = List.of(24937, 19735, 184989, 48064, 191470, 519793, 8763);

    @Test
    public void dailyTabShowsTodayAndEarlierDaysBookmarksAndOpensFullScreen() throws InterruptedException {
        ArtlyApp app = TestApp.loaded();
        MainActivity main = TestApp.home(app);
        main.findViewById(R.id.navigation_daily).performClick();
        idle();
        TextView day = main.findViewById(R.id.daily_fragment_day);
        TextView name = main.findViewById(R.id.pager_artwork_name_text_view);
        View texts = main.findViewById(R.id.ref_to_layout_artwork_des_texts);
        // Today's index is the number of days since day 1, modulo the cycle length. For example,
        // 10 days after day 1 gives 10 % 7 = 3, which is id 48064.
        int today = (int) (ChronoUnit.DAYS.between(LocalDate.of(2023, 9, 23), LocalDate.now()) % ORDER.size());
        assertEquals("Today", day.getText().toString());
        assertEquals(nameOf(app, ORDER.get(today)), name.getText().toString());

        swipeToEarlierDay(texts);
        assertEquals("Yesterday", day.getText().toString());
        // One day back is index (today + 6) % 7. Adding the cycle length minus one keeps the
        // result non-negative, so an index of 0 maps to 6.
        assertEquals(nameOf(app, ORDER.get((today + 6) % 7)), name.getText().toString());
        swipeToEarlierDay(texts);
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        // Two or more days back, the label is the day of the month and the full month name, in the
        // default locale.
        assertEquals(new SimpleDateFormat("dd MMMM").format(twoDaysAgo.getTime()), day.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity()); // a swipe is no tap

        main.findViewById(R.id.action_favorite).performClick();
        // The bookmark stores the artwork of the day being shown (two days back, at index (today +
        // 5) % 7), and it is the only bookmark.
        assertEquals(List.of(ORDER.get((today + 5) % 7)), app.getRepository().getAllBookmarks(app).stream().map(Artwork::getId).collect(Collectors.toList()));

        main.findViewById(R.id.daily_fragment_title).performClick();
        idle();
        assertEquals("Today", day.getText().toString());
        assertEquals(nameOf(app, ORDER.get(today)), name.getText().toString());

        // A touch held for 1100 ms does not count as a tap and starts nothing; one held for 50 ms
        // opens the full-screen artwork.
        touch(texts, 100, 100, 1100); // held too long for a tap
        assertNull(shadowOf(app).getNextStartedActivity());
        touch(texts, 100, 100, 50);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DailyArtworkWithoutDetailsActivity.class.getName(), open.getComponent().getClassName());
        DailyArtworkWithoutDetailsActivity full = Robolectric.buildActivity(DailyArtworkWithoutDetailsActivity.class, open).setup().get();
        idle();
        assertTrue(full.findViewById(R.id.detail_artwork_image_view).isShown());
        assertEquals(nameOf(app, ORDER.get(today)), ((TextView) full.findViewById(R.id.pager_artwork_name_text_view)).getText().toString());
        assertEquals(View.GONE, full.findViewById(R.id.ref_to_layout_artwork_des_texts).getVisibility());
        assertNull(full.findViewById(R.id.action_favorite));
    }

    private static String nameOf(ArtlyApp app, int id) {
        return app.getRepository().getArtworkByID(id).getName();
    }

    /** A quick drag from right to left over the upper, image part of the text area. */
    private static void swipeToEarlierDay(View texts) {
        // The finger goes down at x 250, then five moves of 40 px each take it left to x 50 within
        // 60 ms, all at y 100.
        long t = SystemClock.uptimeMillis();
        texts.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
        for (int i = 1; i <= 5; i++)
            texts.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 250 - i * 40, 100, 0));
        texts.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 100, 0));
        idle();
    }

    private static void touch(View view, float x, float y, long heldMillis) throws InterruptedException {
        // Down and up use the same point, so no movement is seen; only the time held decides
        // whether it counts as a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(heldMillis); // the tap rule reads the wall clock
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + heldMillis, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
