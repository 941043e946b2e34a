/*
 * Keeps health points and a penalty timestamp in LiveData and mirrors them to the repository. The
 * constructor reconciles stored state first: subscribers are reset to the maximum with no
 * timestamp, and everyone else regains one point for each full 120 minutes since the timestamp.
 * decreaseHealthPoints and increaseHealthPoints write both LiveData and repository and reschedule
 * the refill reminder. A null timestamp means no recovery is running, and getNextRecovery must not
 * be called then.
 */
package com.galsavan.guesstheartist.ViewModels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.galsavan.guesstheartist.Util.NotificationPlanner;

import java.util.Calendar;
import java.util.Date;

public class HealthPointsFragmentViewModel extends AndroidViewModel {

    private final DataRepository repository;
    /**
     * Start of the current 120-minute recovery window; null when no recovery is pending.
     */
    private final MutableLiveData<Date> ts;
    private final MutableLiveData<Integer> hp;

    public HealthPointsFragmentViewModel(Application application) {
        super(application);
        repository = ((ArtlyApp) application).getRepository();
        ts = new MutableLiveData<>();
        hp = new MutableLiveData<>();

        boolean isSub = repository.getSubscriptionState(getApplication().getApplicationContext());

        // Subscribers are reset before the read below, so that read returns the maximum and a null
        // timestamp and the regeneration loop is skipped.
        if (isSub) {
            repository.setPenaltyTimestamp(application.getApplicationContext(), null);
            repository.setHP(application.getApplicationContext(), AppPreferences.getMaxHP());
        }

        Date tsValue = repository.getPenaltyTimestamp(application.getApplicationContext());
        int hpValue = repository.getHP(application.getApplicationContext());

        if (tsValue != null) {
            Calendar tsCalendar = Calendar.getInstance();
            tsCalendar.setTime(tsValue);
            // Example: timestamp 5 h ago, 1 HP, maximum 5. Checks at 3 h ago and 1 h ago pass (HP
            // 3, timestamp 1 h ago); the check at 1 h ahead fails.
            tsCalendar.add(Calendar.MINUTE, 120);

            // One point is restored for every 120 minutes elapsed since the penalty timestamp
            while (tsCalendar.getTime().before(new Date())) {
                hpValue += 1;
                // Moving the timestamp only to the last credited step keeps the partly elapsed
                // window, so the next point still arrives on schedule.
                tsValue = tsCalendar.getTime();
                tsCalendar.add(Calendar.MINUTE, 120);

                // Reaching the maximum ends recovery: the timestamp is cleared and the loop stops.
                if (hpValue >= AppPreferences.getMaxHP()) {
                    tsValue = null;
                    break;
                }
            }

            // Written back only when a timestamp existed; without one, the stored values are used
            // unchanged.
            repository.setHP(application.getApplicationContext(), hpValue);
            repository.setPenaltyTimestamp(application.getApplicationContext(), tsValue);
        }

        ts.setValue(tsValue);
        hp.setValue(hpValue);
    }

    public MutableLiveData<Integer> getHealthPoints() {
        return hp;
    }

    public boolean canContinueGame() {
        boolean isSub = repository.getSubscriptionState(getApplication().getApplicationContext());
        if (isSub) return true;

        // Unboxes the LiveData value, which the constructor always sets.
        return hp.getValue() > 0;
    }

    public MutableLiveData<Date> getPenaltyTime() {
        return ts;
    }

    public Date getNextRecovery() {
        Calendar tsCalendar = Calendar.getInstance();
        // Calendar.setTime throws on null, so this is valid only while getPenaltyTime holds a
        // date, as the dialog checks before calling.
        tsCalendar.setTime(ts.getValue());
        tsCalendar.add(Calendar.MINUTE, 120);

        return tsCalendar.getTime();
    }

    public void decreaseHealthPoints(Context context) {
        boolean isSub = repository.getSubscriptionState(getApplication().getApplicationContext());
        if (isSub) return;

        int currentHP = hp.getValue() - 1;

        repository.setHP(context, currentHP);

        // Only the first loss opens a recovery window; later losses keep the running timestamp so
        // regeneration is not delayed.
        if (ts.getValue() == null) {
            Date now = new Date();
            repository.setPenaltyTimestamp(context, now);
            ts.setValue(now);
        }

        hp.setValue(currentHP);

        scheduleHealthPointsReminder(context, currentHP);

        MixpanelManager.decreaseHP(getApplication().getApplicationContext(), currentHP);
    }

    /**
     * Increase health points and store them in the repository
     *
     * @param context Context object
     * @param adPoints Points to add. Values outside 1..9 add 2 points
     */
    public void increaseHealthPoints(Context context, int adPoints) {
        int currentHP;

        if (adPoints > 0 && adPoints < 10)
            currentHP = getHealthPoints().getValue() + adPoints;
        else
            currentHP = getHealthPoints().getValue() + 2;

        // postValue is applied later on the main thread, so hp.getValue() may still return the old
        // number right after this call, while the repository already has the new one.
        hp.postValue(currentHP);
        repository.setHP(context, currentHP);

        // Nothing here caps the sum: with 4 HP, a maximum of 5 and 3 ad points, 7 is stored and
        // the timestamp is cleared.
        if (currentHP >= AppPreferences.getMaxHP()) {

            repository.setPenaltyTimestamp(context, null);
            ts.postValue(null);
        }

        scheduleHealthPointsReminder(context, currentHP);
    }

    /**
     * Reloads both values as stored, without running the constructor's regeneration loop; screens
     * call it on resume to pick up writes made through another instance.
     */
    public void updateHP(Context context) {
        hp.setValue(repository.getHP(context));
        ts.setValue(repository.getPenaltyTimestamp(context));
    }

    public static void scheduleHealthPointsReminder(Context context, int currentHP) {
        // The int difference is widened by the long factors, e.g. a maximum of 5 and 2 HP give 3 *
        // 120 * 60000 = 21,600,000 ms.
        long reminderInMs = (AppPreferences.getMaxHP() - currentHP) *
                120L *
                60000L;

        // Scheduling failures are swallowed, so the HP change already stored still stands.
        try {
            NotificationPlanner.scheduleHealthPointsReminder(context, reminderInMs);
        } catch (Exception e) {
            return;
        }
    }
}
