/*
 * Keeps the player's health points and the penalty timestamp that drives their recovery,
 * persisting both through the app's repository and exposing them as live data. The constructor
 * restores one point per elapsed 120 minutes since the timestamp. The decrease and increase
 * methods then update storage and live data together and reschedule the reminder notification.
 * Subscribers are reset to maximum health with no timestamp, and canContinueGame lets them play at
 * any count.
 */
package com.galsavan.guesstheartist.HealthPoints;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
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
    private final MutableLiveData<Integer> hp;

    public HealthPointsFragmentViewModel(@NonNull Application application) {
        super(application);
        repository = ((ArtlyApp) application).getRepository();

        ts = new MutableLiveData<>();
        hp = new MutableLiveData<>();

        Date timestamp;
        Date nextTimestamp = null;

        if (repository.getSubscriptionState(getApplication().getApplicationContext())) {
            repository.setPenaltyTimestamp(application.getApplicationContext(), null);
            repository.setHP(application.getApplicationContext(), AppPreferences.getMaxHP());
        }

        timestamp = repository.getPenaltyTimestamp(application.getApplicationContext());
        int currentHP = repository.getHP(application.getApplicationContext());

        if (timestamp != null) {
            // restore one point for every elapsed 120 minutes until the max is reached
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(timestamp);
            calendar.add(Calendar.MINUTE, 120);
            // The anchor advances by whole 120-minute steps rather than to now, so partial
            // progress carries over. Example: with 2 points, a timestamp 5 hours old and a maximum
            // above 4, the steps at +2h and +4h have passed, giving 4 points. The step at +6h has
            // not, so the stored timestamp becomes the original plus 4 hours and the next point
            // comes in 1 hour.
            do {
                if (!calendar.getTime().before(new Date())) {
                    nextTimestamp = timestamp;
                    break;
                }
                currentHP++;
                timestamp = calendar.getTime();
                calendar.add(Calendar.MINUTE, 120);
            } while (currentHP < AppPreferences.getMaxHP());
            repository.setHP(application.getApplicationContext(), currentHP);
            repository.setPenaltyTimestamp(application.getApplicationContext(), nextTimestamp);
            timestamp = nextTimestamp;
        }

        ts.setValue(timestamp);
        hp.setValue(currentHP);
    }

    public MutableLiveData<Integer> getHealthPoints() {
        return hp;
    }

    /**
     * Checks if user can continue game
     * @return true if he can continue and false if not
     */
    public boolean canContinueGame() {
        if (repository.getSubscriptionState(getApplication().getApplicationContext())) {
            return true;
        } else {
            return hp.getValue() > 0;
        }
    }

    public MutableLiveData<Date> getPenaltyTime() {
        return ts;
    }

    /**
     * Requires a non-null penalty timestamp, because Calendar.setTime throws on null; this is why
     * the dialog checks getPenaltyTime first.
     */
    public Date getNextRecovery() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(ts.getValue());
        calendar.add(Calendar.MINUTE, 120);
        return calendar.getTime();
    }

    /**
     * Decrements healthPoint value in preferences and live data
     */
    public void decreaseHealthPoints(Context context) {
        if (!repository.getSubscriptionState(getApplication().getApplicationContext())) {
            int newHpValue = hp.getValue() - 1;
            repository.setHP(context, newHpValue);

            // The recovery clock starts at the first point lost. Later losses leave an existing
            // timestamp untouched, so they do not push recovery back.
            if (ts.getValue() == null) {
                Date now = new Date();
                repository.setPenaltyTimestamp(context, now);
                ts.setValue(now);
            }
            hp.setValue(newHpValue);

            scheduleHealthPointsReminder(context, newHpValue);
            MixpanelManager.decreaseHP(getApplication().getApplicationContext(), newHpValue);
        }
    }

    public void increaseHealthPoints(Context context, int healthPoints) {
        int newHealthPoints;
        // Amounts from 1 to 9 are added as given; anything else, for example 0 or 12, adds 2. The
        // result is not capped at the maximum.
        if (healthPoints > 0 && healthPoints < 10) {
            newHealthPoints = getHealthPoints().getValue() + healthPoints;
        } else {
            newHealthPoints = getHealthPoints().getValue() + 2;
        }
        // postValue applies the new value later on the main thread, so hp.getValue() can still
        // return the old count right after this call.
        hp.postValue(newHealthPoints);
        repository.setHP(context, newHealthPoints);
        if (newHealthPoints >= AppPreferences.getMaxHP()) {
            repository.setPenaltyTimestamp(context, null);
            ts.postValue(null);
        }
        scheduleHealthPointsReminder(context, newHealthPoints);
    }

    /**
     * Reloads the stored values into live data
     */
    public void updateHP(Context context) {
        hp.setValue(repository.getHP(context));
        ts.setValue(repository.getPenaltyTimestamp(context));
    }

    private final MutableLiveData<Date> ts;

    public static void scheduleHealthPointsReminder(Context context, int hp) {
        long hoursToMilis = 3600000L;

        // Two hours per missing point, matching the 120-minute recovery step. For example, 3
        // missing points give 6 hours, or 21,600,000 ms.
        long delay = (AppPreferences.getMaxHP() - hp) * 2 * hoursToMilis;

        try {
            // Scheduling failures are swallowed, so the stored health change stands even if the
            // reminder cannot be set.
            NotificationPlanner.scheduleHealthPointsReminder(context, delay);
        } catch (Exception ignored) {
        }
    }
}
