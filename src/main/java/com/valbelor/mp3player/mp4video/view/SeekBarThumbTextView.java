/*
 * Seek bar that paints a rounded pill holding a text label on top of its normal drawing. Colors
 * and the starting text are read from theme attributes once, at construction. onDraw measures the
 * text on each frame to size the pill and place it along the track, and setProgressText swaps the
 * label and asks for a redraw.
 */
package com.valbelor.mp3player.mp4video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.valbelor.mp3player.mp4video.R;

import ui.ThemeAttrs;

public class SeekBarThumbTextView extends AppCompatSeekBar {
    public final Paint thumbPaint;
    public final TextPaint textPaint;

    /**
     * Must not be null, since onDraw calls length on it.
     */
    public String progressText;

    public SeekBarThumbTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.seekBarStyle);

        // Indices 0, 1 and 2 follow the order of ThemeAttrs.attrIds: thumb color,
        // text and text color.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.attrIds,
                android.R.attr.seekBarStyle, 0);
        // Cyan and white are used when the theme sets no thumb or text color.
        int thumbColor = a.getColor(0, Color.CYAN);
        int textColor = a.getColor(2, Color.WHITE);
        // With no text attribute set, the thumb starts with empty text.
        progressText = a.getString(1) == null ? "" : a.getString(1);
        a.recycle();

        thumbPaint = new Paint();
        thumbPaint.setColor(thumbColor);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.thumb_text_size));
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft() - getThumbOffset();
        int paddingRight = getPaddingRight() - getThumbOffset();
        int halfHeight = getHeight() / 2;
        int width = getWidth() - paddingLeft - paddingRight;
        // Fraction of the track covered, from 0 at no progress to 1 at max.
        float progressRatio = (float) getProgress() / getMax();

        Rect textBounds = new Rect();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);

        // Pill width is half the view height plus the text width, so it grows with the label.
        int thumbWidth = halfHeight + textBounds.width();
        // Example: width 500, offset 10, thumbWidth 100. At ratio 0 the thumb is at x 10, at 0.5
        // it is at x 210, and at 1 it is at x 410, moving evenly with the progress.
        float thumbX = width * progressRatio + (getThumbOffset() - thumbWidth * progressRatio);
        // The pill top sits a quarter of the leftover height down; for height 40 and text height
        // 16 this gives 6, and stopY mirrors it at 34.
        float startY = (getHeight() - textBounds.height()) / 4f;
        float stopY = getHeight() - startY;
        // With height 40 and text height 16 the baseline is 28, which puts the text roughly in the
        // vertical middle.
        float baseline = (getHeight() + textBounds.height()) / 2f;
        RectF rect = new RectF(thumbX, startY, thumbX + thumbWidth, stopY);

        // A corner radius of half the height rounds off both ends of the pill.
        canvas.drawRoundRect(rect, halfHeight, halfHeight, thumbPaint);
        canvas.drawText(progressText, thumbX + thumbWidth / 2f, baseline, textPaint);
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        // Redraw so the new text and its width show at once.
        invalidate();
    }
}
