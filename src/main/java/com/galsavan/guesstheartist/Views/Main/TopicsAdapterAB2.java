/*
 * Feeds a RecyclerView with topic rows, section headers and, optionally, three quiz-mode entries
 * that follow a header of their own. The constructor can rewrite the incoming list to put a header
 * row before each topic that carries header text, then numbers the rows; every later lookup uses
 * positions in that final list. Binding reads progress and availability through the application
 * object and uses them to set the progress bar, completion badge, grayscale image, button text and
 * pulsing hint. Topic rows report clicks to the listener, while quiz-mode rows run the click
 * handler stored on their own entry, which opens level choice and logs the pick.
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

public class TopicsAdapterAB2 extends RecyclerView.Adapter<TopicsAdapterAB2.TopicViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder to pick the
     * holder class.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_NOMINAL = 2;

    private final TopicAdapterListener listener;
    private final List<Topic> topics;
    private final Context context;
    /**
     * Layout resource inflated for every non-header row, taken from the constructor's type
     * argument.
     */
    private final int topicItemLayoutId;

    public TopicsAdapterAB2(List<Topic> topics, TopicAdapterListener listener, Context context, boolean addStaticHeaders, int type) {
        this.context = context;

        // With static headers a new list is built, so the caller's list keeps its order and size;
        // each header row goes directly before the topic that carries the text, and the quiz-mode
        // block is appended last.
        if (addStaticHeaders) {
            List<Topic> updatedTopics = new ArrayList<>();
            for (int i = 0; i < topics.size(); i++) {
                if (topics.get(i).getHeader() != null) {
                    TopicHeader header = new TopicHeader();
                    header.header = topics.get(i).getHeader();
                    updatedTopics.add(header);
                }
                updatedTopics.add(topics.get(i));
            }

            updatedTopics.addAll(getStaticQuizModeButtons());
            topics = updatedTopics;
        }

        // Headers get index 0 and all other rows count up from 1 without restarting after a
        // header. Example: topics A (with header text) and B become [header, A, B, quiz header,
        // artist, picture, mixed] with indices 0, 1, 2, 0, 3, 4, 5. Without static headers, the
        // caller's own Topic objects are numbered in place.
        int counter = 1;
        for (Topic topic : topics) {
            int index;
            if (topic instanceof TopicHeader) index = 0;
            else index = counter++;

            topic.index = index;

        }
        this.topicItemLayoutId = type;
        this.topics = topics;
        this.listener = listener;
    }

    /**
     * Returns the position of the first quiz-mode row in the final list, or -1 when there is none,
     * as when static headers were not added.
     */
    public int getFirstStaticNominalTopic() {
        for (Topic topic : topics) {
            if (topic instanceof TopicNominal) return topics.indexOf(topic);
        }

        return -1;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(topicItemLayoutId, parent, false);

        // Header rows get their own header layout and holder; nominal and ordinary rows share
        // topicItemLayoutId and differ only in holder class.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View headerItemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_topics_header, parent, false);
            return new HeaderHolder(headerItemView);
        }

        if (viewType == ITEM_VIEW_TYPE_NOMINAL) {
            return new NominalTopicViewHolder(itemView);
        }

        return new TopicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, final int position) {
        // Header rows only get their title text and skip all of the topic binding below.
        if (isHeader(position)) {
            ((HeaderHolder) holder).headerTitleTextView.setText(topics.get(position).getName());
            return;
        }

        // A saturation of 0 gives a grayscale filter. It is applied only to unavailable topics and
        // cleared for available ones, so a recycled holder does not keep an earlier row's gray.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        final Topic topic = topics.get(position);

        // Linked line
        holder.bottomLinkedLine.setVisibility(isHeader(position + 1) ? View.INVISIBLE : View.VISIBLE);
        // Together with the line above: isHeader treats out-of-range positions as headers, so the
        // first row hides its top connector and the last row hides its bottom one, as do rows next
        // to a header.
        holder.topLinkedLine.setVisibility(isHeader(position - 1) ? View.INVISIBLE : View.VISIBLE);

        holder.mTitleTextView.setText(topic.getName());
        // A null or empty short description hides the view with GONE, so it takes no space.
        if (topic.getShortDescription() == null || topic.getShortDescription().isEmpty()) {
            holder.descriptionTextView.setVisibility(View.GONE);
        } else {
            holder.descriptionTextView.setVisibility(View.VISIBLE);
            holder.descriptionTextView.setText(topic.getShortDescription());
        }

        // Progress and availability are computed from the application object, so the context must
        // belong to an ArtlyApp application.
        ArtlyApp app = (ArtlyApp) context.getApplicationContext();
        int topicProgress = topic.getProgress(app);
        boolean isTopicAvailable = topic.isAvailable(app);

        holder.mProgressView.setProgress(topicProgress);
        // Progress of 100 or more counts as complete; INVISIBLE keeps the badge's space reserved
        // when the topic is not complete.
        if (topicProgress >= 100) {
            holder.mBadge.setVisibility(View.VISIBLE);
        } else {
            holder.mBadge.setVisibility(View.INVISIBLE);
        }

        if (isTopicAvailable) {
            holder.circleImageView.setColorFilter(null);
            holder.expandablePanelButtonStart.setText(context.getString(R.string.quiz_button_text));
        } else {
            holder.circleImageView.setColorFilter(filter);
            holder.expandablePanelButtonStart.setText(context.getString(R.string.unlock_now));
        }

        GlideApp.with(context)
                .load(Uri.parse("file:///android_asset/images/topics/" + topic.getPicture() + ".jpg"))
                .into(holder.circleImageView);


        // Layouts without a pulsator stop here, so the pulse and the quiz-mode clickability below
        // are only set when the layout has one.
        if (holder.pulsator == null) return;

        // The last row compares against itself, which makes the start condition false, so its
        // pulse stops.
        Topic nextTopic = topics.get(position+1 >= topics.size() ? position : position+1);
        // The pulse marks where an available topic is followed by a locked one, and only at
        // positions 0 to 5.
        if (isTopicAvailable && !nextTopic.isAvailable(app) && position < 6) {
            holder.pulsator.start();
        } else {
            holder.pulsator.stop();
        }

        // A quiz-mode row takes clicks only while available; a reused row gets this row's state.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_NOMINAL) {
            holder.topicRow.setClickable(isTopicAvailable);
        }

    }

    /**
     * Finds the first row flagged expanded. If it is not at the given position, the flag is
     * cleared and a partial rebind with payload 0 is requested, which the payload overload below
     * turns into a panel collapse.
     */
    private void collapseAnyOtherItemExpanded(int position) {
        Optional<Topic> topicItemExpanded = topics.stream().filter(t -> t.expanded).findFirst();

        if (topicItemExpanded.isPresent()) {
            int expandedItemPosition = topics.indexOf(topicItemExpanded.get());

            if (expandedItemPosition != position) {
                topicItemExpanded.get().expanded = false;
                notifyItemChanged(topics.indexOf(topicItemExpanded.get()), 0);
            }
        }
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position, List<Object> payloads) {
        // Payload 0 only hides the expandable panel, without a full rebind, and any exception it
        // throws is swallowed. Other or empty payloads go to the superclass, which runs the full
        // bind above.
        if (payloads != null && !payloads.isEmpty() && payloads.get(0).equals(0)) {
            try {
                holder.collapseExpandedView();
            } catch (Exception ignored) {}
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so a header is never reported as a quiz-mode row.
        if (isHeader(position)) return ITEM_VIEW_TYPE_HEADER;

        Topic topic = topics.get(position);
        if (topic instanceof TopicNominal) return ITEM_VIEW_TYPE_NOMINAL;
        return ITEM_VIEW_TYPE_ITEM;
    }

    /**
     * Any failing lookup, including a position below 0 or past the end, counts as a header; the
     * connector lines at both ends of the list depend on this.
     */
    public boolean isHeader(int position) {
        try {
            return topics.get(position) instanceof TopicHeader;
        } catch (Exception ex) {
            return true;
        }
    }

    /**
     * Builds the block that follows the topics: a header made of the quiz title upper-cased and
     * framed by bullet characters, then the artist, picture and mixed modes. Each entry uses the
     * "random" image and carries its own click listener, which passes a mode string and a short
     * analytics label.
     */
    private List<Topic> getStaticQuizModeButtons() {
        List<Topic> quizModeButtons = new ArrayList<>();

        TopicHeader header = new TopicHeader();
        header.header = "• " + context.getString(R.string.title_quiz).toUpperCase() + " •";

        TopicNominal artistMode = new TopicNominal();
        artistMode.name = context.getString(R.string.game_mode_artist_name);
        artistMode.image = "random";
        artistMode.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentQuizTypeChoice("name_mode", "artist");
            }
        };

        TopicNominal pictureMode = new TopicNominal();
        pictureMode.name = context.getString(R.string.game_mode_pic_name);
        pictureMode.image = "random";
        pictureMode.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentQuizTypeChoice("occupation_mode", "picture");
            }
        };

        TopicNominal mixedMode = new TopicNominal();
        mixedMode.name = context.getString(R.string.game_mode_mixed);
        mixedMode.image = "random";
        mixedMode.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentQuizTypeChoice("mixed_mode", "mixed");
            }
        };

        quizModeButtons.add(header);
        quizModeButtons.add(artistMode);
        quizModeButtons.add(pictureMode);
        quizModeButtons.add(mixedMode);

        return quizModeButtons;
    }

    /**
     * Puts the mode under the mode extra, starts the level choice activity and then records the
     * label through the analytics helper.
     */
    private void intentQuizTypeChoice(String quizType, String eventActionText) {

        Intent intent = new Intent(context, LevelChoiceActivity.class);

        intent.putExtra("com.samplestudio.levelchoiceactivity.mode", quizType);
        context.startActivity(intent);

        MixpanelManager.selectQuiz(context, eventActionText);
    }

    /**
     * Holder used for every row type. Views are looked up by id, and an id missing from the layout
     * leaves that field null, which is why topicRow and pulsator are null-checked.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        public final View topicRow;
        public final View topLinkedLine;
        public final View bottomLinkedLine;
        public final TextView mTitleTextView;
        public final TextView descriptionTextView;
        public final PulsatorView pulsator;
        public final CircleImageView circleImageView;
        public final ProgressBar mProgressView;
        public final ImageView mBadge;
        public final View layout;
        public final View panel;
        public final TextView expandableTitleTextView;
        public final TextView expandableProgressTextView;
        public final Button expandablePanelButtonArtworks;
        public final Button expandablePanelButtonStart;

        public TopicViewHolder(View itemView) {
            super(itemView);
            mTitleTextView = itemView.findViewById(R.id.mytext_title);
            descriptionTextView = itemView.findViewById(R.id.mytext_short_description);
            expandableTitleTextView = itemView.findViewById(R.id.expandable_topic_title);
            expandableProgressTextView = itemView.findViewById(R.id.expandable_topic_progress);
            mProgressView = itemView.findViewById(R.id.progressBar);
            mBadge = itemView.findViewById(R.id.mark_completed);
            circleImageView = itemView.findViewById(R.id.image_course);
            pulsator = itemView.findViewById(R.id.pulsator_item);
            layout = itemView.findViewById(R.id.active_layout_topic_item);
            topicRow = itemView.findViewById(R.id.topic_row);
            panel = itemView.findViewById(R.id.topic_item_expandable_panel);
            topLinkedLine = itemView.findViewById(R.id.linked_line_top);
            bottomLinkedLine = itemView.findViewById(R.id.linked_line_bottom);
            expandablePanelButtonArtworks = itemView.findViewById(R.id.expandable_topic_button_1);
            expandablePanelButtonStart = itemView.findViewById(R.id.expandable_topic_button_2);

            // Topic rows pass the tapped topic, the view and the layout position to the listener;
            // with a null listener, taps do nothing.
            if (topicRow != null) {
                topicRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onTopicArtworks(topics.get(getAdapterPosition()), view, getLayoutPosition());
                        }
                    }
                });
            }
        }

        /**
         * Hides the expandable panel; it is called for the collapse payload.
         */
        public void collapseExpandedView() {
            this.panel.setVisibility(View.GONE);
        }
    }

    /**
     * Header rows extend the base holder so a single holder type covers all rows; the inherited
     * fields are looked up in the header layout as well.
     */
    class HeaderHolder extends TopicViewHolder {
        private final TextView headerTitleTextView;
        HeaderHolder(final View itemView) {
            super(itemView);
            headerTitleTextView = itemView.findViewById(R.id.topics_header_textView);
            // Clears any click listener on the header's root view so headers do not react to taps.
            itemView.setOnClickListener(null);
        }
    }


    public interface TopicAdapterListener {
        void onTopicArtworks(Topic topic, View v, int position);
    }

    /**
     * Quiz-mode rows replace the base row listener, since a view keeps only one click listener,
     * with the handler stored on their TopicNominal entry.
     */
    class NominalTopicViewHolder extends TopicViewHolder {
        public NominalTopicViewHolder(View itemView) {
            super(itemView);
            if (topicRow != null) {
                topicRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast holds because this holder is created only for the nominal view
                        // type, which getItemViewType gives only to TopicNominal entries.
                        TopicNominal topicNominal = (TopicNominal) topics.get(getAdapterPosition());
                        topicNominal.listener.onClick(view);
                    }
                });
            }
        }
    }

}
