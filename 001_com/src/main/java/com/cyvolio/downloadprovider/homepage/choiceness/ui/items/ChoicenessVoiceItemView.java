/*
 * Shows one voice-room card in a feed list and, while the card is attached to a window, runs a
 * repeating animation that swaps member avatars. initView inflates the layout and keeps every
 * child view in a ViewHolder stored as the view's tag, which every other method reads back.
 * bindItem fills the publisher, title and popularity fields, loads up to six member avatars into a
 * host slot and five guest slots, and records their URLs in voiceUrls. onAttachedToWindow calls
 * startPlayback, which pops the host avatar in and schedules hideRunnable and playRunnable.
 * playRunnable swaps avatars between the host slot and one guest slot, then calls startPlayback
 * again, so a cycle repeats every 5 seconds until onDetachedFromWindow removes both callbacks.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.model.item.ChoicenessBaseItem;
import com.cyvolio.downloadprovider.homepage.choiceness.model.item.ChoicenessVoiceItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessItemAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessRecyclable;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.base.ChoicenessItemView;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedbackData;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedbackViewModel;
import com.cyvolio.downloadprovider.personal.user.account.PublisherPageLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.tdlive.LivePlugin;
import com.cyvolio.tdlive.control.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The swap state in the fields below belongs to one view instance and is reset when bindItem
 * receives members.
 */
public class ChoicenessVoiceItemView extends FrameLayout implements ChoicenessItemView,ChoicenessRecyclable{

    /**
     * Taken from lineAnimation's background on attach, started there and stopped on detach.
     */
    private AnimationDrawable lineAnimationDrawable;
    /**
     * Fetched lazily from voiceAnimation's image on the first startPlayback and kept afterwards;
     * it is visible for the first 3 seconds of each 5-second cycle.
     */
    private AnimationDrawable voiceAnimationDrawable;
    /**
     * Set by startPlayback and cleared on detach, so onAttachedToWindow starts the loop only on a
     * first attach or after a detach; it is set even when fewer than two URLs mean nothing gets
     * posted.
     */
    private boolean started;
    /**
     * Avatar URLs in member order, at most six: index 0 is the host slot's member and indexes 1 to
     * 5 match guest slots 1 to 5.
     */
    private List<String> voiceUrls = new ArrayList<>();
    /**
     * Index in voiceUrls of the avatar that leaves the host slot on the next swap; wraps from
     * voiceUrls.size() - 1 back to 0.
     */
    private int playIndex = 0;
    /**
     * Guest slot, 1 to 5, that receives the outgoing avatar on the next swap; advanced and wrapped
     * by getChangeView.
     */
    private int guestIndex = 1;
    private Interpolator elasticInterpolator;

    /**
     * Runs 3 seconds into each cycle to hide the speaking indicator; the next startPlayback shows
     * it again.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            ViewHolder holder = (ViewHolder) getTag();
            holder.voiceAnimation.setVisibility(GONE);
            voiceAnimationDrawable.stop();
        }
    };

    /**
     * Each run loads URL (playIndex + 1) % size into the host slot and URL playIndex into the slot
     * from getChangeView. With three URLs: run 1 puts URL 1 in the host slot and URL 0 in guest 1;
     * run 2 puts URL 2 in the host slot and URL 1 in guest 2; run 3 puts URL 0 in the host slot
     * and URL 2 in guest 1, and playIndex wraps to 0.
     */
    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            ViewHolder holder = (ViewHolder) getTag();
            // With zero or one URL there is nothing to swap, and returning without calling
            // startPlayback ends the loop.
            if (voiceUrls.size() <= 1) {
                return;
            }
            // Cases 0 to 5 cover the six URLs bindItem can keep; case 5 is reached only with six
            // URLs, where index 0 equals 6 % 6.
            switch (playIndex) {
                case 0:
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(1),
                            holder.hostAvatar);
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(0),
                            getChangeView());
                    break;
                case 1:
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(2 % voiceUrls.size()),
                            holder.hostAvatar);
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(1),
                            getChangeView());
                    break;
                case 2:
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(3 % voiceUrls.size()),
                            holder.hostAvatar);
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(2),
                            getChangeView());
                    break;
                case 3:
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(4 % voiceUrls.size()),
                            holder.hostAvatar);
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(3),
                            getChangeView());
                    break;
                case 4:
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(5 % voiceUrls.size()),
                            holder.hostAvatar);
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(4),
                            getChangeView());
                    break;
                case 5:
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(0),
                            holder.hostAvatar);
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(voiceUrls.get(5),
                            getChangeView());
                    break;
            }
            // Wrapping after the last member keeps playIndex a valid index for the next run.
            playIndex++;
            if (playIndex >= voiceUrls.size()) {
                playIndex = 0;
            }
            // Schedules the next cycle.
            startPlayback();
        }
    };

    /**
     * Called on every adapter bind, possibly on a view still showing an earlier item; the item
     * must be a ChoicenessVoiceItem or the cast fails.
     */
    @Override
    public void bindItem(int index, final ChoicenessItemAdapter adapter, int type, final View itemView, ChoicenessBaseItem item) {
        final int position = index;
        final ChoicenessVoiceItem voice_item = (ChoicenessVoiceItem) item;
        OnClickListener publisherClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Long.valueOf throws NumberFormatException if the item id is not a decimal long.
                PublisherPageLauncher.start(getContext(), Long.valueOf(voice_item.id).longValue(), "rad", voice_item.publisherName, voice_item.publisherIconUrl, PublisherActivity.From.HOMEPAGE);
                // The content type reported here is the "live" value from getReportContentType.
                ChoicenessReporter.reportPublisherClick(voice_item.publisherInfo.getKind(), getReportContentType());
            }
        };
        OnClickListener cardClick = new OnClickListener(){
            @Override
            public void onClick(View v) {
                ChoicenessReporter.reportItemClick(position, voice_item);
                LivePlugin.getInstance(getContext()).openVoiceRoom(getContext(), voice_item.roomId, voice_item.roomInfo, "shoulei_card");
            }
        };

        ViewHolder holder = (ViewHolder) getTag();
        holder.position = position;
        holder.publisherIcon.setOnClickListener(publisherClick);
        holder.publisherLayout.setOnClickListener(publisherClick);

        // 显示发布者信息
        ChoicenessImageLoader.prepare();
        ChoicenessImageLoader.load(voice_item.publisherIconUrl,
                holder.publisherIcon);
        holder.publisherName.setText(voice_item.publisherName);

        holder.title.setText(voice_item.title);
        holder.popularity.setText("房间热度"+voice_item.popularity);

        // Clearing the list and all six avatar images keeps a reused view from showing the
        // previous item's faces; slots without a member stay empty.
        voiceUrls.clear();
        holder.hostAvatar.setImageDrawable(null);
        holder.guestAvatar1.setImageDrawable(null);
        holder.guestAvatar2.setImageDrawable(null);
        holder.guestAvatar3.setImageDrawable(null);
        holder.guestAvatar4.setImageDrawable(null);
        holder.guestAvatar5.setImageDrawable(null);
        // The first member fills the host slot and members 1 to 5 fill guest slots 1 to 5 in
        // order; later members get neither a slot nor a URL, which keeps voiceUrls within the six
        // cases playRunnable handles.
        if(voice_item.members != null && voice_item.members.size() > 0){
            List<ChoicenessVoiceItem.Member> guests = voice_item.members;
            ChoicenessImageLoader.prepare();
            ChoicenessImageLoader.load(guests.get(0).avatarUrl, holder.hostAvatar);
            voiceUrls.add(guests.get(0).avatarUrl);
            for (int i = 1; i < guests.size(); i++) {
                ChoicenessVoiceItem.Member guest = guests.get(i);
                if (i == 1) {
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(guest.avatarUrl, holder.guestAvatar1);
                    voiceUrls.add(guest.avatarUrl);
                } else if (i == 2) {
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(guest.avatarUrl, holder.guestAvatar2);
                    voiceUrls.add(guest.avatarUrl);
                } else if (i == 3) {
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(guest.avatarUrl, holder.guestAvatar3);
                    voiceUrls.add(guest.avatarUrl);
                } else if (i == 4) {
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(guest.avatarUrl, holder.guestAvatar4);
                    voiceUrls.add(guest.avatarUrl);
                } else if (i == 5) {
                    ChoicenessImageLoader.prepare();
                    ChoicenessImageLoader.load(guest.avatarUrl, holder.guestAvatar5);
                    voiceUrls.add(guest.avatarUrl);
                }
            }
            // Restarts the swap order from the first member. A playRunnable already pending reads
            // these fields when it runs, so it continues with the new list; with no members the
            // list stays empty and that run ends the loop.
            guestIndex = 1;
            playIndex = 0;
        }

        // Outside MainTabActivity the feedback button is neither shown nor wired here; its
        // visibility stays as set earlier.
        if (getContext() instanceof MainTabActivity) {
            holder.feedbackButton.setVisibility(View.VISIBLE);
            holder.feedbackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getContext() instanceof MainTabActivity) {
                        ChoicenessFeedbackData feedbackData =
                                new ChoicenessFeedbackData(voice_item.id, voice_item.publisherName,
                                        voice_item, "zhibo", voice_item
                                        .publisherInfo.getUid(),
                                        voice_item.publisherInfo.getKind());
                        // ViewModelProviders.of with the activity returns the activity-scoped
                        // instance, so every card in that activity shares one model, and this
                        // card's data is stored in it before the popup is shown.
                        ChoicenessFeedbackViewModel model =
                                ViewModelProviders.of((MainTabActivity) v.getContext())
                                        .get(ChoicenessFeedbackViewModel.class);
                        model.feedbackData = feedbackData;
                        model.showFeedbackPopup(v);
                    }
                }
            });
        }
        // Both the whole card and the title open the voice room.
        itemView.setOnClickListener(cardClick);
        holder.title.setOnClickListener(cardClick);
    }

    /**
     * Every constructor ends in initView, so the holder tag exists before bindItem or the attach
     * code reads it.
     */
    public ChoicenessVoiceItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ChoicenessVoiceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChoicenessVoiceItemView(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true the layout's children are added to this view, and inflate
        // returns this view itself.
        View currentView = inflater.inflate(R.layout.choiceness_voice_item, this, true);
        View itemContent = currentView.findViewById(R.id.item_content);
        ViewHolder holder = new ViewHolder();
        holder.itemContent = itemContent;
        holder.contentBg = (RoundImageView) currentView.findViewById(R.id.content_bg);
        holder.publisherLayout = currentView.findViewById(R.id.publisher_layout);
        holder.publisherIcon = (ImageView) currentView.findViewById(R.id.publisher_icon);
        holder.publisherName = (TextView) currentView.findViewById(R.id.publisher_name);
        holder.feedbackButton = (ImageView) currentView.findViewById(R.id.feedback_button);
        holder.title = (TextView) currentView.findViewById(R.id.tv_title);
        holder.typeOneLayout = currentView.findViewById(R.id.type_one_layout);
        holder.hostAvatar = (ImageView) currentView.findViewById(R.id.host_avatar_type_one);
        holder.popularity = (TextView) currentView.findViewById(R.id.popularity_type_one);
        holder.guestAvatar1 = (ImageView) currentView.findViewById(R.id.guest_avatar_1_type_one);
        holder.guestAvatar2 = (ImageView) currentView.findViewById(R.id.guest_avatar_2_type_one);
        holder.guestAvatar3 = (ImageView) currentView.findViewById(R.id.guest_avatar_3_type_one);
        holder.guestAvatar4 = (ImageView) currentView.findViewById(R.id.guest_avatar_4_type_one);
        holder.guestAvatar5 = (ImageView) currentView.findViewById(R.id.guest_avatar_5_type_one);
        holder.lineAnimation = (ImageView) currentView.findViewById(R.id.line_animation);
        holder.voiceAnimation = (ImageView) currentView.findViewById(R.id.voice_animation);

        holder.contentBg.setBorderRadius(6);
        // Every other method casts getTag() to ViewHolder, so the tag must not be replaced.
        setTag(holder);
        elasticInterpolator = createElasticInterpolator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewHolder holder = (ViewHolder) getTag();
        // The line animation runs whenever the card is attached, independent of how many members
        // it has.
        Drawable drawable = holder.lineAnimation.getBackground();
        if(drawable instanceof AnimationDrawable){
            lineAnimationDrawable = (AnimationDrawable) drawable;
            lineAnimationDrawable.start();
        }

        if(!started){
            startPlayback();
        }
    }

    /**
     * Removing both callbacks first leaves one pending pair per view, even when both
     * onAttachedToWindow and playRunnable call this.
     */
    private void startPlayback() {
        started = true;
        removeCallbacks(hideRunnable);
        removeCallbacks(playRunnable);
        ViewHolder holder = (ViewHolder) getTag();
        if(voiceAnimationDrawable == null){
            Drawable drawableVioce = holder.voiceAnimation.getDrawable();
            if(drawableVioce instanceof AnimationDrawable){
                voiceAnimationDrawable = (AnimationDrawable) drawableVioce;
            }
        }

        // The pop-in, the indicator and the next cycle happen only with at least two URLs.
        if(voiceUrls.size() > 1){
            ImageView hostAvatar = holder.hostAvatar;
            // Scales from 0 to full size about the centre over 960 ms, with the elastic overshoot
            // from createElasticInterpolator.
            ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,
                    (float)0.5, Animation.RELATIVE_TO_SELF, (float)0.5);
            animation.setDuration(960);
            animation.setInterpolator(elasticInterpolator);
            hostAvatar.setAnimation(animation);
            hostAvatar.startAnimation(animation);

            holder.voiceAnimation.setVisibility(VISIBLE);
            voiceAnimationDrawable.start();
            // The indicator hides at 3000 ms and the swap runs at 5000 ms, leaving a 2-second gap
            // between them.
            postDelayed(hideRunnable, 3000);
            postDelayed(playRunnable, 5000);
        }
    }

    /**
     * Returns the slot for guestIndex, then advances it and wraps to 1 once it passes the last
     * filled guest slot, size - 1. With four URLs it returns guest 1, 2, 3, 1 and so on; an index
     * outside 1 to 5 yields guest 1.
     */
    private ImageView getChangeView() {
        ViewHolder holder = (ViewHolder) getTag();
        ImageView view = holder.guestAvatar1;
        switch (guestIndex) {
            case 1:
                view = holder.guestAvatar1;
                break;
            case 2:
                view = holder.guestAvatar2;
                break;
            case 3:
                view = holder.guestAvatar3;
                break;
            case 4:
                view = holder.guestAvatar4;
                break;
            case 5:
                view = holder.guestAvatar5;
                break;
        }
        guestIndex++;
        if (guestIndex > voiceUrls.size() - 1) {
            guestIndex = 1;
        }
        return view;
    }

    /**
     * Overrides getInterpolation, so none of LinearInterpolator's own mapping is used. For 0 < t <
     * 1 it returns 2^(-10t) * sin((t - s) * 2π / p) + 1 with p = 0.7 and s = p / (2π) * asin(1) =
     * p / 4 = 0.175, which rises past 1 and settles with shrinking swings. t = 0.1 gives about
     * 0.69 and t = 0.5 about 1.007; t of 0 or 1 is returned as is, so the avatar starts at zero
     * size and ends at exactly full size.
     */
    private Interpolator createElasticInterpolator() {
        return new LinearInterpolator(){
            @Override
            public float getInterpolation(float t) {
                if ((double) t == 0.0D || (double) t == 1.0D) {
                    return t;
                } else {
                    float p = (float)0.7;
                    double s = p / (2 * Math.PI) * Math.asin((double) ((float)1.0 / (float)1.0));
                    return (float) ((double)1.0F * Math.pow(2.0D, (double) -10.0F * (double)
                            t) * Math.sin((double)((t - s) * (2 * Math.PI)) / (double) p) + 1.0D);
                }
            }
        };
    }

    /**
     * Stopping both drawables, clearing started and removing both callbacks leaves nothing running
     * on a detached view and lets the next attach restart playback.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(lineAnimationDrawable != null){
            lineAnimationDrawable.stop();
        }
        if(voiceAnimationDrawable != null){
            voiceAnimationDrawable.stop();
        }
        started = false;
        removeCallbacks(playRunnable);
        removeCallbacks(hideRunnable);
    }

    /**
     * Has no body; playback cleanup happens in onDetachedFromWindow.
     */
    @Override
    public final void recycle() {

    }

    /**
     * Passed to the publisher-click report in bindItem.
     */
    @NonNull
    public String getReportContentType() {
        return "live";
    }

    /**
     * Child view references found once in initView; position is updated on each bind.
     */
    private static final class ViewHolder{
        int position;
        View itemContent;
        RoundImageView contentBg;
        View publisherLayout;
        ImageView publisherIcon;
        TextView publisherName;
        TextView title;
        ImageView feedbackButton;
        View typeOneLayout;
        ImageView lineAnimation;
        ImageView voiceAnimation;
        ImageView hostAvatar;
        TextView popularity;
        ImageView guestAvatar1;
        ImageView guestAvatar2;
        ImageView guestAvatar3;
        ImageView guestAvatar4;
        ImageView guestAvatar5;
    }

}
