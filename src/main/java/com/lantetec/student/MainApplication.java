/*
 * Sets up the app's React Native host: developer support is off, and the host registers the core
 * package and the video player package. The native libraries are loaded when the app starts,
 * before any React code needs them.
 */
package com.lantetec.student;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;
import com.lantetec.student.videoplayer.VideoPlayerPackage;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost host = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // The video player package must be in this list, or JavaScript cannot create the
            // native video view.
            return Arrays.asList(new MainReactPackage(), new VideoPlayerPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return host;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The native library loader must be initialized before React Native loads its native
            // code. onCreate cannot throw a checked IOException, so the failure is wrapped as an
            // unchecked exception.
            SoLoader.init(this, OpenSourceMergedSoMapping.INSTANCE);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
