// Stand-in for the media player that SimpleExoPlayerView drives. The player engine is a renderer
// and is not rebuilt: this one plays nothing, but keeps what the view sets on it, so that a caller
// can drive its listeners and state the way a playing player would.
package com.google.android.exoplayer2;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.text.TextRenderer;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {

    /** Video size, first frame and video disabled, as the player reports them. */
    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                float pixelWidthHeightRatio);

        void onRenderedFirstFrame();

        void onVideoTracksDisabled();
    }

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int playbackState = ExoPlayer.STATE_IDLE;
    public boolean playWhenReady;
    public TextRenderer.Output textOutput;
    public VideoListener videoListener;
    /**
     * Nothing here ever calls these listeners; a caller must call them itself, where a playing
     * player would.
     */
    public final List<ExoPlayer.EventListener> listeners = new ArrayList<>();
    public Surface surface;
    public SurfaceView surfaceView;
    public TextureView textureView;

    public void setTextOutput(TextRenderer.Output output) {
        textOutput = output;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void addListener(ExoPlayer.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ExoPlayer.EventListener listener) {
        listeners.remove(listener);
    }

    public void setVideoSurface(Surface videoSurface) {
        surface = videoSurface;
        surfaceView = null;
        textureView = null;
    }

    /**
     * Only keeps the view; the library's player takes its surface from the view's holder and
     * follows its callbacks.
     */
    public void setVideoSurfaceView(SurfaceView view) {
        setVideoSurface(null);
        surfaceView = view;
    }

    public void setVideoTextureView(TextureView view) {
        setVideoSurface(null);
        textureView = view;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }
}
