// Stand-in for the media player library's SubtitleView: draws the text of the cues it was given,
// one line each from the bottom up, in the user's caption colour and size.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

public class SubtitleView extends View {

    /** Text size at a caption font scale of 1, as a fraction of the view's height. */
    private static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CaptioningManager captioningManager;
    private float fontScale = 1;
    List<Cue> cues = Collections.emptyList();

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUserDefaultStyle() {
        // Takes only the foreground colour, needing API 19; the library also takes background and
        // edges and falls back below 19.
        paint.setColor(captioningManager.getUserStyle().foregroundColor);
        invalidate();
    }

    public void setUserDefaultTextSize() {
        fontScale = captioningManager.getFontScale();
        invalidate();
    }

    public void setCues(List<Cue> newCues) {
        cues = newCues == null ? Collections.<Cue>emptyList() : newCues;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(fontScale * DEFAULT_TEXT_SIZE_FRACTION * getHeight());
        float y = getHeight() - paint.getFontSpacing();
        for (int i = cues.size() - 1; i >= 0; i--) {
            // Bare centred lines; the library's painter honours cue position, background and
            // edges.
            canvas.drawText(cues.get(i).text.toString(), getWidth() / 2f, y, paint);
            y -= paint.getFontSpacing();
        }
    }
}
