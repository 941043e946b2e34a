/*
 * Shows a topic's artworks as a three-column grid with artist headers, alongside a collapsing
 * toolbar that carries the topic name, picture and progress, and a quiz button. onCreateView
 * inflates the binding. onActivityCreated then builds the activity-scoped view model for the topic
 * ID from the launching intent, wires the grid layout, and observes both the artwork list and the
 * topic. Each artwork emission rebuilds the adapter and restores the scroll position saved in
 * onPause, and onResume reposts the view model's values so both observers run again. Tapping an
 * artwork stores it in the shared view model and navigates to the pager.
 */
package com.galsavan.guesstheartist.TopicDetail;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.DataRepository.Models.Topic;
import com.galsavan.guesstheartist.Game.GameActivity;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsDialogFragment;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.LegacyArtly.LevelChoiceActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.Util.FirebaseManager;
import com.galsavan.guesstheartist.Util.GlideApp;
import com.galsavan.guesstheartist.databinding.TopicDetailFragmentArtsGridBinding;

import java.util.List;

public class ArtworksFragment extends Fragment {

    private TopicDetailFragmentArtsGridBinding binding;

    private ArtworksFragmentViewModel viewModel;
    private HealthPointsFragmentViewModel healthPointsviewModel;

    private ArtworksAdapterWithHeaders artworksAdapter;

    /**
     * Layout manager state captured in onPause and reapplied after the next adapter rebuild, so
     * the grid keeps its scroll position.
     */
    private Parcelable recyclerViewState;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TopicDetailFragmentArtsGridBinding.inflate(inflater, container, false);
        final View root = binding.getRoot();

        binding.playQuizButton.setOnClickListener(v -> click());

        ((TopicDetailActivity)requireActivity()).setSupportActionBar(binding.toolbarTopicName);

        binding.toolbarTopicName.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        binding.toolbarTopicName.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        return root;
    }

    /**
     * Refreshes health points first so canContinueGame sees the current value. Without enough
     * points a dialog is shown and no game starts; otherwise the game activity starts for this
     * topic and this activity finishes.
     */
    private void click() {

        healthPointsviewModel.updateHP(requireActivity().getApplicationContext());
        if (!healthPointsviewModel.canContinueGame()){
            FragmentManager fm = requireActivity().getSupportFragmentManager();

            HealthPointsDialogFragment hpDialogFragment = new HealthPointsDialogFragment(null);
            hpDialogFragment.show(fm, "hp_dialog_fragment");
            return;
        }

        Intent intent = new Intent(requireActivity(), GameActivity.class);
        intent.putExtra(GameActivity.EXTRA, 0);
        intent.putExtra(LevelChoiceActivity.EXTRA_mode, "");
        // The topic ID is what ties the game to this topic; the other two extras are fixed at 0
        // and an empty mode.
        intent.putExtra(GameActivity.EXTRA_topic_id, viewModel.getTopic().getValue().getId());
        startActivity(intent);
        requireActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Falls back to topic ID 0 when the intent carries no TOPIC_ID extra.
        final int topicID = requireActivity().getIntent().getIntExtra( TopicDetailActivity.TOPIC_ID, 0);

        final Application application = requireActivity().getApplication();
        ArtworksFragmentViewModelFactory factory = new ArtworksFragmentViewModelFactory(application, topicID);
        // Scoped to the activity, so every fragment asking the activity's provider for this class
        // gets the same instance, including its selected artwork.
        viewModel = new ViewModelProvider( requireActivity(), factory ).get( ArtworksFragmentViewModel.class );
        // The health points model is scoped to this fragment alone.
        healthPointsviewModel = new ViewModelProvider( ArtworksFragment.this ).get( HealthPointsFragmentViewModel.class );

        // For a topic that is not available, the hidden-artworks panel replaces the quiz button.
        // The explanation text is filled only when a previous topic exists, using the topic name
        // and the unlock threshold percent.
        if(!viewModel.getTopic().getValue().isAvailable((ArtlyApp)requireActivity().getApplication()) ){
            binding.layoutHiddenArtworksPanel.setVisibility(View.VISIBLE);
            binding.playQuizButton.setVisibility(View.GONE);
            binding.pulsatorQuizButton.setVisibility(View.GONE);
            if(viewModel.getPreviousTopic() != null){
                binding.textViewAboutHiddenArtworks.setText(String.format(getString(R.string.about_hidden_artworks), viewModel.getTopic().getValue().getName(), String.valueOf(FirebaseManager.getThresholdProgressToUnlockTopicPercent()) ));
            }
            binding.subscriptionButton.setOnClickListener(v -> startActivity(new Intent(requireActivity(), PaywallActivity.class)));
        }


        final GridLayoutManager manager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        // Header and description rows span all three columns, while artwork cells take one each,
        // so a run of artworks under a header fills rows of three.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(artworksAdapter.getItemViewType(position) == ArtworksAdapterWithHeaders.ITEM_VIEW_TYPE_HEADER
                || artworksAdapter.getItemViewType(position) == ArtworksAdapterWithHeaders.ITEM_VIEW_TYPE_DES )
                    return manager.getSpanCount();
                else
                    return 1;
            }
        });
        binding.artworkRecyclerView.setLayoutManager(manager);

        viewModel.getArtworksData().observe(getViewLifecycleOwner(), new Observer<List<Artwork>>() {
            @Override
            public void onChanged(@Nullable List<Artwork> artworks) {
                // An empty artwork list hides the quiz button and its pulse.
                if(artworks.size() < 1){
                    binding.playQuizButton.setVisibility(View.GONE);
                    binding.pulsatorQuizButton.setVisibility(View.GONE);
                }
                // A new adapter is built on each emission because its headers and unlock threshold
                // are fixed at construction; the limit comes from the topic's availability.
                artworksAdapter = new ArtworksAdapterWithHeaders(
                        artworks,
                        new ArtworkListener(),
                        requireContext(),
                        viewModel.getLimitForArtworks(),
                        viewModel.getAnswers(),
                        viewModel.getTopic().getValue().getLongDescription());
                binding.artworkRecyclerView.setAdapter(artworksAdapter);
                if(recyclerViewState != null) {
                    binding.artworkRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                }
            }
        });

        binding.toolbarTopicName.setTitle(  viewModel.getTopic().getValue().getName() );
        binding.collapsingToolbar.setTitle( viewModel.getTopic().getValue().getName() );

        GlideApp.with(requireActivity())
                .load(Uri.parse("file:///android_asset/images/topics/"+viewModel.getTopic().getValue().getPicture()+".jpg"))
                .into(binding.backdrop);

        viewModel.getTopic().observe(getViewLifecycleOwner(), new Observer<Topic>() {
            @Override
            public void onChanged(Topic topic) {
                final int progress = topic.getProgress( ((ArtlyApp)requireActivity().getApplication()) );
                binding.collapsingToolbar.setSubtitle( String.format(getString(R.string.topic_detail_subtitle), (progress + " %")));


                // The button pulses only while the topic is available and its progress is below
                // the unlock threshold percent.
                if( topic.isAvailable( (ArtlyApp) requireActivity().getApplication()) && progress < FirebaseManager.getThresholdProgressToUnlockTopicPercent()  ) {
                    binding.pulsatorQuizButton.start();
                }
                else{
                    binding.pulsatorQuizButton.stop();
                }
            }
        });


    }

    @Override
    public void onResume(){
        super.onResume();
        // Reposting the current values makes both observers run again, which rebuilds the adapter
        // and refreshes the progress subtitle whenever this screen resumes.
        viewModel.updateTopic();
        artworksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause(){
        super.onPause();
        recyclerViewState = binding.artworkRecyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy once the view is destroyed, since the
        // fragment itself can outlive its view.
        binding = null;
    }

    private class ArtworkListener implements ArtworksAdapter.ArtworkAdapterListener {

        @Override
        public void onArtworkSelected(Artwork artwork, View view) {
            viewModel.selectArtwork( artwork );
            try {
                // navigate throws IllegalArgumentException when the action is not valid from the
                // current destination, for instance after a navigation has already happened; that
                // case is ignored.
                NavController navController = Navigation.findNavController(view);
                NavDirections action = ArtworksFragmentDirections.actionArtworksFragmentToArtworkPagerFragment();
                navController.navigate(action);
            }catch (IllegalArgumentException e){

            }
        }
    }

}
