/*
 * Shows topics as a RecyclerView list of numbered rows, and can insert header rows and a closing
 * quiz section with three quiz-mode buttons. The constructor builds the final list once and
 * numbers it, and every position the RecyclerView asks about indexes straight into that list.
 * getItemViewType sorts each entry as a header, an ordinary topic or a quiz-mode button,
 * onCreateViewHolder picks the matching holder, and onBindViewHolder fills in the title, progress,
 * completion badge, grayscale for locked topics, the picture and a pulsing marker. Taps on
 * ordinary rows go to TopicAdapterListener, while quiz-mode buttons open LevelChoiceActivity with
 * a mode extra.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.TopicViewHolder> {

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder matches to pick a holder
     * class.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_NOMINAL = 2;

    /**
     * The list as displayed, including any inserted headers and quiz buttons, so adapter positions
     * index it directly.
     */
    private final List<Topic> topics;
    private final int topicItemLayoutId;


    /**
     * With insetHeaders a new list is built and the caller's list is left unchanged; without it
     * the adapter keeps the passed list itself. In both cases the index field is written onto the
     * caller's Topic objects.
     */
    public TopicsAdapter(List<Topic> topics, TopicAdapterListener listener, Context context, boolean insetHeaders, int topicItemLayoutId ) {
        this.context = context;
        if (insetHeaders) {
            List<Topic> topicsWithHeaders = new ArrayList<>();
            // Example: A(header "Early"), B(no header), C(header "Late") becomes [Early, A, B,
            // Late, C], and then the quiz header and three buttons are appended.
            for(int i = 0; i < topics.size(); i++){
                if(topics.get(i).getHeader() != null) {
                    TopicHeader header = new TopicHeader();
                    header.header = topics.get(i).getHeader();
                    topicsWithHeaders.add(header);
                }
                topicsWithHeaders.add(topics.get(i));
            }
            // The quiz section is added only when insetHeaders is true, so otherwise
            // getFirstStaticNominalTopic finds nothing unless the passed list already holds
            // TopicNominal entries.
            topicsWithHeaders.addAll(getStaticQuizModeButtons());
            topics = topicsWithHeaders;
        }
        // Headers get index 0, numbering of the other topics continues across headers
        int index = 1;
        // Example: [Early, A, B, Late, C, quiz header, artist, picture, mixed] gets indexes
        // 0,1,2,0,3,0,4,5,6, so the quiz buttons carry on the topic numbering.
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
     * Returns the position of the first quiz-mode button, or -1 when the list has none.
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
     * Called from a TopicViewHolder click with the tapped topic and its row view.
     */
    public interface TopicAdapterListener {
        void onTopicSelected(Topic topic, View view);
    }

    private final TopicAdapterListener listener;
    private final Context context;

    /**
     * Extends TopicViewHolder so it fits the adapter's single holder type; the super constructor
     * installs the topic click listener, which is cleared here so header rows never report a
     * selection.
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

        if(viewType == ITEM_VIEW_TYPE_HEADER) {
            View topicViewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topics_header, parent, false);
            return new HeaderHolder(topicViewHeader);
        }

        // Quiz-mode buttons reuse the item layout but use a holder whose click runs the button's
        // own listener.
        if(viewType == ITEM_VIEW_TYPE_NOMINAL) {
            return new NominalTopicViewHolder(view);
        }

        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        // The cast holds because getItemViewType uses the same isHeader test to create a
        // HeaderHolder for this position.
        if(isHeader(position)) {
            HeaderHolder headerHolder = (HeaderHolder)holder;
            headerHolder.headerTitleTextView.setText(topics.get(position).getName());
            return;
        }
        // A saturation of 0 turns the image grayscale; it is applied only to locked topics below.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        Topic topic = topics.get(position);

        // Shows the number assigned in the constructor, e.g. "3. " followed by the name.
        holder.mTitleTextView.setText(topic.index + ". " + topic.getName());

        ArtlyApp artlyApp = (ArtlyApp) context.getApplicationContext();

        int progress = topic.getProgress(artlyApp);
        boolean isAvailable = topic.isAvailable(artlyApp);
        holder.mProgressView.setProgress(progress);
        // The badge appears at 100 or more; INVISIBLE rather than GONE keeps the row layout from
        // shifting.
        if(progress >= 100) {
            holder.mBadge.setVisibility(View.VISIBLE);
        } else {
            holder.mBadge.setVisibility(View.INVISIBLE);
        }

        if(isAvailable) {
            // The filter is set or cleared on every bind because holders are recycled, and a
            // reused gray image would otherwise stay gray.
            holder.circleImageView.setColorFilter(null);
        } else {
            holder.circleImageView.setColorFilter(filter);
        }
        // The topic's picture value names a JPEG under images/topics in the app assets.
        GlideApp.with(context)
                .load(Uri.parse("file:///android_asset/images/topics/" + topic.getPicture() + ".jpg"))
                .into(holder.circleImageView);

        // Layouts without a pulsator stop here, which also skips the quiz-button clickable toggle
        // below.
        if(holder.pulsator == null){return;}
        List<Topic> sortedData = topics;
        // Pulses only on an available topic whose next entry is locked, within the first six
        // positions. Example: position 2 available and position 3 locked starts it, while position
        // 6 never pulses. The last row is compared with itself, so it always stops.
        if(!isAvailable || sortedData.get(position + 1 >= sortedData.size() ? position : position + 1).isAvailable(artlyApp) || position >= 6) {
            holder.pulsator.stop();
        } else {
            holder.pulsator.start();
        }

        // A locked quiz-mode button stops taking clicks; a reused one that is available takes them.
        if(getItemViewType(position) == ITEM_VIEW_TYPE_NOMINAL) {
            holder.itemView.setClickable(isAvailable);

        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header is checked before TopicNominal; anything else counts as an ordinary topic.
        if(isHeader(position))return ITEM_VIEW_TYPE_HEADER;
        if(topics.get(position) instanceof TopicNominal) return ITEM_VIEW_TYPE_NOMINAL;
        return ITEM_VIEW_TYPE_ITEM;
    }

    public boolean isHeader(int position) {
        return topics.get(position) instanceof TopicHeader;
    }

    /**
     * Class implementing view holder. ViewHolders provide views for items in recyclerview.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTitleTextView;
        public final ProgressBar mProgressView;
        public final ImageView mBadge;
        public final CircleImageView circleImageView;
        /**
         * Views are looked up once per holder; pulsator can be null for layouts without it, which
         * onBindViewHolder checks.
         */
        public final PulsatorView pulsator;

        public TopicViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.mytext_title);
            mProgressView = view.findViewById(R.id.progressBar);
            mBadge = view.findViewById(R.id.mark_completed);
            circleImageView = view.findViewById(R.id.image_course);
            pulsator = view.findViewById(R.id.pulsator_item);
            // The topic is read at the holder's adapter position when tapped, not captured at bind
            // time, so it follows the row after list changes.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // Get current topic that is being interacted with
                        // Notify listener. Topic object is passed to the listener for handling.
                        listener.onTopicSelected(topics.get(getAdapterPosition()), v);
                    }
                }
            });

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
     * Replaces the click listener that the TopicViewHolder constructor installed, so a quiz button
     * runs its own action instead of notifying TopicAdapterListener.
     */
    class NominalTopicViewHolder extends TopicViewHolder {

        public NominalTopicViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TopicNominal) topics.get(getAdapterPosition())).listener.onClick(v);
                }
            });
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
