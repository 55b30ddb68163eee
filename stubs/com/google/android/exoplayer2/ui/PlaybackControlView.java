// Stand-in for the media player library's PlaybackControlView: a plain controller bar that shows
// and hides, hides itself after its show timeout when that is positive, and tells its visibility
// listener. It keeps the player and the rewind and fast-forward increments for its controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlaybackControlView extends FrameLayout {

    /** Told of each change of the controller's visibility. */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    SimpleExoPlayer player;
    /**
     * Only stored, for no buttons here; the library defaults these to 5000 and 15000 ms.
     */
    int rewindMs;
    int fastForwardMs;
    /**
     * Starts at 0, so the bar never hides itself until a timeout is set; the library's default is
     * 5000 ms.
     */
    private int showTimeoutMs;
    private VisibilityListener visibilityListener;

    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public void setRewindIncrementMs(int rewindMs) {
        this.rewindMs = rewindMs;
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    /** Shows the controller; with a positive timeout it hides again that long after. */
    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
        }
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    /** Hides the controller. */
    public void hide() {
        removeCallbacks(hideAction);
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes no media keys to the player, which the library's view does.
        boolean handled = super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            show();
        }
        return handled;
    }
}
