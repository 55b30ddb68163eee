// Stand-in for the media player that SimpleExoPlayerView drives. The player engine is a renderer
// and is not rebuilt: this one plays nothing, but keeps what the view sets on it, so that a caller
// can drive its listeners and state the way a playing player would.
package com.google.android.exoplayer2;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.text.j;

import java.util.ArrayList;
import java.util.List;

public class m {

    /** Video size, first frame and video disabled, as the player reports them. */
    public interface b {
        void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void a();

        void b();
    }

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int playbackState = 1;
    public boolean playWhenReady;
    public j.a textOutput;
    public b videoListener;
    public final List<d_2.a> listeners = new ArrayList<>();
    public Surface surface;
    public SurfaceView surfaceView;
    public TextureView textureView;

    public void a(j.a output) {
        textOutput = output;
    }

    public void a(b listener) {
        videoListener = listener;
    }

    public void a(d_2.a listener) {
        listeners.add(listener);
    }

    public void b(d_2.a listener) {
        listeners.remove(listener);
    }

    public void a(Surface videoSurface) {
        surface = videoSurface;
        surfaceView = null;
        textureView = null;
    }

    public void a(SurfaceView view) {
        a((Surface) null);
        surfaceView = view;
    }

    public void a(TextureView view) {
        a((Surface) null);
        textureView = view;
    }

    public int a() {
        return playbackState;
    }

    public boolean b() {
        return playWhenReady;
    }
}
