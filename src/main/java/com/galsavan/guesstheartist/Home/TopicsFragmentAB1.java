/*
 * Lists every topic in a single column, opens the detail screen of a tapped topic, and offers a
 * subscription button only while the user is not premium. Topics come from a fragment-scoped view
 * model and premium status from an activity-scoped one, both observed through the view lifecycle.
 * Resuming refreshes both. The list's layout state is saved on pause and reapplied when the
 * refreshed topics are bound again.
 */
package com.galsavan.guesstheartist.Home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsavan.guesstheartist.DataRepository.Models.Topic;
import com.galsavan.guesstheartist.Game.GameActivity;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsDialogFragment;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.LegacyArtly.LevelChoiceActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.SubscriptionViewModel;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.TopicDetail.TopicDetailActivity;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.FragmentTopicsAb1Binding;

import java.util.List;

public class TopicsFragmentAB1 extends Fragment implements TopicsScrollableFragment {
    /**
     * Exists only between onCreateView and onDestroyView; null outside that window.
     */
    private FragmentTopicsAb1Binding binding;

    private TopicsFragmentViewModel viewModel;
    private HealthPointsFragmentViewModel healthPointsviewModel;
    private SubscriptionViewModel subscriptionViewModel;

    /**
     * Saved in onPause and reapplied after the next topic delivery, so the list keeps its place
     * across a trip to the detail screen.
     */
    private Parcelable recyclerViewState;

    /**
     * Replaced by a new adapter every time the topic list changes.
     */
    private TopicsAdapterAB1 adapter;

    private FirebaseAnalytics firebaseAnalytics;

    public TopicsFragmentAB1() {
    }

    public static TopicsFragmentAB1 newInstance() {
        return new TopicsFragmentAB1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTopicsAb1Binding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Must be set before selectTopic runs; taps can only come from the list, which exists only
        // once the view does.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());

        binding.subscriptionButtonTopics.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), PaywallActivity.class);
            startActivity(intent);
        });
        healthPointsviewModel = new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);

        return root;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(TopicsFragmentViewModel.class);

        // Observed with the view lifecycle, so a recreated view gets its own observer and the old
        // one is removed.
        viewModel.getTopics().observe(getViewLifecycleOwner(), new Observer<List<Topic>>() {
            @Override
            public void onChanged(List<Topic> courses) {
                // Each delivery builds a new adapter instead of updating the one already bound.
                adapter = new TopicsAdapterAB1(courses, new TopicListener(), requireActivity(), true, R.layout.layout_topic_item_graph_ab1);

                // One column, so every row spans the full width and no span lookup is needed.
                GridLayoutManager layoutManager =
                        new GridLayoutManager(getContext(), 1);

                binding.fragmentCoursesRecyclerView.setLayoutManager(layoutManager);
                binding.fragmentCoursesRecyclerView.setAdapter(adapter);

                // Done after setAdapter so the saved position applies to the new items; null
                // before the first pause, leaving the list at the top.
                if (recyclerViewState != null) {
                    binding.fragmentCoursesRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                }
            }
        });

        // Taken from the activity, so the premium status is shared with anything else using the
        // same activity's provider.
        subscriptionViewModel =
                new ViewModelProvider(requireActivity()).get(SubscriptionViewModel.class);

        // Premium users get GONE, which also removes the button's space; everyone else sees it.
        subscriptionViewModel.getPremiumStatus().observe(getViewLifecycleOwner(),
                isPremium -> binding.subscriptionButtonTopics.setVisibility(isPremium ? View.GONE : View.VISIBLE));
    }

    private class TopicListener
            implements TopicsAdapterAB1.TopicAdapterListener {

        @Override
        public void onTopicArtworks(Topic topic, View view, int position) {
            selectTopic(topic);
        }
    }

    private void click(Topic topic) {
        healthPointsviewModel.updateHP(requireActivity().getApplicationContext());
        if (!healthPointsviewModel.canContinueGame()) {
            FragmentManager fm = requireActivity().getSupportFragmentManager();

            HealthPointsDialogFragment dialogFragment = new HealthPointsDialogFragment(null);
            dialogFragment.show(fm, "hp_dialog_fragment");
            return;
        }
        Intent intent = new Intent(requireActivity(), GameActivity.class);
        intent.putExtra(GameActivity.EXTRA, 0);
        intent.putExtra(LevelChoiceActivity.EXTRA_mode, "");
        intent.putExtra(GameActivity.EXTRA_topic_id, topic.getId());
        startActivity(intent);
    }

    /**
     * Sends the topic id as list id and item id to Firebase and the name and id to Mixpanel before
     * opening the detail screen for that id.
     */
    public void selectTopic(Topic course) {
        Intent intent = new Intent(requireActivity(), TopicDetailActivity.class);
        intent.putExtra(TopicDetailActivity.TOPIC_ID, course.getId());

        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_LIST_ID, course.getId());
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, course.getId());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
        MixpanelManager.selectTopic(requireActivity(), course.getName(), course.getId());

        startActivity(intent);
    }

    // Scrolls the topic list back to the top
    @Override
    public void scrollToFirstItem() {
        // Ignores calls made while no view exists, when binding is null.
        if (binding != null) {
            binding.fragmentCoursesRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted asynchronously, so the rebuilt list and restored position come after resume
        // returns.
        viewModel.updateTopics();
        subscriptionViewModel.fetchPremiumStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Binding is still set at pause, as the view is destroyed only later.
        recyclerViewState = binding.fragmentCoursesRecyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the destroyed view hierarchy be released instead of being held by the fragment.
        binding = null;
    }
}
