package com.google.android.material.internal;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.resources.CancelableFontCallback;

import java.util.Objects;

/**
 * Animates text between a start state at fraction 0 (expanded bounds, text size, gravity and
 * typeface) and an end state at fraction 1 (collapsed bounds, text size, gravity and typeface).
 */
public final class CollapsingTextHelper {
    public Bitmap expandedTitleTexture;
    public float scale;
    public float currentTextSize;
    public int[] state;
    public boolean boundsChanged;
    public TimeInterpolator positionInterpolator;
    public TimeInterpolator textSizeInterpolator;
    public float collapsedShadowRadius;
    public float collapsedShadowDx;
    public float collapsedShadowDy;
    public ColorStateList collapsedShadowColor;
    public float collapsedLetterSpacing;
    public StaticLayout textLayout;
    public float collapsedTextWidth;
    public float collapsedTextBlend;
    public float expandedTextBlend;
    public CharSequence textToDrawCollapsed;
    public boolean drawTitle;
    public float expandedFraction;
    public ColorStateList expandedTextColor;
    public ColorStateList collapsedTextColor;
    public float expandedDrawY;
    public float collapsedDrawY;
    public float expandedDrawX;
    public float collapsedDrawX;
    public float currentDrawX;
    public float currentDrawY;
    public Typeface collapsedTypeface;
    public Typeface expandedTypeface;
    public Typeface currentTypeface;
    public CancelableFontCallback collapsedFontCallback;
    public CharSequence text;
    public CharSequence textToDraw;
    public boolean isRtl;
    public int expandedTextGravity;
    public int collapsedTextGravity;
    public float expandedTextSize;
    public float collapsedTextSize;
    public int hyphenationFrequency;
    public final View view;
    public final TextPaint textPaint;
    public final TextPaint tmpPaint;
    public final Rect collapsedBounds;
    public final Rect expandedBounds;
    public final RectF currentBounds;
    public float fadeModeThresholdFraction;

    public CollapsingTextHelper(View view) {
        expandedTextGravity = Gravity.CENTER_VERTICAL;
        collapsedTextGravity = Gravity.CENTER_VERTICAL;
        expandedTextSize = 15.0F;
        collapsedTextSize = 15.0F;
        hyphenationFrequency = StaticLayoutBuilderCompat.DEFAULT_HYPHENATION_FREQUENCY;
        this.view = view;
        // tmpPaint starts as a copy so getCollapsedTextHeight() can measure without disturbing
        // textPaint's animated state.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        tmpPaint = new TextPaint(textPaint);
        collapsedBounds = new Rect();
        expandedBounds = new Rect();
        currentBounds = new RectF();
        fadeModeThresholdFraction = 0.5F;
    }

    // Blends two ARGB colors channel by channel.
    public static int blendColors(int color1, int color2, float ratio) {
        // Ratio 0 gives color1 and 1 gives color2. The int cast truncates, so blending alpha 255
        // with 0 at 0.5 gives 127, not 128.
        float inverseRatio = 1.0F - ratio;
        return Color.argb((int) (Color.alpha(color1) * inverseRatio + Color.alpha(color2) * ratio), (int) (Color.red(color1) * inverseRatio + Color.red(color2) * ratio), (int) (Color.green(color1) * inverseRatio + Color.green(color2) * ratio), (int) (Color.blue(color1) * inverseRatio + Color.blue(color2) * ratio));
    }

    /**
     * A null interpolator leaves the fraction unchanged.
     */
    public static float lerp(float startValue, float endValue, float fraction, TimeInterpolator interpolator) {
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        return AnimationUtils.lerp(startValue, endValue, fraction);
    }

    public static boolean rectEquals(Rect rect, int left, int top, int right, int bottom) {
        return rect.left == left && rect.top == top && rect.right == right && rect.bottom == bottom;
    }

    // Whether the text reads right to left, based on the view's layout direction.
    public final boolean calculateIsRtl(CharSequence text) {
        boolean defaultIsRtl = ViewCompat.getLayoutDirection(this.view) == View.LAYOUT_DIRECTION_RTL;
        TextDirectionHeuristicCompat textDir = defaultIsRtl ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;

        return textDir.isRtl(text, 0, text.length());
    }

    // Moves bounds, text size, colors and shadow to the given expansion fraction.
    public final void calculateOffsets(float fraction) {
        currentBounds.left = lerp(  expandedBounds.left, collapsedBounds.left, fraction,  positionInterpolator);
        // Top runs between the text positions expandedDrawY and collapsedDrawY worked out in
        // recalculate(), not between the rectangle tops.
        currentBounds.top = lerp(  expandedDrawY, collapsedDrawY, fraction,  positionInterpolator);
        currentBounds.right = lerp(  expandedBounds.right,  collapsedBounds.right, fraction,  positionInterpolator);
        currentBounds.bottom = lerp(  expandedBounds.bottom, collapsedBounds.bottom, fraction,  positionInterpolator);
        currentDrawX = lerp(  expandedDrawX,  collapsedDrawX, fraction,  positionInterpolator);
        currentDrawY = lerp(  expandedDrawY,  collapsedDrawY, fraction,  positionInterpolator);
        setInterpolatedTextSize(lerp(  expandedTextSize,  collapsedTextSize, fraction,  textSizeInterpolator));
        // collapsedTextBlend is driven by the reversed fraction and then inverted; expandedTextBlend
        // simply falls from 1 to 0.
        TimeInterpolator fastOutSlowIn = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
        collapsedTextBlend = 1.0F - lerp(0.0F, 1.0F, 1.0F - fraction, fastOutSlowIn);

        ViewCompat.postInvalidateOnAnimation(this.view);

        expandedTextBlend = lerp(1.0F, 0.0F, fraction, fastOutSlowIn);
        ViewCompat.postInvalidateOnAnimation(this.view);

        // Reference comparison. The same list object skips blending and uses the end color
        // directly.
        if (this.collapsedTextColor != this.expandedTextColor) {
            textPaint.setColor(blendColors(getCurrentColor(this.expandedTextColor), getCurrentCollapsedTextColor(), fraction));
        } else {
            textPaint.setColor(getCurrentCollapsedTextColor());
        }
        if (collapsedLetterSpacing != 0.0F) {
            textPaint.setLetterSpacing(lerp(0.0F, collapsedLetterSpacing, fraction, fastOutSlowIn));
        } else {
            textPaint.setLetterSpacing(collapsedLetterSpacing);
        }
        // Shadow radius and offsets grow from zero. The color starts at getCurrentColor(null), which
        // is 0 (transparent).
        textPaint.setShadowLayer(lerp(0.0F, collapsedShadowRadius, fraction, null), lerp(0.0F, collapsedShadowDx, fraction, null), lerp(0.0F, collapsedShadowDy, fraction, null), blendColors(getCurrentColor(null), getCurrentColor(collapsedShadowColor), fraction));
        ViewCompat.postInvalidateOnAnimation(this.view);
    }

    // Chooses size, scale and typeface for the given text size and rebuilds the layout when needed.
    public final void calculateUsingTextSize(float textSize, boolean forceRecalculate) {
        // With no text, textLayout and textToDraw keep whatever was laid out before.
        if (text == null)
            return;

        float availableWidth = collapsedBounds.width();
        float expandedBoundsWidth = expandedBounds.width();
        boolean updateDrawText;
        float newTextSize;

        // Sizes within 0.001 of collapsedTextSize count as the end size: scale 1 and the collapsed
        // typeface.
        if (Math.abs(textSize - collapsedTextSize) < 0.001f) {
            newTextSize = collapsedTextSize;
            scale = 1.0f;

            if (currentTypeface != collapsedTypeface) {
                currentTypeface = collapsedTypeface;
                updateDrawText = true;
            } else {
                updateDrawText = false;
            }
        } else {
            // Any other size is laid out at expandedTextSize and drawn scaled by scale. For example,
            // expandedTextSize 15 and textSize 20 give scale ≈ 1.33.
            newTextSize = expandedTextSize;
            if (currentTypeface != expandedTypeface) {
                currentTypeface = expandedTypeface;
                updateDrawText = true;
            } else {
                updateDrawText = false;
            }

            if (Math.abs(textSize - newTextSize) < 0.001f) {
                scale = 1.0f;
            } else {
                scale = textSize / expandedTextSize;
            }

            // If the start width scaled up overflows the end bounds, the width shrinks to fit. For
            // example, expanded width 300, collapsed width 360 and sizes 20/15: 400>360, so
            // min(270, 300)=270.
            float textScale = collapsedTextSize / expandedTextSize;
            if (forceRecalculate || !(expandedBoundsWidth * textScale > availableWidth)) {
                availableWidth = expandedBoundsWidth;
            } else {
                availableWidth = Math.min(availableWidth / textScale, expandedBoundsWidth);
            }
        }

        // A width of zero or less leaves currentTextSize and boundsChanged unchanged.
        if (availableWidth > 0.0f) {
            updateDrawText = currentTextSize != newTextSize || boundsChanged || updateDrawText;
            currentTextSize = newTextSize;
            boundsChanged = false;
        }

        // A null textToDraw forces a rebuild, so clearing it invalidates the cached layout.
        if (textToDraw == null || updateDrawText) {
            textPaint.setTextSize(currentTextSize);
            textPaint.setTypeface(currentTypeface);
            // Linear text is used whenever the drawn size differs from the laid-out size.
            textPaint.setLinearText(scale != 1.0f);

            // isRtl is kept so recalculate() can resolve relative gravity.
            boolean rtl = isRtl = calculateIsRtl(text);
            StaticLayout tempLayout;

            try {
                StaticLayoutBuilderCompat builder = StaticLayoutBuilderCompat.obtain(text, textPaint, (int) availableWidth);
                builder.setEllipsize(TextUtils.TruncateAt.END);
                builder.setIsRtl(rtl);
                builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                builder.setIncludePad(false);
                builder.setMaxLines(1);
                builder.setLineSpacing(0.0F, 1.0F);
                builder.setHyphenationFrequency(hyphenationFrequency);
                tempLayout = builder.build();
            } catch (StaticLayoutBuilderCompat.StaticLayoutBuilderCompatException ex) {
                Log.e("CollapsingTextHelper", ex.getCause().getMessage(), ex);
                tempLayout = null;
            }

            Objects.requireNonNull(tempLayout);
            textLayout = tempLayout;
            textToDraw = tempLayout.getText();
        }
    }

    /**
     * Height above the baseline at the end size and typeface, measured on tmpPaint so textPaint is
     * untouched.
     */
    public float getCollapsedTextHeight() {
        tmpPaint.setTextSize(collapsedTextSize);
        tmpPaint.setTypeface(collapsedTypeface);
        tmpPaint.setLetterSpacing(collapsedLetterSpacing);
        return -tmpPaint.ascent();
    }

    public int getCurrentCollapsedTextColor() {
        return getCurrentColor(collapsedTextColor);
    }

    /**
     * A null list gives 0. The state set is used when present, otherwise the default color.
     */
    public final int getCurrentColor(ColorStateList textColor) {
        return textColor == null ? 0 : (this.state != null ? textColor.getColorForState(this.state, 0) : textColor.getDefaultColor());
    }

    /**
     * drawTitle is true only when both rectangles have positive width and height.
     */
    public void onBoundsChanged() {
        boolean valid = false;
        if (collapsedBounds.width() > 0 && collapsedBounds.height() > 0 && expandedBounds.width() > 0 && expandedBounds.height() > 0) {
            valid = true;
        }
        drawTitle = valid;
    }

      // Recomputes text positions for both states and reapplies the current fraction.
      public void recalculate() {
          float onScreenTextSize;
          // Nothing is computed until the view has a non-zero size.
          if (view.getHeight() > 0 && view.getWidth() > 0) {
              // calculateUsingTextSize() below overwrites currentTextSize with the collapsed and then the
              // expanded size. This saved size is restored at the end.
              onScreenTextSize = currentTextSize;
              calculateUsingTextSize(collapsedTextSize, false);
              if (textToDraw != null && textLayout != null) {
                  // textToDrawCollapsed is the text end-ellipsized to the layout width at the end size.
                  textToDrawCollapsed = TextUtils.ellipsize(textToDraw, textPaint, textLayout.getWidth(), TextUtils.TruncateAt.END);
              }
              CharSequence text2 =  textToDrawCollapsed;
              if ( text2 != null) {
                  TextPaint tempTextPaint = new TextPaint(textPaint);
                  tempTextPaint.setLetterSpacing(collapsedLetterSpacing);
                  this.collapsedTextWidth = tempTextPaint.measureText(text2, 0, text2.length());
              } else {
                  this.collapsedTextWidth = 0.0f;
              }

              int absoluteGravity = Gravity.getAbsoluteGravity(collapsedTextGravity, isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
              // Anything else is centered.
              int verticalGravity = absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK;
              if (verticalGravity == Gravity.TOP) {
                  collapsedDrawY = collapsedBounds.top;
              } else if (verticalGravity != Gravity.BOTTOM) {
                  float halfTextHeight = (textPaint.descent() - textPaint.ascent()) / 2.0F;
                  collapsedDrawY = collapsedBounds.centerY() - halfTextHeight;
              } else {
                  float bottom = collapsedBounds.bottom;
                  // Ascent is negative, so bottom 100 with ascent -12 gives 88.
                  collapsedDrawY = textPaint.ascent() + bottom;
              }

              // Anything else aligns left.
              int horizontalGravity = absoluteGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
              if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                  collapsedDrawX = collapsedBounds.centerX() - (collapsedTextWidth / 2.0F);
              } else if (horizontalGravity != Gravity.RIGHT) {
                  collapsedDrawX = collapsedBounds.left;
              } else {
                  collapsedDrawX = collapsedBounds.right - collapsedTextWidth;
              }

              // End positions are already known. This relays out at expandedTextSize so textPaint's
              // metrics below belong to the start state.
              calculateUsingTextSize( expandedTextSize, false);

              float textBlockHeight = textLayout != null ? textLayout.getHeight() : 0.0F;
              float textBlockWidth = 0.0f;

              if (textLayout != null) {
                  textLayout.getLineCount();
              }

              text2 = textToDraw;
              if (text2 != null) {
                  textBlockWidth = textPaint.measureText(text2, 0, text2.length());
              }

              if (textLayout != null) {
                  textLayout.getLineLeft(0);
              }

              absoluteGravity = Gravity.getAbsoluteGravity(expandedTextGravity, isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
              verticalGravity = absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK;
              if (verticalGravity == Gravity.TOP) {
                  expandedDrawY = expandedBounds.top;
              } else if (verticalGravity != Gravity.BOTTOM) {
                  expandedDrawY = expandedBounds.centerY() - (textBlockHeight / 2.0F);
              } else {
                  float top = expandedBounds.bottom - textBlockHeight;
                  expandedDrawY = textPaint.descent() + top;
              }

              horizontalGravity = absoluteGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
              if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                  expandedDrawX = expandedBounds.centerX() - (textBlockWidth / 2.0F);
              } else if (horizontalGravity != Gravity.RIGHT) {
                  expandedDrawX = expandedBounds.left;
              } else {
                  expandedDrawX = expandedBounds.right - textBlockWidth;
              }

              // The cached bitmap is dropped because positions have changed.
              Bitmap bitmap = expandedTitleTexture;
              if (bitmap != null) {
                  bitmap.recycle();
                  expandedTitleTexture = null;
              }
              // Restores the size saved above, then reapplies the current fraction.
              setInterpolatedTextSize(onScreenTextSize);
              calculateOffsets(expandedFraction);
          }
      }

    public void setCollapsedTextColor(ColorStateList textColor) {
        if (collapsedTextColor != textColor) {
            collapsedTextColor = textColor;
            recalculate();
        }
    }

    public void setCollapsedTextGravity(int gravity) {
        if (collapsedTextGravity != gravity) {
            collapsedTextGravity = gravity;
            recalculate();
        }
    }

    /**
     * Clamps to 0..1, so 1.2 becomes 1. An unchanged fraction triggers no redraw.
     */
    public void setExpansionFraction(float fraction) {
        if (fraction < 0.0f) {
            fraction = 0.0f;
        } else if (fraction > 1.0f) {
            fraction = 1.0f;
        }

        if (fraction != expandedFraction) {
            expandedFraction = fraction;
            calculateOffsets(fraction);
        }
    }

    public final void setInterpolatedTextSize(float textSize) {
        calculateUsingTextSize(textSize, false);
        ViewCompat.postInvalidateOnAnimation(view);
    }

    /**
     * Sets the same typeface for both states. It relays out only if either one changed.
     */
    public void setTypefaces(Typeface typeface) {
        if (collapsedFontCallback != null) {
            collapsedFontCallback.cancel();
        }

        boolean collapsedChanged = false;
        if (collapsedTypeface != typeface) {
            collapsedTypeface = typeface;
            collapsedChanged = true;
        }

        boolean expandedChanged = false;
        if (expandedTypeface != typeface) {
            expandedTypeface = typeface;
            expandedChanged = true;
        }

        if (collapsedChanged || expandedChanged) {
            recalculate();
        }
    }
}
