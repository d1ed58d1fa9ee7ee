/*
 * Bridges a native video view to React Native under the JS name "VideoPlayer". The manager creates
 * one view per JS element, passes the "source" prop to it as a URI, and routes numeric commands
 * from JS to play, pause, mute, volume and seek calls on that view. JS looks up command ids by
 * name in a fixed table. Each name in VideoPlayerEvents is exported as a direct event, and views
 * are released when React drops them.
 */
package com.lantetec.student.videoplayer;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerViewManager extends SimpleViewManager<VideoPlayerView> {
    private static final String REACT_CLASS = "VideoPlayer";

    private static final String PROP_SOURCE = "source";

    private static final int CMD_PLAY = 1;
    private static final int CMD_PAUSE = 2;
    private static final int CMD_MUTE = 3;
    private static final int CMD_UNMUTE = 4;
    private static final int CMD_SET_VOLUME = 5;
    private static final int CMD_SEEK_TO = 6;

    private static final String NAME_PLAY = "play";
    private static final String NAME_PAUSE = "pause";
    private static final String NAME_MUTE = "mute";
    private static final String NAME_UNMUTE = "unMute";
    private static final String NAME_SET_VOLUME = "setVolume";
    private static final String NAME_SEEK_TO = "seekTo";

    private VideoPlayerView videoPlayerView;

    /**
     * Command names map to the numeric ids that JS sends back to receiveCommand, so each id must
     * stay unique and match a case in that switch.
     */
    private static final Map<String, Integer> Commands = new HashMap<String, Integer>() {{
        put(NAME_PLAY, CMD_PLAY);
        put(NAME_PAUSE, CMD_PAUSE);
        put(NAME_MUTE, CMD_MUTE);
        put(NAME_UNMUTE, CMD_UNMUTE);
        put(NAME_SET_VOLUME, CMD_SET_VOLUME);
        put(NAME_SEEK_TO, CMD_SEEK_TO);
    }};


    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return Commands;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // Each event is registered with its own name as registrationName, so event X is delivered
        // to a JS prop also named X.
        for (String event : VideoPlayerEvents.names) {
            builder.put(event, MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }

    @ReactProp(name = PROP_SOURCE)
    public void setSrc(VideoPlayerView view, String src) {
        // A null or empty source is ignored, so the view keeps whatever source it had before.
        if (TextUtils.isEmpty(src)) {
            return;
        }
        if (startsWithValidScheme(src)) {
            Uri uri = Uri.parse(src);
            if (uri != null) {
                view.setSrc(uri);
            }
        }
    }

    @Override
    protected VideoPlayerView createViewInstance(ThemedReactContext reactContext) {
        VideoPlayerView playerView = new VideoPlayerView(reactContext);
        this.videoPlayerView= playerView;
        return playerView;
    }

    @Override
    public void onDropViewInstance(VideoPlayerView view) {
        // React calls this when it removes the view, so each view instance frees its player here.
        view.release();
    }

    @Override
    public void receiveCommand(VideoPlayerView view, int command, @javax.annotation.Nullable ReadableArray args) {
        // Any id other than the six defined falls through and does nothing.
        switch (command) {
            case CMD_PLAY: {
                view.play();
                break;
            }

            case CMD_PAUSE: {
                view.pause();
                break;
            }

            case CMD_MUTE: {
                view.setIsMuted(true);
                break;
            }

            case CMD_UNMUTE: {
                view.setIsMuted(false);
                break;
            }

            case CMD_SET_VOLUME: {
                // The first argument is read as an integer volume; seekTo below reads its first
                // argument as seconds in a double.
                int volume = args.getInt(0);
                view.setVolume(volume);
                break;
            }

            case CMD_SEEK_TO: {
                double timeSeconds = args.getDouble(0);
                view.seekTo(timeSeconds);
                break;
            }
        }
    }

    private boolean startsWithValidScheme(String uri) {
        return uri.startsWith("http://")
                || uri.startsWith("https://")
                || uri.startsWith("content://")
                || uri.startsWith("file://")
                || uri.startsWith("asset://");
    }
}
