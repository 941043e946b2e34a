/*
 * Plays a short success or failure sound for a quiz answer unless the sound_state preference is
 * off. Each call creates its own MediaPlayer.
 */
package com.galsavan.guesstheartist.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import androidx.preference.PreferenceManager;

import com.galsavan.guesstheartist.R;

public class SoundEffects {

    public static void playSoundAnswer(Context context, boolean isRight){
        if(!checkSoundSetting(context)){
            return;
        }

        MediaPlayer mediaPlayer;
        if (isRight) {
            mediaPlayer = MediaPlayer.create(context,R.raw.success);
        }else{
            mediaPlayer = MediaPlayer.create(context,R.raw.failure);
        }

        // Both channels play at 0.3 of the player's full volume.
        mediaPlayer.setVolume(0.3f, 0.3f);

        // Each sound's player is released once it has played.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    private static boolean checkSoundSetting(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing setting counts as on.
        return prefs.getBoolean("sound_state", true);
    }


}
