/*
 * Feeds a RecyclerView with topic rows. With headers on, the list is rebuilt so that any topic
 * naming a header is preceded by a header row, and a quiz section of three fixed entries is
 * appended. getItemViewType sorts each position into header, quiz-mode or plain item, and
 * onCreateViewHolder picks the matching holder. onBindViewHolder fills rows from progress and
 * availability read through the application object. Plain rows report taps to the supplied
 * listener, while quiz-mode rows run their own launch action.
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

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.TopicViewHolder> {
    /**
     * Single list that positions, view types and click lookups all index into; after construction
     * it holds headers, topics and quiz entries in display order.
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

        // Plain and quiz-mode rows share the layout id given to the constructor; header rows
        // inflate their own layout below instead.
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
        // Header rows only show a title, so binding returns before the progress, image and
        // pulsator steps.
        if (isHeader(position)) {
            ((HeaderHolder) holder).headerTitleTextView.setText(topics.get(position).getName());
            return;
        }

        ColorMatrix matrix = new ColorMatrix();

        // Saturation 0 turns the matrix into a grayscale filter, which is applied below to the
        // image of a topic that is not available.
        matrix.setSaturation(0f);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        Topic topic = topics.get(position);
        // Shows the running number set in the constructor before the name, e.g. "3. " for the
        // third non-header entry.
        holder.mTitleTextView.setText(topic.index + ". " + topic.getName());

        int progress = topic.getProgress(((ArtlyApp) context.getApplicationContext()));
        boolean isTopicAvailable = topic.isAvailable(((ArtlyApp) context.getApplicationContext()));
        holder.mProgressView.setProgress(progress);

        // INVISIBLE rather than GONE keeps the badge's space when the topic is below 100.
        if (progress >= 100) holder.mBadge.setVisibility(View.VISIBLE);
        else holder.mBadge.setVisibility(View.INVISIBLE);

        // Both branches set the filter because holders are reused; without the null, a row bound
        // earlier to a locked topic would stay gray.
        if (isTopicAvailable) holder.circleImageView.setColorFilter(null);
        else holder.circleImageView.setColorFilter(filter);

        GlideApp.with(context).load(Uri.parse("file:///android_asset/images/topics/" + topic.getPicture() + ".jpg")).into(holder.circleImageView);

        // Layouts without a pulsator view stop here, so the clickability step below runs only for
        // rows that have one.
        if (holder.pulsator == null) return;


        // The pulse starts only when this topic is available, the next entry is not, and the
        // position is below 6. At the last position the lookup falls back to the topic itself,
        // which is available, so that row never pulses. For example, if entries 2 and 3 are
        // available and entry 4 is locked, only position 3 pulses.
        if (isTopicAvailable
                && (!topics.get((position + 1 >= topics.size()) ?
                position : (position + 1)).isAvailable(((ArtlyApp) context.getApplicationContext())) && position < 6))
            holder.pulsator.start();
        else holder.pulsator.stop();

        // Quiz-mode rows take clicks only while available; a reused row gets this row's state.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_NOMINAL) {
            holder.itemView.setClickable(isTopicAvailable);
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

    public boolean isHeader(int position) {
        return topics.get(position) instanceof TopicHeader;
    }

    /**
     * Returns the position of the first quiz-mode entry, or -1 when there is none, as when the
     * constructor ran without headers and added no quiz section.
     */
    public int getFirstStaticNominalTopic() {

        for (Topic topic : topics) {
            if (topic instanceof TopicNominal) {
                return topics.indexOf(topic);
            }
        }

        return -1;
    }

    public TopicsAdapter(List<Topic> topics, TopicAdapterListener listener, Context mContext, boolean showHeaders, int topicItemLayoutId) {
        // Context is assigned first because getStaticQuizModeButtons reads it while the list is
        // being built.
        this.context = mContext;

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
        // Numbering writes index into the Topic objects of whichever list is kept. For example,
        // header, A, B, header, C gives 0, 1, 2, 0, 3, and the quiz entries continue the count.
        int count = 1;

        // headers get index 0; other topics are numbered consecutively
        for (Topic topic: topics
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
     * Builds the quiz section: a header with the upper-cased quiz title between bullets, then
     * three entries, each opening level choice with its own mode and analytics label.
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
        void onTopicSelected(Topic topic, View v);
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {

        public final TextView mTitleTextView;
        public final ProgressBar mProgressView;
        public final ImageView mBadge;
        public final CircleImageView circleImageView;
        public final PulsatorView pulsator;

        public TopicViewHolder(View v) {
            super(v);

            mTitleTextView = v.findViewById(R.id.mytext_title);
            mProgressView = v.findViewById(R.id.progressBar);
            mBadge = v.findViewById(R.id.mark_completed);
            circleImageView = v.findViewById(R.id.image_course);
            pulsator = v.findViewById(R.id.pulsator_item);

            // Attach a click listener to the entire row view
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onTopicSelected(topics.get(getAdapterPosition()), v);
                    }
                }
            });

        }


    }

    class NominalTopicViewHolder extends TopicViewHolder {

        public NominalTopicViewHolder(View v) {
            super(v);

            // Replaces the listener set by the parent constructor, so quiz-mode rows run the
            // entry's own listener instead of the adapter's listener.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TopicNominal) topics.get(getAdapterPosition())).listener.onClick(v);
                }
            });
        }

    }

    class HeaderHolder extends TopicViewHolder {

        private final TextView headerTitleTextView;

        HeaderHolder(@NonNull final View itemView) {
            super(itemView);
            headerTitleTextView = itemView.findViewById(R.id.topics_header_textView);
            // Removes the row listener that the parent constructor attached, so header rows do not
            // report taps.
            itemView.setOnClickListener(null);
        }
    }


    /**
     * Starts LevelChoiceActivity with the mode string as an extra, then logs the action label
     * through MixpanelManager.
     */
    private void intentQuizTypeChoice(String GAME_MODE, String event_action) {

        Intent intent = new Intent(context, LevelChoiceActivity.class);
        intent.putExtra("com.galsavan.levelchoiceactivity.mode", GAME_MODE);
        context.startActivity(intent);

        MixpanelManager.selectQuiz(context, event_action);
    }
}
