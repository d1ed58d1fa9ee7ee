/*
 * Holds the event names the video view sends to JavaScript.
 */
package com.lantetec.student.videoplayer;

class VideoPlayerEvents {
    static final String LOAD = "onLoad";
    static final String END = "onEnd";

    static final String[] names = {LOAD, END};
}
