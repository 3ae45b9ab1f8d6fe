/*
 * A floating room entry that inflates its own layout and shows a placeholder avatar. While a room
 * is set, a tap opens that room and reports a quick-access event, and the close button leaves the
 * voice plugin. show() stores the room id and type, loads the avatar and makes the Lottie view
 * visible. dismiss() hides everything and clears the id, which turns later taps into no-ops. The
 * room id is the state shared by show, dismiss and the click listener.
 */
package com.cyvolio.voice.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.tdlive.sdk.EventTracer;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.DensityUtil;
import com.cyvolio.tdlive.util.DrawableUtil;
import com.cyvolio.tdlive.util.ImageLoaderUtil;
import com.cyvolio.voice.XLVoiceRouteDispatcher;

public class RoomPluginView extends FrameLayout {

    /**
     * Room types passed to the router; the tracking event maps DISPATCH to chatroom and any other
     * value to ent_room.
     */
    public static final int ROOM_TYPE_DISPATCH = 0;
    public static final int ROOM_TYPE_RECREATION = 1;
    private ImageView avatarView;
    private LottieAnimationView voiceAnim;
    private View closeView;
    private String roomId;
    private int roomType;

    public RoomPluginView(@NonNull Context context) {
        this(context, null);
    }

    public RoomPluginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPluginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so initView runs once whichever constructor is
        // used.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.xlvoice_room_plugin, this);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        voiceAnim = (LottieAnimationView) findViewById(R.id.voice_anim);
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                XLVoiceRouteDispatcher.exitVoicePlugin();
            }
        });
        Drawable drawable = DrawableUtil.getDrawable(getContext(), R.drawable.xlvoice_home_loading_bg);
        // The placeholder gets a size of 70dp in pixels, for example 210px at a density of 3, so
        // the avatar slot has a size before the remote image arrives.
        int avatarSize = DensityUtil.dip2px(getContext(), 70.0F);
        drawable.setBounds(0, 0, avatarSize, avatarSize);
        // Only a GradientDrawable gets an intrinsic size; other drawables keep just the bounds set
        // above.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setSize(avatarSize, avatarSize);
        }
        avatarView.setImageDrawable(drawable);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before show() or after dismiss() do nothing, because roomId is then null or
                // empty.
                if (!TextUtils.isEmpty(roomId)) {
                    XLVoiceRouteDispatcher.voiceRoom(roomId, roomType, "homepage_smallwindow", 0);
                    EventTracer.create("chatroom_quick_access")
                            .put("room_type", roomType == ROOM_TYPE_DISPATCH ? "chatroom" : "ent_room")
                            .put("roomid", roomId)
                            .report();
                }
            }
        });
    }

    public void show(String roomId, int roomType, String avatarUrl) {
        setVisibility(VISIBLE);
        voiceAnim.setVisibility(VISIBLE);
        ImageLoaderUtil.with(getContext()).display(avatarView, avatarUrl);
        // The call is skipped while the animation view already reports isAnimating, so repeated
        // show() calls leave it alone.
        if (!voiceAnim.isAnimating()) {
            voiceAnim.a();
        }
        this.roomId = roomId;
        this.roomType = roomType;
    }

    public void dismiss() {
        setVisibility(GONE);
        voiceAnim.setVisibility(GONE);
        if (voiceAnim.isAnimating()) {
            voiceAnim.c();
        }
        // roomType is left as is; the click listener only reads it once show() has set roomId
        // again.
        roomId = null;
    }

}
