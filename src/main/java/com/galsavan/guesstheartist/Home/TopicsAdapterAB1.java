/*
 * Supplies a RecyclerView with topic rows in a richer layout that has connecting lines between
 * neighbouring topics, a short description, a percentage, an action button and an expandable
 * panel. The constructor builds the list in the same way as the header-inserting adapter, with
 * header rows, running numbers and a trailing quiz section of three fixed entries. getItemViewType
 * classifies positions for onCreateViewHolder, and onBindViewHolder fills each row from progress
 * and availability read through the application object. Taps on a row's topic_row view reach the
 * listener with the topic and its layout position, or run a quiz entry's own action. A change
 * notification carrying payload 0 collapses a row's panel without a full rebind.
 */
package com.galsavan.guesstheartist.Home;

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
import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Topic;
import com.galsavan.guesstheartist.DataRepository.Models.TopicHeader;
import com.galsavan.guesstheartist.DataRepository.Models.TopicNominal;
import com.galsavan.guesstheartist.LegacyArtly.LevelChoiceActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.PulsatorView;
import com.galsavan.guesstheartist.Util.GlideApp;
import com.galsavan.guesstheartist.Util.MixpanelManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class TopicsAdapterAB1 extends RecyclerView.Adapter<TopicsAdapterAB1.TopicViewHolder> {
    /**
     * Display-order list of headers, topics and quiz entries; positions, view types, expanded
     * flags and tap lookups all come from it.
     */
    private final List<Topic> topics;
    private final TopicAdapterListener listener;
    private final Context context;
    private final int topicItemLayoutId;

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_NOMINAL = 2;

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(topicItemLayoutId, parent, false);
        // switch on viewType
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_topics_header, parent, false);
            return new HeaderHolder(headerView);
        } else if (viewType == ITEM_VIEW_TYPE_NOMINAL) {

            return new NominalTopicViewHolder(layoutView);
        }
        // default
        return new TopicViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {

        // Header rows only get their title, so binding returns before the line, progress, image
        // and pulsator steps.
        if (isHeader(position)) {
            ((HeaderHolder) holder).headerTitleTextView.setText(topics.get(position).getName());
            return;
        }

        ColorMatrix matrix = new ColorMatrix();

        // Saturation 0 makes a grayscale filter, used below to dim the image of a locked topic.
        matrix.setSaturation(0f);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        Topic topic = topics.get(position);

        // isHeader treats positions outside the list as headers, so the first and last rows hide
        // the line on that side. For example, position 0 asks about -1, gets true, and its top
        // line is hidden.
        boolean isHeaderFollowing = isHeader(position + 1);
        holder.bottomLinkedLine.setVisibility(isHeaderFollowing ? View.INVISIBLE : View.VISIBLE);

        boolean isHeaderPreceding = isHeader(position - 1);
        holder.topLinkedLine.setVisibility(isHeaderPreceding ? View.INVISIBLE : View.VISIBLE);

        holder.mTitleTextView.setText(topic.getName());
        // The description is shown only when it is non-null and non-empty; GONE removes its space
        // otherwise. Both branches set visibility because holders are reused.
        if (topic.getShortDescription() != null && !topic.getShortDescription().isEmpty()) {
            holder.descriptionTextView.setVisibility(View.VISIBLE);
            holder.descriptionTextView.setText(topic.getShortDescription());
        } else {
            holder.descriptionTextView.setVisibility(View.GONE);
        }

        int progress = topic.getProgress(((ArtlyApp) context.getApplicationContext()));
        // Percentage text is the raw progress value, e.g. 40 shows "40%".
        holder.progressTextView.setText(progress + "%");

        boolean isTopicAvailable = topic.isAvailable(((ArtlyApp) context.getApplicationContext()));
        holder.mProgressView.setProgress(progress);

        // GONE here, unlike INVISIBLE, frees the badge's space until progress reaches 100.
        if (progress >= 100) holder.mBadge.setVisibility(View.VISIBLE);
        else holder.mBadge.setVisibility(View.GONE);

        // The filter and the button label are set in both branches so that a reused holder never
        // keeps the previous topic's look. Available topics read as the quiz label, and locked
        // ones read as the unlock label.
        if (isTopicAvailable) {
            holder.circleImageView.setColorFilter(null);
            holder.expandablePanelButtonStart.setText(context.getString(R.string.quiz_button_text));
        } else {
            holder.circleImageView.setColorFilter(filter);
            holder.expandablePanelButtonStart.setText(context.getString(R.string.unlock_now));
        }

        // The picture name selects a JPEG under the assets folder images/topics, which Glide loads
        // into the circular image.
        GlideApp.with(context).load(Uri.parse("file:///android_asset/images/topics/" + topic.getPicture() + ".jpg")).into(holder.circleImageView);

        // Layouts without a pulsator view stop here, so the percentage visibility and clickability
        // steps below run only for rows that have one.
        if (holder.pulsator == null) return;

        // Pulses only an available topic whose next entry is locked and whose position is below 6.
        // At the last position the lookup falls back to the topic itself, which is available, so
        // no pulse. For example, with 0 to 2 available and 3 locked, only position 2 pulses.
        if (isTopicAvailable
                && (!topics.get((position + 1 >= topics.size()) ?
                position : (position + 1)).isAvailable(((ArtlyApp) context.getApplicationContext())) && position < 6))
            holder.pulsator.start();
        else holder.pulsator.stop();

        // Quiz-mode rows hide the percentage; other rows show it, set explicitly on each bind
        // because holders are recycled across types.
        holder.progressTextView.setVisibility(getItemViewType(position) != ITEM_VIEW_TYPE_NOMINAL ? View.VISIBLE : View.GONE);
        if (getItemViewType(position) == ITEM_VIEW_TYPE_NOMINAL) {
            // topicRow is where the click listener sits, so that is the view that takes clicks
            // only while available; a reused row gets this row's state.
            holder.topicRow.setClickable(isTopicAvailable);
        }
    }

    /**
     * Finds the first entry flagged expanded. If it sits at a position other than the given one,
     * its flag is cleared and that position is notified with payload 0, which the payload overload
     * below turns into a panel collapse. With no expanded entry, or when the expanded one is at
     * the given position, nothing changes.
     */
    private void collapseAnyOtherItemExpanded(int position) {
        Optional<Topic> topic = topics.stream().filter(t -> t.expanded).findFirst();
        if (topic.isPresent() && topics.indexOf(topic.get()) != position) {
            topic.get().expanded = false;
            notifyItemChanged(topics.indexOf(topic.get()), 0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position, @NonNull List<Object> payloads) {
        // handle update payload
        if (payloads != null && !payloads.isEmpty() && payloads.get(0).equals(0)) {
            try {
                holder.collapseExpandedView();
            } catch (Exception ignored) {
            }
        } else {
            // not a payload we handle, so call super
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {

        // determine is header
        if (isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        } else if (topics.get(position) instanceof TopicNominal) {

            return ITEM_VIEW_TYPE_NOMINAL;
        } else {

            // Else it's a item, return the item view type
            return ITEM_VIEW_TYPE_ITEM;
        }
    }

    /**
     * An out-of-range index, such as -1 or the list size, lands in the catch and counts as a
     * header; the linked-line checks in binding rely on this.
     */
    public boolean isHeader(int position) {

        try {
            return topics.get(position) instanceof TopicHeader;
        } catch (Exception ignored) {
            return true;
        }

    }

    /**
     * Position of the first quiz-mode entry, or -1 when none was added, as happens when headers
     * were off.
     */
    public int getFirstStaticNominalTopic() {

        for (Topic topic : topics) {
            if (topic instanceof TopicNominal) {
                return topics.indexOf(topic);
            }
        }

        return -1;
    }

    public TopicsAdapterAB1(List<Topic> topics, TopicAdapterListener listener, Context mContext, boolean showHeaders, int topicItemLayoutId) {
        this.context = mContext;

        // With headers on, each topic with a non-null header gets a fresh header row just before
        // it, and the quiz section goes at the end. This runs after context is set because
        // getStaticQuizModeButtons uses it.
        if (showHeaders) {
            List<Topic> topicsWithHeaders = new ArrayList<>();
            for (int i = 0; i < topics.size(); i++) {
                if (topics.get(i).getHeader() != null) {
                    TopicHeader header = new TopicHeader();
                    header.header = topics.get(i).getHeader();
                    topicsWithHeaders.add(header);
                }
                topicsWithHeaders.add(topics.get(i));
            }

            topicsWithHeaders.addAll(getStaticQuizModeButtons());
            topics = topicsWithHeaders;
        }
        // Writes index into each Topic object: headers get 0 and the rest count up from 1, e.g.
        // header, A, header, B gives 0, 1, 0, 2.
        int count = 1;

        // headers get index 0; other topics are numbered consecutively
        for (Topic topic : topics
        ) {

            if (topic instanceof TopicHeader) {
                topic.index = 0;
            } else {
                topic.index = count++;
            }
        }
        this.topicItemLayoutId = topicItemLayoutId;
        this.topics = topics;
        this.listener = listener;

    }

    /**
     * Quiz section: a bulleted, upper-cased quiz title header plus three entries that load the
     * picture named random and each open level choice in their own mode.
     */
    private List<Topic> getStaticQuizModeButtons() {
        List<Topic> topics = new ArrayList<>();
        TopicHeader header = new TopicHeader();

        header.header = "\u2022 " + context.getString(R.string.title_quiz).toUpperCase() + " \u2022";
        topics.add(header);

        TopicNominal topic1 = new TopicNominal();
        topic1.name = context.getString(R.string.game_mode_artist_name);
        topic1.image = "random";
        topic1.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentQuizTypeChoice("name_mode", "artist");
            }
        };

        TopicNominal topic2 = new TopicNominal();
        topic2.name = context.getString(R.string.game_mode_pic_name);
        topic2.image = "random";
        topic2.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentQuizTypeChoice("occupation_mode", "picture");
            }
        };

        TopicNominal topic3 = new TopicNominal();
        topic3.name = context.getString(R.string.game_mode_mixed);
        topic3.image = "random";
        topic3.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentQuizTypeChoice("mixed_mode", "mixed");
            }
        };

        topics.add(topic1);
        topics.add(topic2);
        topics.add(topic3);

        return topics;
    }

    public interface TopicAdapterListener {
        void onTopicArtworks(Topic topic, View v, int position);
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {

        public final TextView mTitleTextView;
        public final TextView descriptionTextView;
        public final TextView progressTextView;
        public final TextView expandableTitleTextView;
        public final TextView expandableProgressTextView;
        public final ProgressBar mProgressView;
        public final ImageView mBadge;
        public final CircleImageView circleImageView;
        public final PulsatorView pulsator;
        public final View layout;
        public final View topicRow;
        public final View panel;
        public final View topLinkedLine;
        public final View bottomLinkedLine;
        public final Button expandablePanelButtonArtworks;
        public final Button expandablePanelButtonStart;

        /**
         * Each view comes from findViewById and is null when the inflated layout lacks that id;
         * topicRow is checked before a listener is attached to it.
         */
        public TopicViewHolder(View v) {
            super(v);

            mTitleTextView = v.findViewById(R.id.mytext_title);
            descriptionTextView = v.findViewById(R.id.mytext_short_description);
            progressTextView = v.findViewById(R.id.topic_item_progress);
            expandableTitleTextView = v.findViewById(R.id.expandable_topic_title);
            expandableProgressTextView = v.findViewById(R.id.expandable_topic_progress);
            mProgressView = v.findViewById(R.id.progressBar);
            mBadge = v.findViewById(R.id.mark_completed);
            circleImageView = v.findViewById(R.id.image_course);
            pulsator = v.findViewById(R.id.pulsator_item);
            layout = v.findViewById(R.id.active_layout_topic_item);
            topicRow = v.findViewById(R.id.topic_row);
            panel = v.findViewById(R.id.topic_item_expandable_panel);
            topLinkedLine = v.findViewById(R.id.linked_line_top);
            bottomLinkedLine = v.findViewById(R.id.linked_line_bottom);
            expandablePanelButtonArtworks = v.findViewById(R.id.expandable_topic_button_1);
            expandablePanelButtonStart = v.findViewById(R.id.expandable_topic_button_2);

            if (topicRow != null) {
                topicRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            // Sends the entry found at getAdapterPosition together with
                            // getLayoutPosition, so the listener gets both the topic and the row's
                            // place as currently laid out.
                            listener.onTopicArtworks(topics.get(getAdapterPosition()), v, getLayoutPosition());
                        }
                    }
                });
            }

        }

        /**
         * Hides the expandable panel; the payload-0 bind calls this to collapse a row without
         * rebinding it.
         */
        public void collapseExpandedView() {
            panel.setVisibility(View.GONE);
        }
    }

    class NominalTopicViewHolder extends TopicViewHolder {

        public NominalTopicViewHolder(View v) {
            super(v);

            // Replaces the topic_row listener set by the parent constructor, so quiz-mode rows run
            // the entry's own action instead of notifying the adapter's listener.
            if (topicRow != null) {
                topicRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TopicNominal) topics.get(getAdapterPosition())).listener.onClick(v);
                    }
                });
            }
        }

    }

    class HeaderHolder extends TopicViewHolder {

        private final TextView headerTitleTextView;

        HeaderHolder(@NonNull final View itemView) {
            super(itemView);
            headerTitleTextView = itemView.findViewById(R.id.topics_header_textView);
            // Clears any listener on the header's root view; the parent constructor attaches its
            // listener only to a topic_row view, if the layout has one.
            itemView.setOnClickListener(null);
        }
    }


    /**
     * Opens LevelChoiceActivity with the mode string as an extra, then logs the shorter action
     * label through MixpanelManager.
     */
    private void intentQuizTypeChoice(String GAME_MODE, String event_action) {

        Intent intent = new Intent(context, LevelChoiceActivity.class);
        intent.putExtra("com.galsavan.levelchoiceactivity.mode", GAME_MODE);
        context.startActivity(intent);

        MixpanelManager.selectQuiz(context, event_action);
    }
}
