/*
 * Robolectric tests for app startup and the video player bridge. The second test replaces the
 * JavaScript module lookup with a proxy that records event names. It then drives the view manager
 * with the commands JavaScript would send and checks the source, playback state, position, volume
 * and the order of events.
 */
package com.lantetec.student;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.react.bridge.*;
import com.facebook.react.uimanager.*;
import com.lantetec.student.videoplayer.*;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class StudentAppTest {

    @Test
    public void splashOpensMainActivity() {
        var splash = Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void videoPlayerDoesWhatJsAsks() {
        var app = RuntimeEnvironment.getApplication();
        List<Object> events = new ArrayList<>();
        var context = new ThemedReactContext(new BridgeReactContext(app), app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
                // For receiveEvent(id, name, null), args[1] is the event name, so only the names
                // are recorded.
                return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                        (proxy, method, args) -> events.add(args[1])));
            }
        };
        var manager = (VideoPlayerViewManager) new VideoPlayerPackage().createViewManagers(null).get(0);
        var view = (VideoPlayerView) manager.createView(1, context, null, null, null);
        manager.setSrc(view, "https://x/a.mp4");
        // The assertion below expects the https URI to remain, so this ftp source must not replace
        // it.
        manager.setSrc(view, "ftp://x/a.mp4");
        var player = new android.media.MediaPlayer();
        // Fires the prepared callback by hand, so the view stores the player and sends onLoad.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        // Every command gets 40: the volume becomes 0.4, the seek goes to 40000 ms, and mute
        // followed by unMute brings the volume back to 0.4.
        for (String name : new String[] {"setVolume", "play", "seekTo", "mute", "unMute"}) {
            manager.receiveCommand(view, manager.getCommandsMap().get(name), JavaOnlyArray.of(40));
        }
        shadowOf(view).getOnCompletionListener().onCompletion(player);
        assertEquals("https://x/a.mp4", shadowOf(view).getVideoURIString());
        assertTrue(view.isPlaying());
        assertEquals(40000, view.getCurrentPosition());
        assertEquals(0.4f, shadowOf(player).getLeftVolume(), 0.001);
        // Exactly two events are expected, in this order.
        assertEquals(Arrays.asList("onLoad", "onEnd"), events);
    }
}
