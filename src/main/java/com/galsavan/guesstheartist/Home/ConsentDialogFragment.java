/*
 * Asks the user to accept or deny consent in a dialog at least 80% of the screen wide. It reports
 * the choice to the listener given to the one-argument constructor, then closes. Links open the
 * privacy policy and terms of use in a browser. Showing the dialog, opening links and closing it
 * all swallow their exceptions.
 */
package com.galsavan.guesstheartist.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.databinding.DialogConsentGdprBinding;

public class ConsentDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogConsentGdprBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        int width = getResources().getDisplayMetrics().widthPixels;
        float WIDTH_PORTION = 0.8f;
        // Example: on a 1080-pixel-wide screen the root gets a minimum width of 864 pixels.
        int minDialogWidth = Math.round(width * WIDTH_PORTION);
        binding.getRoot().setMinimumWidth(minDialogWidth);
        binding.consentDAcceptButton.setOnClickListener(view -> {
            if (consentAcceptance != null) {
                consentAcceptance.giveAcceptance(true);
            }
            close();
        });
        binding.consentDDenyButton.setOnClickListener(view -> {
            if (consentAcceptance != null) {
                consentAcceptance.giveAcceptance(false);
            }
            close();
        });

        binding.consentDPrivacypolicy.setOnClickListener(view -> {
            openUrl(getResources().getString(R.string.privacy_policy_url));

        });

        binding.consentDTermsofuse.setOnClickListener(view -> {
            openUrl(getResources().getString(R.string.terms_of_use_url));
        });
        return v;
    }

    private DialogConsentGdprBinding binding;

    /**
     * Null after construction through the no-argument constructor, which Android also uses on
     * recreation; the buttons then only close the dialog.
     */
    private final ConsentDialogFragmentListener consentAcceptance;

    public ConsentDialogFragment() {
        super(R.layout.dialog_consent_gdpr);
        consentAcceptance = null;
    }

    public ConsentDialogFragment(ConsentDialogFragmentListener consentAcceptance) {
        this.consentAcceptance = consentAcceptance;
    }

    /**
     * Adds the dialog with commitAllowingStateLoss, so showing it after the activity has saved its
     * state does not throw. Any other exception is ignored.
     */
    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Catches the failure when no app can handle the link, leaving the dialog open.
     */
    private void openUrl(String url) {
        try{
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Ignores failures such as getDialog() returning null.
     */
    private void close(){
        try {
            getDialog().cancel();
        }catch (Exception ignored){
        }
    }

    /**
     * Listener that receives the user's consent decision
     */
    public interface ConsentDialogFragmentListener {
        void giveAcceptance(boolean acceptance);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
