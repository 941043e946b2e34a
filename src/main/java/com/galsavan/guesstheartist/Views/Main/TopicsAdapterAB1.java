/*
 * Shows topics as a RecyclerView list of expandable rows joined by connecting lines, and can
 * insert header rows and a closing quiz section with three quiz-mode buttons. The constructor
 * builds and numbers the list once, getItemViewType sorts each entry as a header, an ordinary
 * topic or a quiz-mode button, and onBindViewHolder fills in the row and its hidden panel. Tapping
 * an ordinary row flips its Topic.expanded flag and rebinds it, and collapseAnyOtherItemExpanded
 * keeps at most one panel open by sending payload 0, which the three-argument onBindViewHolder
 * handles by hiding the panel alone. The panel buttons report the topic and position to
 * TopicAdapterListener, while quiz-mode buttons open LevelChoiceActivity.
 */
package com.galsavan.guesstheartist.Views.Main;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Topic;
import com.galsavan.guesstheartist.Models.TopicHeader;
import com.galsavan.guesstheartist.Models.TopicNominal;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.LegacyArtly.LevelChoiceActivity;
import com.galsavan.guesstheartist.UI.PulsatorView;
import com.galsavan.guesstheartist.Util.GlideApp;
import com.galsavan.guesstheartist.Util.MixpanelManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class TopicsAdapterAB1 extends RecyclerView.Adapter<TopicsAdapterAB1.TopicViewHolder> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_NOMINAL = 2;

    private final List<Topic> topics;
    private final int topicItemLayoutId;

    /**
     * Finds the first topic marked expanded. If it sits at another position, its flag is cleared
     * and it is notified with payload 0, so only its panel is hidden rather than the whole row
     * being rebound. A topic at the tapped position is left alone so the caller's toggle can close
     * it.
     */
    private void collapseAnyOtherItemExpanded(int position) {
        Optional<Topic> maybeExpandedItem = topics.stream().filter(a -> a.expanded).findFirst();
        if(maybeExpandedItem.isPresent()) {
            // Example: row 2 is open and row 5 is tapped, so row 2 is collapsed here and row 5
            // then opens in the click handler.
            if(topics.indexOf(maybeExpandedItem.get()) != position) {
                (maybeExpandedItem.get()).expanded = false;
                notifyItemChanged(topics.indexOf(maybeExpandedItem.get()), 0);
            }
        }
    }

    /**
     * With insetHeaders a new list is built with a header entry before each topic that has one,
     * plus the quiz section at the end. Otherwise the caller's list is kept as it is, and index is
     * written onto the caller's Topic objects either way.
     */
    public TopicsAdapterAB1(List<Topic> topics, TopicAdapterListener listener, Context context, boolean insetHeaders, int topicItemLayoutId ) {
        this.context = context;
        if (insetHeaders) {
            List<Topic> topicsWithHeaders = new ArrayList<>();
            for(int i = 0; i < topics.size(); i++){
                if(topics.get(i).getHeader() != null) {
                    TopicHeader header = new TopicHeader();
                    header.header = topics.get(i).getHeader();
                    topicsWithHeaders.add(header);
                }
                topicsWithHeaders.add(topics.get(i));
            }
            topicsWithHeaders.addAll(getStaticQuizModeButtons());
            topics = topicsWithHeaders;
        }
        // Headers get index 0, numbering of the other topics continues across headers
        int index = 1;
        // Example: [Early, A, B, Late, C, quiz header, artist, picture, mixed] gets indexes
        // 0,1,2,0,3,0,4,5,6.
        for (Topic topic : topics) {
            if(topic instanceof TopicHeader){
                topic.index = 0;
            } else {
                topic.index = index++;
            }
        }
        this.topicItemLayoutId = topicItemLayoutId;
        this.topics = topics;
        this.listener = listener;
    }

    /**
     * Returns the position of the first quiz-mode button, or -1 when there is none.
     */
    public int getFirstStaticNominalTopic(){
        for (Topic topic: topics) {
            if(topic instanceof TopicNominal) {
                return topics.indexOf(topic);
            }
        }
        return -1;
    }

    /**
     * Called by the expanded panel's two buttons with the tapped topic, the whole item view and
     * the holder's layout position.
     */
    public interface TopicAdapterListener {
        void onTopicArtworks(Topic topic, View view, int position);
        void onTopicStartLesson(Topic topic, View view, int position);
    }

    private final TopicAdapterListener listener;
    private final Context context;

    /**
     * The super constructor wires panel buttons only if the header layout has them, and the item
     * click listener is cleared so header rows stay inert.
     */
    class HeaderHolder extends TopicViewHolder {
        private final TextView headerTitleTextView;
        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            headerTitleTextView = itemView.findViewById(R.id.topics_header_textView);
            itemView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout according to the view type
        View view = LayoutInflater.from(parent.getContext()).inflate(topicItemLayoutId, parent, false);

        // The item layout inflated above goes unused for headers, which get the header layout.
        if(viewType == ITEM_VIEW_TYPE_HEADER) {
            View topicViewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topics_header, parent, false);
            return new HeaderHolder(topicViewHeader);
        }

        if(viewType == ITEM_VIEW_TYPE_NOMINAL) {
            return new NominalTopicViewHolder(view);
        }

        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        // The cast holds because getItemViewType maps the same isHeader result to a HeaderHolder.
        if(isHeader(position)) {
            HeaderHolder headerHolder = (HeaderHolder)holder;
            headerHolder.headerTitleTextView.setText(topics.get(position).getName());
            return;
        }
        // A saturation of 0 gives the grayscale filter used for locked topics.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        Topic topic = topics.get(position);

        // isHeader treats out-of-range positions as headers, so the last row hides its bottom line
        // and the first hides its top line. Example: a topic right after a header at position 0
        // hides its top line.
        holder.bottomLinkedLine.setVisibility(isHeader(position + 1) ? View.INVISIBLE : View.VISIBLE);
        holder.topLinkedLine.setVisibility(isHeader(position - 1) ? View.INVISIBLE : View.VISIBLE);

        holder.mTitleTextView.setText(topic.getName());
        // GONE drops the description's space when it is null or empty, so rows without one are
        // shorter.
        if(topic.getShortDescription() != null && !topic.getShortDescription().isEmpty()) {
            holder.descriptionTextView.setVisibility(View.VISIBLE);
            holder.descriptionTextView.setText(topic.getShortDescription());
        } else {
            holder.descriptionTextView.setVisibility(View.GONE);
        }

        ArtlyApp artlyApp = (ArtlyApp) context.getApplicationContext();

        int progress = topic.getProgress(artlyApp);
        boolean isAvailable = topic.isAvailable(artlyApp);
        holder.mProgressView.setProgress(progress);
        if(progress >= 100) {
            holder.mBadge.setVisibility(View.VISIBLE);
        } else {
            holder.mBadge.setVisibility(View.INVISIBLE);
        }

        // Availability sets both the image filter and the start button label, which reads as the
        // quiz text when unlocked and the unlock text when locked. Both are set on every bind
        // because holders are recycled.
        if(isAvailable) {
            holder.circleImageView.setColorFilter(null);
            holder.expandablePanelButtonStart.setText(context.getString(R.string.quiz_button_text));
        } else {
            holder.circleImageView.setColorFilter(filter);
            holder.expandablePanelButtonStart.setText(context.getString(R.string.unlock_now));
        }

        GlideApp.with(context)
                .load(Uri.parse("file:///android_asset/images/topics/" + topic.getPicture() + ".jpg"))
                .into(holder.circleImageView);

        // Layouts without a pulsator return here, which skips panel visibility, the row toggle,
        // the panel texts and the quiz-button clickable setting.
        if(holder.pulsator == null){return;}
        List<Topic> sortedData = topics;
        // Pulses only on an available topic whose next entry is locked, at a position below 6.
        // Example: position 4 available and position 5 locked starts it, while the last row
        // compares with itself and stops.
        if(isAvailable && !sortedData.get(position + 1 >= sortedData.size() ? position : position + 1).isAvailable(artlyApp) && position < 6) {
            holder.pulsator.start();
        } else {
            holder.pulsator.stop();
        }

        // Only ordinary topics expand. The lambda captures this bind's position, and
        // notifyItemChanged without a payload triggers a full rebind, which shows or hides the
        // panel from the flipped flag.
        if(getItemViewType(position) == ITEM_VIEW_TYPE_ITEM) {
            if (topic.expanded) {
                holder.panel.setVisibility(View.VISIBLE);
            } else {
                holder.panel.setVisibility(View.GONE);
            }
            holder.topicRow.setOnClickListener(view -> {
                collapseAnyOtherItemExpanded(position);
                topic.expanded = !topic.expanded;
                notifyItemChanged(position);
            });
        }

        holder.expandableTitleTextView.setText(topic.getName());
        // Example: progress 40 becomes "40 %", which is inserted into the topic_detail_subtitle
        // format string.
        holder.expandableProgressTextView.setText(String.format(context.getString(R.string.topic_detail_subtitle), (progress) + " %"));

        // A locked quiz-mode button's row stops taking clicks; a reused one that is available
        // takes them.
        if(getItemViewType(position) == ITEM_VIEW_TYPE_NOMINAL) {
            holder.topicRow.setClickable(isAvailable);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position, @Nullable List<Object> payloads) {
        // Payload 0 is the Integer that collapseAnyOtherItemExpanded sends, and it only hides the
        // panel; any exception, such as from a holder with no panel, is ignored. Other payloads go
        // to super, which falls through to the full two-argument bind.
        if (payloads != null && !payloads.isEmpty() && payloads.get(0).equals(0)) {
            try {
                holder.collapseExpandedView();
            } catch (Exception e) {}
        }
        else
            super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(isHeader(position))return ITEM_VIEW_TYPE_HEADER;
        if(topics.get(position) instanceof TopicNominal) return ITEM_VIEW_TYPE_NOMINAL;
        return ITEM_VIEW_TYPE_ITEM;
    }

    /**
     * Positions outside the list raise an exception that is caught and reported as a header, which
     * the linking-line logic relies on at both ends.
     */
    public boolean isHeader(int position) {
        try {
            return topics.get(position) instanceof TopicHeader;
        } catch (Exception e) {
            return true;
        }

    }

    /**
     * Class implementing view holder. ViewHolders provide views for items in recyclerview.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTitleTextView;
        public final TextView descriptionTextView;
        public final ProgressBar mProgressView;
        public final ImageView mBadge;
        public final CircleImageView circleImageView;
        public final PulsatorView pulsator;
        public final View layout;
        public final View topicRow;
        public final View panel;
        public final View topLinkedLine;
        public final View bottomLinkedLine;
        public final TextView expandableTitleTextView;
        public final TextView expandableProgressTextView;
        public final Button expandablePanelButtonStart;
        /**
         * Views are looked up once per holder; any missing from the inflated layout are null,
         * which is why the buttons, pulsator and topicRow are checked before use.
         */
        public final Button expandablePanelButtonArtworks;


        public TopicViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.mytext_title);
            descriptionTextView = view.findViewById(R.id.mytext_short_description);
            expandableTitleTextView = view.findViewById(R.id.expandable_topic_title);
            expandableProgressTextView = view.findViewById(R.id.expandable_topic_progress);
            mProgressView = view.findViewById(R.id.progressBar);
            mBadge = view.findViewById(R.id.mark_completed);
            circleImageView = view.findViewById(R.id.image_course);
            pulsator = view.findViewById(R.id.pulsator_item);
            layout = view.findViewById(R.id.active_layout_topic_item);
            topicRow = view.findViewById(R.id.topic_row);
            panel = view.findViewById(R.id.topic_item_expandable_panel);
            topLinkedLine = view.findViewById(R.id.linked_line_top);
            bottomLinkedLine = view.findViewById(R.id.linked_line_bottom);
            expandablePanelButtonArtworks = view.findViewById(R.id.expandable_topic_button_1);
            expandablePanelButtonStart = view.findViewById(R.id.expandable_topic_button_2);
            if(expandablePanelButtonArtworks != null) {
                // The topic comes from the adapter position at tap time, while the position passed
                // on is the layout position.
                expandablePanelButtonArtworks.setOnClickListener(v -> {
                    listener.onTopicArtworks(topics.get(getAdapterPosition()), view, getLayoutPosition());
                });
            }
            if(expandablePanelButtonStart != null) {
                expandablePanelButtonStart.setOnClickListener(v -> {
                    listener.onTopicStartLesson(topics.get(getAdapterPosition()), view, getLayoutPosition());
                });
            }
        }

        /**
         * Hides the panel only; the caller has already cleared the topic's expanded flag.
         */
        public void collapseExpandedView() {
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the quiz section: a header whose quiz title is uppercased between bullet marks, then
     * three buttons using image "random". Each button's onClick passes a mode string and an event
     * action to intentQuizTypeChoice.
     */
    private List<Topic> getStaticQuizModeButtons(){
        List<Topic> staticQuizModeButtons = new ArrayList<>();

        TopicHeader topicHeader = new TopicHeader();
        topicHeader.header = "• " + context.getString(R.string.title_quiz).toUpperCase() + " •";
        staticQuizModeButtons.add(topicHeader);

        TopicNominal artistButton = new TopicNominal();
        artistButton.name = context.getString(R.string.game_mode_artist_name);
        artistButton.image = "random";
        artistButton.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // next activity choice quiz levels type - authorship
                intentQuizTypeChoice("name_mode", "artist");
            }
        };
        TopicNominal artistPictureButton = new TopicNominal();
        artistPictureButton.name = context.getString(R.string.game_mode_pic_name);
        artistPictureButton.image = "random";
        artistPictureButton.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // next activity choice quiz levels type - occupation
                intentQuizTypeChoice("occupation_mode", "picture");
            }
        };
        TopicNominal mixedModeButton = new TopicNominal();
        mixedModeButton.name = context.getString(R.string.game_mode_mixed);
        mixedModeButton.image = "random";
        mixedModeButton.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // next activity choice quiz levels type - mixed
                intentQuizTypeChoice("mixed_mode", "mixed");
            }
        };

        staticQuizModeButtons.add(artistButton);
        staticQuizModeButtons.add(artistPictureButton);
        staticQuizModeButtons.add(mixedModeButton);
        return staticQuizModeButtons;
    }

    /**
     * Clicks are attached to topicRow rather than the whole item, so a layout without topicRow
     * leaves quiz buttons without an action.
     */
    class NominalTopicViewHolder extends TopicViewHolder {

        public NominalTopicViewHolder(View view) {
            super(view);
            if(topicRow != null) {
                topicRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TopicNominal) topics.get(getAdapterPosition())).listener.onClick(v);
                    }
                });
            }
        }
    }

    /**
     * Starts LevelChoiceActivity from the adapter's context with GAME_MODE as the mode extra, then
     * passes event_action to MixpanelManager.selectQuiz.
     */
    private void intentQuizTypeChoice(String GAME_MODE, String event_action) {
        Intent intent = new Intent(context, LevelChoiceActivity.class);
        intent.putExtra("com.galsavan.levelchoiceactivity.mode", GAME_MODE);
        context.startActivity(intent);

        MixpanelManager.selectQuiz(context, event_action);
    }
}
