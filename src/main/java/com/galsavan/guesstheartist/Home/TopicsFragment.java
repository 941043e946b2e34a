/*
 * Shows every topic in a two-column grid, opens a topic's detail screen when one is tapped, and
 * shows a subscription button only to users who are not premium. The topic list comes from a view
 * model scoped to this fragment, and premium status from one shared across the activity. Both are
 * observed with the view lifecycle. On each resume both are refreshed, and the scroll state saved
 * on pause is applied again once the refreshed list is bound.
 */
package com.galsavan.guesstheartist.Home;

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
import com.galsavan.guesstheartist.DataRepository.Models.Topic;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.SubscriptionViewModel;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.TopicDetail.TopicDetailActivity;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.HomeFragmentTopicsBinding;

import java.util.List;

public class TopicsFragment extends Fragment implements
        TopicsScrollableFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private HomeFragmentTopicsBinding binding;

    private FirebaseAnalytics firebaseAnalytics;

    private TopicsFragmentViewModel viewModel;
    private SubscriptionViewModel subscriptionViewModel;

    /**
     * Captured in onPause and applied after the next list delivery, so coming back from a detail
     * screen keeps the scroll position.
     */
    private Parcelable recyclerViewState;

    /**
     * Replaced on every list change; the span lookup reads this field, so it always asks the
     * adapter currently bound.
     */
    private TopicsAdapter adapter;

    public TopicsFragment() {

    }

    public static TopicsFragment newInstance() {
        return new TopicsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = HomeFragmentTopicsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Created here, so selectTopic depends on onCreateView having run first.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());

        binding.subscriptionButtonTopics.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), PaywallActivity.class);
            startActivity(intent);
        });

        return root;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(TopicsFragmentViewModel.class);

        // Bound to the view lifecycle, so this observer is dropped in onDestroyView and a new one
        // is added when the view is recreated.
        viewModel.getTopics().observe(getViewLifecycleOwner(), new Observer<List<Topic>>() {
            @Override
            public void onChanged(List<Topic> courses) {
                // A fresh adapter and layout manager are built for each delivered list rather than
                // updating the existing adapter.
                adapter = new TopicsAdapter(courses, new TopicListener(), requireActivity(),
                        true, R.layout.layout_topic_item_graph);

                // Headers and selected rows span the full width of the grid
                GridLayoutManager layoutManager =
                        new GridLayoutManager(getContext(), 2);
                // With two columns, a span of 2 fills a whole row and 1 fills half. Besides
                // headers, positions 1 and 25 and the adapter's getFirstStaticNominalTopic
                // position take a whole row; a position such as 3 that matches none of these gets
                // 1 and shares its row.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (adapter.isHeader(position)) {
                            return 2;
                        }
                        if (position == 1) {
                            return 2;
                        }
                        if (position == adapter.getFirstStaticNominalTopic()) {
                            return 2;
                        }
                        if (position == 25) {
                            return 2;
                        }
                        return 1;
                    }
                });

                binding.fragmentCoursesRecyclerView.setLayoutManager(layoutManager);
                binding.fragmentCoursesRecyclerView.setAdapter(adapter);

                // Applied after setAdapter so the new layout manager positions the freshly bound
                // items; before the first pause the state is null and the grid starts at the top.
                if (recyclerViewState != null) {
                    binding.fragmentCoursesRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                }
            }
        });

        // Scoped to the activity, so other components that request it from the same activity get
        // the same premium status.
        subscriptionViewModel =
                new ViewModelProvider(requireActivity()).get(SubscriptionViewModel.class);

        subscriptionViewModel.getPremiumStatus().observe(getViewLifecycleOwner(),
                isPremium -> binding.subscriptionButtonTopics.setVisibility(isPremium ? View.GONE : View.VISIBLE));
    }

    // Scrolls the topic list back to the top
    @Override
    public void scrollToFirstItem() {
        // Between onDestroyView and the next onCreateView the binding is null, so calls arriving
        // then do nothing.
        if (binding != null) {
            binding.fragmentCoursesRecyclerView.smoothScrollToPosition(0);
        }
    }

    private class TopicListener
            implements TopicsAdapter.TopicAdapterListener {

        @Override
        public void onTopicSelected(Topic topic, View view) {
            selectTopic(topic);
        }
    }

    /**
     * Logs the topic id as both list id and item id to Firebase, and the name and id to Mixpanel,
     * then opens the detail screen for that id.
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

    @Override
    public void onResume() {
        super.onResume();
        // The topic update is posted, so the rebuilt grid and restored scroll state arrive after
        // this method returns.
        viewModel.updateTopics();
        subscriptionViewModel.fetchPremiumStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view still exists at pause, so binding is non-null here.
        recyclerViewState = binding.fragmentCoursesRecyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        binding = null;
    }
}
