package com.google.android.exoplayer2.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public final class SimpleExoPlayerView extends FrameLayout {

  private final ComponentListener componentListener;
  private final AspectRatioFrameLayout aspectRatioFrame;
  private final View surfaceView;
  private final View shutterView;
  private final SubtitleView subtitleView;
  private final PlaybackControlView controlView;

  private SimpleExoPlayer player;
  private boolean useController = true;
  private int controllerShowTimeoutMs;

  public SimpleExoPlayerView(Context context) {
    this(context, null);
  }

  public SimpleExoPlayerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Without attrs, defaults apply: controller on, SurfaceView, fit resize mode, 5000 ms rewind,
   * 15000 ms fast forward, 5000 ms controller timeout. The TypedArray is recycled in finally even
   * if a read throws.
   */
  public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    boolean useTextureView = false;
    int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    int rewindMs = 5000;
    int fastForwardMs = 15000;
    int controllerShowTimeoutMs = 5000;
    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SimpleExoPlayerView, 0, 0);
      try {
        useController = a.getBoolean(R.styleable.SimpleExoPlayerView_use_controller, useController);
        useTextureView = a.getBoolean(R.styleable.SimpleExoPlayerView_use_texture_view, useTextureView);
        resizeMode = a.getInt(R.styleable.SimpleExoPlayerView_resize_mode,
            AspectRatioFrameLayout.RESIZE_MODE_FIT);
        rewindMs = a.getInt(R.styleable.SimpleExoPlayerView_rewind_increment, rewindMs);
        fastForwardMs = a.getInt(R.styleable.SimpleExoPlayerView_fastforward_increment, fastForwardMs);
        controllerShowTimeoutMs = a.getInt(R.styleable.SimpleExoPlayerView_show_timeout,
            controllerShowTimeoutMs);
      } finally {
        a.recycle();
      }
    }

    // Must precede every findViewById below, which look up children of this inflated layout.
    LayoutInflater.from(context).inflate(R.layout.exo_simple_player_view, this);
    componentListener = new ComponentListener();

    aspectRatioFrame = (AspectRatioFrameLayout) findViewById(R.id.video_frame);
    aspectRatioFrame.setResizeMode(resizeMode);
    shutterView = findViewById(R.id.shutter);

    subtitleView = (SubtitleView) findViewById(R.id.subtitles);
    subtitleView.setUserDefaultStyle();
    subtitleView.setUserDefaultTextSize();

    controlView = (PlaybackControlView) findViewById(R.id.control);
    controlView.hide();
    controlView.setRewindIncrementMs(rewindMs);
    controlView.setFastForwardIncrementMs(fastForwardMs);
    this.controllerShowTimeoutMs = controllerShowTimeoutMs;

    View view;
    if (useTextureView) {
      view = new TextureView(context);
    } else {
      view = new SurfaceView(context);
    }
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    view.setLayoutParams(params);
    surfaceView = view;
    // Index 0 puts the render view beneath the frame's children from the layout, so they draw over
    // the video.
    aspectRatioFrame.addView(surfaceView, 0);
  }

  /**
   * Returns the player currently set on this view, or null if no player is set.
   */
  public SimpleExoPlayer getPlayer() {
    return player;
  }

  /**
   * Sets the player to use, or {@code null} to detach the current player.
   *
   * @param player The player to use, or {@code null}.
   */
  public void setPlayer(SimpleExoPlayer player) {
    // Setting the same instance again is a no-op, so listeners are not detached and reattached.
    if (this.player == player) {
      return;
    }
    // The outgoing player gets null for each slot this view fills below, so it keeps no reference
    // to componentListener or the render surface.
    if (this.player != null) {
      this.player.setTextOutput(null);
      this.player.setVideoListener(null);
      this.player.removeListener(componentListener);
      this.player.setVideoSurface(null);
    }
    this.player = player;
    // The controller only gets the player while enabled. setUseController hands it over later if
    // enabled then.
    if (useController) {
      controlView.setPlayer(player);
    }
    if (player != null) {
      // surfaceView is final and is always one of these two types, chosen in the constructor.
      if (surfaceView instanceof TextureView) {
        player.setVideoTextureView((TextureView) surfaceView);
      } else if (surfaceView instanceof SurfaceView) {
        player.setVideoSurfaceView((SurfaceView) surfaceView);
      }
      player.setVideoListener(componentListener);
      player.addListener(componentListener);
      player.setTextOutput(componentListener);
      maybeShowController(false);
    } else {
      shutterView.setVisibility(VISIBLE);
      controlView.hide();
    }
  }

  /**
   * Sets the resize mode of the video frame.
   *
   * @param resizeMode The resize mode.
   */
  public void setResizeMode(int resizeMode) {
    aspectRatioFrame.setResizeMode(resizeMode);
  }

  /**
   * Returns whether the controller is enabled.
   */
  public boolean getUseController() {
    return useController;
  }

  /**
   * Sets whether the controller is enabled.
   */
  public void setUseController(boolean useController) {
    if (this.useController == useController) {
      return;
    }
    this.useController = useController;
    if (useController) {
      controlView.setPlayer(player);
    } else {
      controlView.hide();
      controlView.setPlayer(null);
    }
  }

  /**
   * Gets the view onto which video is rendered: a {@link TextureView} if the
   * {@code use_texture_view} attribute is set, otherwise a {@link SurfaceView}.
   *
   * @return The {@link SurfaceView} or {@link TextureView}.
   */
  public View getVideoSurfaceView() {
    return surfaceView;
  }

  /**
   * Returns the playback controls timeout. The playback controls are automatically hidden after
   * this duration of time has elapsed without user input.
   *
   * @return The timeout in milliseconds. A non-positive value will cause the controller to remain
   *     visible indefinitely.
   */
  public int getControllerShowTimeoutMs() {
    return controllerShowTimeoutMs;
  }

  /**
   * Sets the playback controls timeout. The playback controls are automatically hidden after this
   * duration of time has elapsed without user input.
   *
   * @param controllerShowTimeoutMs The timeout in milliseconds. A non-positive value will cause
   *     the controller to remain visible indefinitely.
   */
  public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
    // Only used by the next maybeShowController call. The current controller timeout is left as
    // is.
    this.controllerShowTimeoutMs = controllerShowTimeoutMs;
  }

  /**
   * Sets the listener to notify when the playback controls change visibility.
   */
  public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
    controlView.setVisibilityListener(listener);
  }

  /**
   * Sets the rewind increment in milliseconds.
   *
   * @param rewindMs The rewind increment in milliseconds.
   */
  public void setRewindIncrementMs(int rewindMs) {
    controlView.setRewindIncrementMs(rewindMs);
  }

  /**
   * Sets the fast forward increment in milliseconds.
   *
   * @param fastForwardMs The fast forward increment in milliseconds.
   */
  public void setFastForwardIncrementMs(int fastForwardMs) {
    controlView.setFastForwardIncrementMs(fastForwardMs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Only ACTION_DOWN toggles. Returning false otherwise leaves the event to the parent.
    if (!useController || player == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
      return false;
    }
    if (controlView.isVisible()) {
      controlView.hide();
    } else {
      maybeShowController(true);
    }
    return true;
  }

  @Override
  public boolean onTrackballEvent(MotionEvent ev) {
    // Trackball input always forces a show and never toggles.
    if (!useController || player == null) {
      return false;
    }
    maybeShowController(true);
    return true;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // While the controller is enabled, every key event goes to it instead of the normal
    // FrameLayout dispatch.
    return useController ? controlView.dispatchKeyEvent(event) : super.dispatchKeyEvent(event);
  }

  /**
   * Timeout is 0 while idle, ended or not set to play. Otherwise it is controllerShowTimeoutMs,
   * where a non-positive value also pins the controller. Example: playing with 5000 and not forced
   * gives a 5000 ms timeout and no show() call.
   */
  private void maybeShowController(boolean isForced) {
    if (!useController || player == null) {
      return;
    }
    int playbackState = player.getPlaybackState();
    // Keep the controller up while idle, ended or not set to play.
    boolean showIndefinitely = playbackState == ExoPlayer.STATE_IDLE
        || playbackState == ExoPlayer.STATE_ENDED || !player.getPlayWhenReady();
    // Read before setShowTimeoutMs overwrites the timeout, so a controller that was pinned gets
    // show() again when playback resumes.
    boolean wasShowingIndefinitely = controlView.isVisible()
        && controlView.getShowTimeoutMs() <= 0;
    controlView.setShowTimeoutMs(showIndefinitely ? 0 : controllerShowTimeoutMs);
    if (isForced || showIndefinitely || wasShowingIndefinitely) {
      controlView.show();
    }
  }

  private final class ComponentListener implements SimpleExoPlayer.VideoListener,
      TextRenderer.Output, ExoPlayer.EventListener {

    @Override
    public void onCues(List<Cue> cues) {
      subtitleView.setCues(cues);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
      // Do nothing.
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
      // Do nothing.
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      // Every playWhenReady or state change re-evaluates the controller timeout.
      maybeShowController(false);
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
      // Do nothing.
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
        float pixelWidthHeightRatio) {
      // Example: 1920x1080 with ratio 1.0 gives 1.778. 720x576 with 16/15 gives 768/576 = 1.333. A
      // zero height falls back to 1 instead of a float division by zero.
      float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
      aspectRatioFrame.setAspectRatio(aspectRatio);
    }

    @Override
    public void onPositionDiscontinuity() {
      // Do nothing.
    }

    @Override
    public void onRenderedFirstFrame() {
      // The shutter is shown again in onVideoTracksDisabled() and whenever the player is cleared.
      shutterView.setVisibility(GONE);
    }

    @Override
    public void onVideoTracksDisabled() {
      shutterView.setVisibility(VISIBLE);
    }
  }

}
