/*
 * Wraps Android's VideoView so that calls from JavaScript drive playback, and reports loading and
 * completion back to JavaScript as events. The MediaPlayer is only available from the prepared
 * callback. Until then, volume and mute are kept in fields, and they are applied when the player
 * becomes ready and again whenever either one changes.
 */
package com.lantetec.student.videoplayer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class VideoPlayerView extends VideoView {
    private MediaPlayer player;
    private int volume = 100;
    private boolean muted;

    public VideoPlayerView(ThemedReactContext context) {
        super(context);
        setOnPreparedListener(mp -> {
            player = mp;
            applyVolume();
            send(VideoPlayerEvents.LOAD);
        });
        setOnCompletionListener(mp -> send(VideoPlayerEvents.END));
    }

    public void setSrc(Uri uri) {
        setVideoURI(uri);
    }

    public void play() {
        start();
    }

    public void seekTo(double timeSeconds) {
        // Converts seconds to milliseconds and truncates, so 1.5 becomes 1500 and 0.0015 becomes
        // 1.
        seekTo((int) (timeSeconds * 1000));
    }

    public void setVolume(int volume) {
        this.volume = volume;
        applyVolume();
    }

    public void setIsMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    public void release() {
        stopPlayback();
    }

    private void applyVolume() {
        if (player != null) {
            // Mute takes precedence over volume; a volume of 40 gives 0.4, applied to both
            // channels.
            float level = muted ? 0 : volume / 100f;
            player.setVolume(level, level);
        }
    }

    /**
     * Sends the event to the JavaScript view whose id matches this view, with no payload.
     */
    private void send(String name) {
        ((ThemedReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), name, null);
    }
}
