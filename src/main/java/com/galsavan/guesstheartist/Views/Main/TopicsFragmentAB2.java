/*
 * Shows the topic list in a single-column grid fed by TopicsFragmentViewModel and opens the topic
 * detail screen when a topic is tapped. onCreateView inflates the binding, wires the subscription
 * button to the paywall and hides it for subscribers. onActivityCreated then observes the topics
 * and rebuilds the adapter on every emission. The scroll state saved in onPause is reapplied after
 * each rebuild, and onResume asks the view model to refresh, which triggers another rebuild. Each
 * selection is logged to Firebase Analytics and Mixpanel before navigating.
 */
package com.galsavan.guesstheartist.Views.Main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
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

public class TopicsFragmentAB2 extends Fragment {

    private FragmentTopicsAb1Binding binding;
    private TopicsAdapterAB2 adapter;
    private FirebaseAnalytics firebaseAnalytics;
    private TopicsFragmentViewModel viewModel;
    /**
     * Layout manager state captured in onPause; it stays null until the first pause, so the first
     * load starts at the top.
     */
    private Parcelable recyclerViewState;
    private HealthPointsFragmentViewModel healthPointsviewModel;



    /**
     * An empty public constructor lets the framework recreate the fragment.
     */
    public TopicsFragmentAB2(){ }

    public static TopicsFragmentAB2 newInstance() {
        return new TopicsFragmentAB2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTopicsAb1Binding.inflate(inflater,container,false);
        CoordinatorLayout root = binding.getRoot();
        // Must be set here, before any tap, because selectTopic logs through it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
        binding.subscriptionButtonTopics.setOnClickListener(l->{
            startActivity(new Intent(requireActivity(), PaywallActivity.class));
        });
        // The subscription state is read only when the view is created, so onResume does not
        // re-check it; the button hides on the next view creation.
        if(((ArtlyApp) requireActivity().getApplication()).getRepository().getSubscriptionState(requireActivity())) {
            binding.subscriptionButtonTopics.setVisibility(View.GONE);
        }
    //HP
        healthPointsviewModel = new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);

        return root;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the fragment, so it outlives view recreation while the binding is rebuilt.
        viewModel = new ViewModelProvider(this).get(TopicsFragmentViewModel.class);
        // The view lifecycle owner stops updates after onDestroyView, when binding is null.
        viewModel.getTopics().observe(getViewLifecycleOwner(), new Observer<List<Topic>>() {
            @Override
            public void onChanged(List<Topic> topics) {
                // A new adapter and layout manager are built on each emission, which resets the
                // scroll position; that is why the saved state is restored below.
                adapter = new TopicsAdapterAB2(topics, new TopicListener(), requireActivity(), true, R.layout.layout_topic_item_graph_ab1);
                // A span count of 1 gives one column.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                binding.fragmentCoursesRecyclerView.setLayoutManager(layoutManager);
                binding.fragmentCoursesRecyclerView.setAdapter(adapter);
                // Example: returning from TopicDetailActivity, onPause has saved a state, onResume
                // calls updateTopics, and this onChanged rebuilds the list and then restores that
                // position.
                if(recyclerViewState != null) {
                    binding.fragmentCoursesRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                }
            }
        });
    }

    /**
     * Every tap reaches selectTopic with only the topic; the view and position are ignored.
     */
    private class TopicListener implements TopicsAdapterAB2.TopicAdapterListener{
        @Override
        public void onTopicArtworks(Topic topic, View view, int position) {
            selectTopic(topic);
        }
    }

    // Navigation
    private void click(Topic topic){
        //HP
        healthPointsviewModel.updateHP(requireActivity().getApplicationContext());
        if(!healthPointsviewModel.canContinueGame()){
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            HealthPointsDialogFragment dialog = new HealthPointsDialogFragment(null);
            dialog.show(fm, "hp_dialog_fragment");
        }else{
            //Start game
            Intent intent = new Intent(requireActivity(), GameActivity.class);
            intent.putExtra("com.sampledev.guesstheartist.gameactivity", 0);
            intent.putExtra("com.sampledev.levelchoiceactivity.mode", "");
            intent.putExtra("com.sampledev.guesstheartist.gameactivity.topic_id", topic.getId());
            startActivity(intent);
        }


    }



    // Navigation
    public void selectTopic(Topic course){
        // TopicDetailActivity receives the topic id under this extra key.
        Intent intent = new Intent(requireActivity(), TopicDetailActivity.class);
        intent.putExtra("com.sampledev.courseactivity.topic_id", course.getId());

        Bundle bundle = new Bundle();
        // The same id fills both the list id and the item id of the SELECT_ITEM event.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_LIST_ID, course.getId());
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, course.getId());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);

        MixpanelManager.selectTopic(requireActivity(), course.getName(), course.getId());

        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.updateTopics();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause runs before onDestroyView, so binding is still set here; the saved state is
        // reapplied on the next onChanged.
        recyclerViewState = binding.fragmentCoursesRecyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here; any later use of
        // binding would throw NullPointerException.
        binding = null;
    }
}
