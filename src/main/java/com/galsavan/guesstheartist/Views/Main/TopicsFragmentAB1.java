/*
 * Shows the topic list in a single column and lets each row either open the topic's details or
 * start a game on it. As in the two-column screen, every topic emission from the view model
 * rebuilds the adapter and restores the scroll state saved at the last pause. Starting a game
 * checks availability first and sends locked topics to the paywall. It then updates health points
 * and shows the health-points dialog instead of the game when the player cannot continue.
 */
package com.galsavan.guesstheartist.Views.Main;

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
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.Models.Topic;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.ViewModels.TopicsFragmentViewModel;
import com.galsavan.guesstheartist.Views.Game.GameActivity;
import com.galsavan.guesstheartist.Views.HealthPointsDialogFragment;
import com.galsavan.guesstheartist.Views.Paywall.PaywallActivity;
import com.galsavan.guesstheartist.Views.TopicDetail.TopicDetailActivity;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.FragmentTopicsAb1Binding;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class TopicsFragmentAB1 extends Fragment {
    private TopicsFragmentViewModel viewModel;
    private FragmentTopicsAb1Binding binding;
    private FirebaseAnalytics firebaseAnalytics;
    private Parcelable recyclerViewState;
    private TopicsAdapterAB1 adapter;
    /**
     * Health-points view model, scoped to this fragment and created in onCreateView, so it exists
     * before any row callback can reach click.
     */
    private HealthPointsFragmentViewModel healthPointsviewModel;

    public static TopicsFragmentAB1 newInstance() {
        return new TopicsFragmentAB1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTopicsAb1Binding.inflate(inflater, container, false);
        View view = binding.getRoot();

        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());

        // Subscription button
        binding.subscriptionButtonTopics.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), PaywallActivity.class));
        });
        if (((ArtlyApp) requireActivity().getApplication()).getRepository().getSubscriptionState(requireActivity())) {
            binding.subscriptionButtonTopics.setVisibility(View.GONE);
        }

        healthPointsviewModel = new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TopicsFragmentViewModel.class);

        // Rebuild the adapter whenever the topics change
        viewModel.getTopics().observe(getViewLifecycleOwner(), new Observer<List<Topic>>() {
            @Override
            public void onChanged(final List<Topic> topics) {


                // One column, so every row spans the full width and no span lookup is needed.
                adapter = new TopicsAdapterAB1(topics, new TopicListener(), requireActivity(), true, R.layout.layout_topic_item_graph_ab1);
                final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1); // (Context context, int cols)

                binding.fragmentCoursesRecyclerView.setLayoutManager(layoutManager);
                binding.fragmentCoursesRecyclerView.setAdapter(adapter);

                if (recyclerViewState != null)
                    binding.fragmentCoursesRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            }
        });
    }


    /**
     * Two callbacks: one opens the topic's details, the other tries to start a game on it.
     */
    private class TopicListener implements TopicsAdapterAB1.TopicAdapterListener {

        @Override
        public void onTopicArtworks(Topic topic, View v, int position) {
            selectTopic(topic);
        }

        @Override
        public void onTopicStartLesson(Topic topic, View v, int position) {
            // Availability is computed through the application object; locked topics go to the
            // paywall, and available ones go through the health-point check in click.
            boolean isTopicAvailable = topic.isAvailable((ArtlyApp) requireActivity().getApplication());

            if (isTopicAvailable) {
                click(topic);
            } else {
                startActivity(new Intent(requireActivity(), PaywallActivity.class));
            }
        }
    }

    private void click(Topic topic) {
        // Health points are updated before canContinueGame is read. When the player cannot
        // continue, the dialog is shown and no game starts.
        healthPointsviewModel.updateHP(requireActivity().getApplicationContext());
        if (!healthPointsviewModel.canContinueGame()) {
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            HealthPointsDialogFragment dialogFragment = new HealthPointsDialogFragment(null);
            dialogFragment.show(fm, "hp_dialog_fragment");
            return;
        }

        // Launches the game for this topic with 0 under the game extra and an empty mode string.
        Intent intent = new Intent(requireActivity(), GameActivity.class);
        intent.putExtra("com.samplestudio.guesstheartist.gameactivity", 0);
        intent.putExtra("com.samplestudio.levelchoiceactivity.mode", "");
        intent.putExtra("com.samplestudio.guesstheartist.gameactivity.topic_id", topic.getId());

        startActivity(intent);
    }

    /**
     * Same detail flow as the two-column screen: topic id extra, select_item event with the id as
     * list and item id, helper event, then the detail activity.
     */
    public void selectTopic(Topic topic) {
        Intent intent = new Intent(requireActivity(), TopicDetailActivity.class);
        intent.putExtra("com.samplestudio.courseactivity.topic_id", topic.getId());

        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_LIST_ID, topic.getId());
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, topic.getId());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);

        MixpanelManager.selectTopic(requireActivity(), topic.getName(), topic.getId());

        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every return to the screen asks the view model to update its topics.
        viewModel.updateTopics();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Save the scroll state
        recyclerViewState = binding.fragmentCoursesRecyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is destroyed, so the old view hierarchy is not held.
        binding = null;
    }

}
