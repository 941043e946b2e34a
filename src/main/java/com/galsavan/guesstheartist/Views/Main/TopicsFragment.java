/*
 * Shows the topic list in a two-column grid and opens a topic's detail screen when one is picked.
 * The view model's topic LiveData drives the screen: each emission builds a fresh adapter and grid
 * manager, and onResume asks the view model to update its topics. The scroll state saved in
 * onPause is restored after each rebuild, so a new list does not jump back to the top. A button
 * leading to the paywall is hidden when the repository's subscription state is true.
 */
package com.galsavan.guesstheartist.Views.Main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.Models.Topic;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.TopicsFragmentViewModel;
import com.galsavan.guesstheartist.Views.Paywall.PaywallActivity;
import com.galsavan.guesstheartist.Views.TopicDetail.TopicDetailActivity;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.FragmentTopicsBinding;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class TopicsFragment extends Fragment {
    private TopicsFragmentViewModel viewModel;
    private FragmentTopicsBinding binding;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Layout-manager state captured in onPause; it is null until the first pause, and then nothing
     * is restored.
     */
    private Parcelable recyclerViewState;
    private TopicsAdapter adapter;

    public static TopicsFragment newInstance() {
        return new TopicsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTopicsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());

        // Subscription button
        binding.subscriptionButtonTopics.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), PaywallActivity.class));
        });
        // Hides the paywall button when the repository's subscription state for this activity is
        // true.
        if (((ArtlyApp) requireActivity().getApplication()).getRepository().getSubscriptionState(requireActivity())) {
            binding.subscriptionButtonTopics.setVisibility(View.GONE);
        }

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


                // Each emission gets a new adapter with static headers on and the graph item
                // layout, plus a new TopicListener.
                adapter = new TopicsAdapter(topics, new TopicListener(), requireActivity(), true, R.layout.layout_topic_item_graph);
                final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2); // (Context context, int cols)

                // Full-width rows take both columns: headers, the row at position 1, the first
                // quiz-mode row and position 25. Every other row takes one column, so ordinary
                // topics sit two per line.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (adapter.isHeader(position)) return 2;

                        if (position == 1) return 2;

                        int firstNominal = adapter.getFirstStaticNominalTopic();
                        if (position == firstNominal) return 2;

                        if (position == 25) return 2;

                        return 1;
                    }
                });

                binding.fragmentCoursesRecyclerView.setLayoutManager(layoutManager);
                binding.fragmentCoursesRecyclerView.setAdapter(adapter);

                // Restoring after setAdapter lets the new adapter keep the scroll position saved
                // at the last pause.
                if (recyclerViewState != null)
                    binding.fragmentCoursesRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            }
        });
    }


    /**
     * Forwards adapter selections to selectTopic.
     */
    private class TopicListener implements TopicsAdapter.TopicAdapterListener {
        @Override
        public void onTopicSelected(Topic topic, View v) {
            selectTopic(topic);
        }
    }

    /**
     * Opens the detail screen with the topic id as an extra. Before starting the activity, it logs
     * a select_item event that uses the id as both list id and item id, and sends the name and id
     * to the analytics helper.
     */
    public void selectTopic(Topic course) {
        Intent intent = new Intent(requireActivity(), TopicDetailActivity.class);
        intent.putExtra("com.samplestudio.courseactivity.topic_id", course.getId());

        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_LIST_ID, course.getId());
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, course.getId());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);

        MixpanelManager.selectTopic(requireActivity(), course.getName(), course.getId());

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
        // Drops the binding once the view is destroyed, so the fragment does not hold the old view
        // hierarchy.
        binding = null;
    }

}
