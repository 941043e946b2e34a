/*
 * Shows the final onboarding page: three progress bars animated one after another. Each bar pairs
 * a fixed subtitle with a sub-text from the survey answers in the shared view model. The bars are
 * rebuilt whenever either answer changes. Each resume restarts the chain from the first bar with
 * continue disabled, and the last bar's completion enables continue and swaps the title.
 */
package com.galsavan.guesstheartist.Onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.databinding.OnboardingFragmentLoadingBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class OnboardingLoadingFragment extends OnboardingBaseFragment {
    OnboardingFragmentLoadingBinding binding;
    OnboardingViewModel viewModel;
    List<String> texts;
    List<String> subTexts;
    List<ProgressBarView> progressBars;

    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = OnboardingFragmentLoadingBinding.inflate(inflater, container, false);
        setupTexts();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(OnboardingViewModel.class);

        // LiveData delivers the current value once the view is started, so both observers fire
        // before onResume and each rebuilds the bars; the bars from the later call are the ones
        // kept.
        viewModel.getTimeGoal().observe(getViewLifecycleOwner(), timeGoal -> setupProgressBars());
        viewModel.getKnowledgeLevel().observe(getViewLifecycleOwner(), knowledge -> setupProgressBars());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the title undoes the after-text left by an earlier run of the chain.
        binding.onboardingLoadingTitle.post(() -> binding.onboardingLoadingTitle.setText(R.string.onboarding_loading_title));
        setScrollable(false);
        // ViewPager2 resumes only the current page, so the chain starts when this page is shown,
        // not when it is preloaded offscreen.
        if (progressBars != null && !progressBars.isEmpty()) {
            progressBars.forEach(ProgressBarView::hideProgressBarView);
            progressBars.get(0).animateProgressBarView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Rebuilds all three bars. Index 0 pairs subtitle 1 with the knowledge level, index 1 pairs
     * subtitle 2 with the time goal, and index 2 pairs subtitle 3 with the fixed "2500+". Each bar
     * but the last starts the next when done, so the chain runs 0 then 1 then 2 and then enables
     * continue.
     */
    private void setupProgressBars() {
        subTexts = List.of(
                Objects.requireNonNullElse(viewModel.getKnowledgeLevel().getValue(), ""),
                Objects.requireNonNullElse(viewModel.getTimeGoal().getValue(), ""),
                "2500+"
        );

        // range(0, 3) relies on texts and subTexts each holding exactly three entries.
        progressBars = IntStream.range(0, 3)
                .mapToObj(i -> new ProgressBarView(
                        requireContext(),
                        texts.get(i),
                        subTexts.get(i)
                ))
                .collect(Collectors.toList());

        // Настройка последовательности анимации
        for (int i = 0; i < progressBars.size(); i++) {
            final int currentIndex = i;
            ProgressBarView current = progressBars.get(i);
            if (i + 1 < progressBars.size()) {
                current.setOnAnimationComplete(() -> progressBars.get(currentIndex + 1).animateProgressBarView());
            } else {
                current.setOnAnimationComplete(() -> {
                    // The chain can finish after the page's view is gone, so this check keeps the
                    // code from touching a null binding.
                    if (isAdded() && binding != null) {
                        // Последняя анимация - выполняем дополнительные действия
                        setScrollable(true);
                        binding.onboardingLoadingTitle.post(() ->
                                binding.onboardingLoadingTitle.setText(R.string.onboarding_loading_title_after)
                        );
                    }
                });
            }
        }

        // Обновляем UI
        binding.onboardingLoadingContainer.removeAllViews();
        progressBars.forEach(binding.onboardingLoadingContainer::addView);
    }

    private void setupTexts() {
        texts = Arrays.asList(
                getString(R.string.onboarding_loading_subtitle1),
                getString(R.string.onboarding_loading_subtitle2),
                getString(R.string.onboarding_loading_subtitle3)
        );
    }
}
