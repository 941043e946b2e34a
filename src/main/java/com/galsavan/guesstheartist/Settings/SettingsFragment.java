/*
 * Builds the settings screen from root_preferences and then adjusts it in code. It adds a language
 * list on API 33 and above and wires the privacy consent entry only for users in the GDPR consent
 * geography. It fills the FAQ category with question and answer pairs that expand and collapse,
 * and hides the debug category. Each question's expanded state lives in faqExpandableMenuFlags,
 * one boolean per question, which onViewCreated sizes from the same question list. The FAQ click
 * listeners read those flags only when a question is tapped.
 */
package com.galsavan.guesstheartist.Settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceViewHolder;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.RevenueCatManager;
import com.galsavan.guesstheartist.Util.DebugHelper;
import com.galsavan.guesstheartist.Util.MixpanelManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Question text paired with answer text, in the display order set by getQuestionsList.
     */
    private List<Map.Entry<String, String>> faqQuestions;
    // used to set the state of faq menu (expanded or rolled up)
    private ArrayList<Boolean> faqExpandableMenuFlags;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        faqQuestions = getQuestionsList(requireActivity().getApplicationContext());
        // Every question starts collapsed, and index i here belongs to the question with key
        // suffix i.
        faqExpandableMenuFlags = new ArrayList<>(Collections.nCopies(faqQuestions.size(), false));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey);

        setUpLanguageButton();
        setUpConsentButton();
        setUpFAQItems();
        setUpDebugSettings();
    }

    /**
     * LinkedHashMap keeps insertion order, so the questions appear as 2, 3, 1, 4. Two questions
     * with identical text would collapse into one entry and shorten the list. The fourth answer
     * has the support email appended, which setUpFAQItems later detects and removes.
     */
    private List<Map.Entry<String, String>> getQuestionsList(final Context context) {
        Map<String, String> questionsMap = new LinkedHashMap<>();
        questionsMap.put(context.getString(R.string.settings_faq_question_2), context.getString(R.string.settings_faq_answer_2));
        questionsMap.put(context.getString(R.string.settings_faq_question_3), context.getString(R.string.settings_faq_answer_3));
        questionsMap.put(context.getString(R.string.settings_faq_question_1), context.getString(R.string.settings_faq_answer_1));
        questionsMap.put(context.getString(R.string.settings_faq_question_4), context.getString(R.string.settings_faq_answer_4) + context.getString(R.string.support_email));
        return new ArrayList<>(questionsMap.entrySet());
    }

    private void setUpLanguageButton() {
        // Below API 33 no language preference is added at all.
        if (Build.VERSION.SDK_INT < 33)
            return;

        ListPreference listPreference = new ListPreference(requireActivity());
        listPreference.setKey("settings_locale_choice");
        // The value is not written to shared preferences. It is re-read from resources each time,
        // and a chosen language is applied through setApplicationLocales.
        listPreference.setPersistent(false);
        listPreference.setTitle(R.string.setting_language);
        listPreference.setDialogTitle(String.format("%s:", getString(R.string.setting_language)));
        listPreference.setIconSpaceReserved(false);
        listPreference.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());

        // Entry values and entries are parallel arrays, so code i is labelled with name i.
        listPreference.setEntryValues(LocalesConfigProvider.getAppLocaleCodes(requireActivity()));
        listPreference.setEntries(LocalesConfigProvider.getAppLocaleStrings(requireActivity()));

        // The preselected value comes from a string resource for the current locale, and it must
        // equal one of the entry values for the summary to show a language name.
        listPreference.setValue(getResources().getString(R.string.language));
        listPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(newValue.toString()));
            return true;
        });

        // If the general category is missing from the XML, the language list is built but never
        // shown.
        PreferenceCategory preferenceCategory = findPreference("settings_general_category");

        if (preferenceCategory != null)
            preferenceCategory.addPreference(listPreference);
    }

    private void setUpConsentButton() {
        Preference consentPreference = getPreferenceManager().findPreference("privacyConsent");
        if (consentPreference == null)
            return;

        Context context = requireActivity().getApplicationContext();

        // Users outside the GDPR consent geography never see the consent entry. For GDPR users,
        // tapping it opens the consent flow again for an existing user.
        if (AppLovinSdk.getInstance(context).getConfiguration().getConsentFlowUserGeography().equals(
                AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR)) {
            consentPreference.setOnPreferenceClickListener(preference -> {
                AppLovinSdk.getInstance(requireActivity()).getCmpService().showCmpForExistingUser(requireActivity(), error -> {
                });
                return true;
            });
        }else{
            consentPreference.setVisible(false);
        }
    }

    /**
     * removeAll clears earlier items first, so a second call does not duplicate the FAQ. Each
     * question is added with its hidden answer directly after it.
     */
    private void setUpFAQItems() {
        PreferenceCategory category = findPreference("settings_faq_category");
        if (category == null)
            return;

        Context context = getPreferenceManager().getContext();
        category.removeAll();

        for (int i = 0; i < getQuestionsList(context).size(); i++) {
            Preference preference = new Preference(context);
            preference.setKey("settings_toggle_question_" + i);
            preference.setTitle(getQuestionsList(context).get(i).getKey());
            preference.setIcon(R.drawable.ic_button_expand_more);
            preference.setIconSpaceReserved(false);

            String answerText = getQuestionsList(context).get(i).getValue();

            // answers containing the support email get a preference with a mail button
            Preference answerPreference;
            // An answer is matched by the support email text. For example, answer 4, which is its
            // text plus the email, gets the button version, with the email stripped from the
            // summary and shown on the button instead.
            if (answerText.contains(context.getString(R.string.support_email))){
                answerPreference = createSupportPreferenceWithAButton(context);
            }else {
                answerPreference = new Preference(context);
            }

            answerPreference.setSummary(answerText.replace(context.getString(R.string.support_email),""));
            answerPreference.setKey("settings_text_" + i);
            // This layout has to contain the settings_layout_pref_action view that the button
            // preference looks up when it binds.
            answerPreference.setLayoutResource(R.layout.settings_layout_preference_text);
            answerPreference.setSelectable(false);
            // Answers start hidden to match the all-false flags.
            answerPreference.setVisible(false);

            final int index = i;
            final Preference answerPreferenceFinal = answerPreference;
            preference.setOnPreferenceClickListener(preference1 -> {
                // The flag, the answer's visibility and the icon change together. A first tap on
                // question 0 turns false into true, shows the answer and switches to the
                // expand-less icon, and a second tap reverses all three.
                faqExpandableMenuFlags.set(index, !faqExpandableMenuFlags.get(index));
                answerPreferenceFinal.setVisible(faqExpandableMenuFlags.get(index));
                preference1.setIcon(faqExpandableMenuFlags.get(index)? R.drawable.ic_button_expand_less : R.drawable.ic_button_expand_more);
                return true;
            });

            category.addPreference(preference);
            category.addPreference(answerPreference);
        }
    }

    private void setUpDebugSettings() {
        // The debug category is always hidden when present.
        PreferenceCategory debugSettings = findPreference("settings_debug_category");
        if (debugSettings != null)
            debugSettings.setVisible(false);
    }

    /**
     * Returns true so that, used as a click handler, it consumes the click after logging consent
     * state.
     */
    private boolean logConsents(Preference preference) {
        DebugHelper.logAllConsents(requireActivity());
        return true;
    }

    /**
     * Anonymous Preference subclass whose every bind reveals the action text view, labels it with
     * the support email and makes a tap compose a support email.
     */
    private Preference createSupportPreferenceWithAButton(Context context) {
        return new Preference(context) {
            @Override
            public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
                super.onBindViewHolder(holder);

                TextView actionTextView = (TextView) holder.findViewById(R.id.settings_layout_pref_action);
                actionTextView.setVisibility(View.VISIBLE);
                actionTextView.setText(context.getString(R.string.support_email));
                actionTextView.setOnClickListener(v -> {
                    // The body leaves blank lines for the user's problem, followed by the user IDs
                    // from MixpanelManager and RevenueCatManager.
                    String myProblem = String.format("My Problem:\n\n\n---\nMID: %s\nRID: %s",
                            MixpanelManager.getUserId(getContext()), RevenueCatManager.getUserId());

                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // Uri.encode keeps the body's newlines intact inside the mailto URI, and
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                    // email.
                    intent.setData(Uri.parse(String.format("mailto:%s?subject=Artly Android&body=%s", context.getString(R.string.support_email), Uri.encode(myProblem))));
                    startActivity(Intent.createChooser(intent, "Send email"));
                });
            }
        };
    }
}
