package com.google.android.material.internal;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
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
 * Animates text between a start state at fraction 0 (bounds e, size j, gravity h, typeface u) and
 * an end state at fraction 1 (bounds f, size k, gravity i, typeface t).
 */
public final class CollapsingTextHelper {
    public Bitmap A;
    public float B;
    public float C;
    public int[] D;
    public boolean E;
    public TimeInterpolator H;
    public TimeInterpolator I;
    public float J;
    public float K;
    public float L;
    public ColorStateList M;
    public float N;
    public StaticLayout O;
    public float P;
    public float Q;
    public float R;
    public CharSequence S;
    public boolean b;
    public float c;
    public ColorStateList l;
    public ColorStateList m;
    public float n;
    public float o;
    public float p;
    public float q;
    public float r;
    public float s;
    public Typeface t;
    public Typeface u;
    public Typeface v;
    public CancelableFontCallback w;
    public CharSequence x;
    public CharSequence y;
    public boolean z;
    public int h;
    public int i;
    public float j;
    public float k;
    public int T;
    public final View a;
    public final TextPaint F;
    public final TextPaint G;
    public final Rect f;
    public final Rect e;
    public final RectF g;
    public float d;

    public CollapsingTextHelper(View view) {
        // 16 is Gravity.CENTER_VERTICAL for both states.
        h = 16;
        i = 16;
        j = 15.0F;
        k = 15.0F;
        T = StaticLayoutBuilderCompat.DEFAULT_HYPHENATION_FREQUENCY;
        a = view;
        // 129 is ANTI_ALIAS_FLAG (1) plus SUBPIXEL_TEXT_FLAG (128). G starts as a copy so e() can
        // measure without disturbing F's animated state.
        F = new TextPaint(129);
        G = new TextPaint(F);
        f = new Rect();
        e = new Rect();
        g = new RectF();
        d = 0.5F;
    }

    // Blends two ARGB colors channel by channel.
    public static int a(int color1, int color2, float ratio) {
        // Ratio 0 gives color1 and 1 gives color2. The int cast truncates, so blending alpha 255
        // with 0 at 0.5 gives 127, not 128.
        float inverseRatio = 1.0F - ratio;
        return Color.argb((int) ((float) Color.alpha(color1) * inverseRatio + (float) Color.alpha(color2) * ratio), (int) ((float) Color.red(color1) * inverseRatio + (float) Color.red(color2) * ratio), (int) ((float) Color.green(color1) * inverseRatio + (float) Color.green(color2) * ratio), (int) ((float) Color.blue(color1) * inverseRatio + (float) Color.blue(color2) * ratio));
    }

    /**
     * A null interpolator leaves the fraction unchanged.
     */
    public static float h(float startValue, float endValue, float fraction, TimeInterpolator interpolator) {
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        return AnimationUtils.lerp(startValue, endValue, fraction);
    }

    public static boolean k(Rect r, int left, int top, int right, int bottom) {
        return r.left == left && r.top == top && r.right == right && r.bottom == bottom;
    }

    // Whether the text reads right to left, based on the view's layout direction.
    public final boolean b(CharSequence text2) {
        View view2 = this.a;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = ViewCompat.getLayoutDirection(view2) == 1;
        TextDirectionHeuristicCompat textDir = isRtl ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        int length = text2.length();

        return textDir.isRtl(text2, 0, length);
    }

    // Moves bounds, text size, colors and shadow to the given expansion fraction.
    public final void c(float fraction) {
        g.left = h(  e.left, f.left, fraction,  H);
        // Top runs between the text positions n and o worked out in j(), not between the rectangle
        // tops.
        g.top = h(  n, o, fraction,  H);
        g.right = h(  e.right,  f.right, fraction,  H);
        g.bottom = h(  e.bottom, f.bottom, fraction,  H);
        r = h(  p,  q, fraction,  H);
        s = h(  n,  o, fraction,  H);
        o(h(  j,  k, fraction,  I));
        // Q is driven by the reversed fraction and then inverted. R at line 136 simply falls from
        // 1 to 0.
        float scaledFraction = 1.0F - fraction;
        TimeInterpolator fl = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
        Q = 1.0F - h(0.0F, 1.0F, scaledFraction, fl);

        View view = this.a;
        ViewCompat.postInvalidateOnAnimation(view);

        R = h(1.0F, 0.0F, fraction, fl);
        ViewCompat.postInvalidateOnAnimation(this.a);

        // Reference comparison. The same list object skips blending and uses the end color
        // directly.
        if (this.m != this.l) {
            F.setColor(a(g(this.l), f(), fraction));
        } else {
            F.setColor(f());
        }
        if (N != 0.0F) {
            F.setLetterSpacing(h(0.0F, N, fraction, fl));
        } else {
            F.setLetterSpacing(N);
        }
        // Shadow radius and offsets grow from zero. The color starts at g(null), which is 0
        // (transparent).
        F.setShadowLayer(h(0.0F, J, fraction, null), h(0.0F, K, fraction, null), h(0.0F, L, fraction, null), a(g(null), g(M), fraction));
        ViewCompat.postInvalidateOnAnimation(this.a);
    }

    // Chooses size, scale and typeface for the given text size and rebuilds the layout when needed.
    public final void d(float textSize, boolean clampWidth) {
        // With no text, O and y keep whatever was laid out before.
        if (x == null)
            return;

        float availableWidth = f.width();
        float expandedBoundsWidth = e.width();
        boolean updateDrawText;
        float newTextSize;

        // Sizes within 0.001 of k count as the end size: scale 1 and typeface t.
        if (Math.abs(textSize - k) < 0.001f) {
            newTextSize = k;
            B = 1.0f;

            if (v != t) {
                v = t;
                updateDrawText = true;
            } else {
                updateDrawText = false;
            }
        } else {
            // Any other size is laid out at j and drawn scaled by B. For example, j=15 and
            // textSize 20 give B≈1.33.
            newTextSize = j;
            if (v != u) {
                v = u;
                updateDrawText = true;
            } else {
                updateDrawText = false;
            }

            if (Math.abs(textSize - newTextSize) < 0.001f) {
                B = 1.0f;
            } else {
                B = textSize / j;
            }

            // If the start width scaled up overflows the end bounds, the width shrinks to fit. For
            // example, e=300, f=360, k/j=20/15: 400>360, so min(270, 300)=270.
            float textScale = k / j;
            if (clampWidth || !(expandedBoundsWidth * textScale > availableWidth)) {
                availableWidth = expandedBoundsWidth;
            } else {
                availableWidth = Math.min(availableWidth / textScale, expandedBoundsWidth);
            }
        }

        // A width of zero or less leaves C and E unchanged.
        if (availableWidth > 0.0f) {
            updateDrawText = C != newTextSize || E || updateDrawText;
            C = newTextSize;
            E = false;
        }

        // A null y forces a rebuild, so clearing y invalidates the cached layout.
        if (y == null || updateDrawText) {
            F.setTextSize(C);
            F.setTypeface(v);
            // Linear text is used whenever the drawn size differs from the laid-out size.
            F.setLinearText(B != 1.0f);

            // z is kept so j() can resolve relative gravity.
            boolean rtl = z = b(x);
            StaticLayout tempLayout;

            try {
                StaticLayoutBuilderCompat builder = StaticLayoutBuilderCompat.obtain(x, F, (int) availableWidth);
                builder.setEllipsize(TextUtils.TruncateAt.END);
                builder.setIsRtl(rtl);
                builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                builder.setIncludePad(false);
                builder.setMaxLines(1);
                builder.setLineSpacing(0.0F, 1.0F);
                builder.setHyphenationFrequency(T);
                tempLayout = builder.build();
            } catch (StaticLayoutBuilderCompat.StaticLayoutBuilderCompatException ex) {
                Log.e("CollapsingTextHelper", ex.getCause().getMessage(), ex);
                tempLayout = null;
            }

            Objects.requireNonNull(tempLayout);
            O = tempLayout;
            y = tempLayout.getText();
        }
    }

    /**
     * Height above the baseline at the end size and typeface, measured on G so F is untouched.
     */
    public float e() {
        TextPaint tp = G;
        tp.setTextSize(k);
        tp.setTypeface(t);
        tp.setLetterSpacing(N);
        return -G.ascent();
    }

    public int f() {
        return g(m);
    }

    /**
     * A null list gives 0. The D state set is used when present, otherwise the default color.
     */
    public final int g(ColorStateList textColor) {
        return textColor == null ? 0 : (this.D != null ? textColor.getColorForState(this.D, 0) : textColor.getDefaultColor());
    }

    /**
     * b is true only when both rectangles have positive width and height.
     */
    public void i() {
        boolean valid = false;
        if (f.width() > 0 && f.height() > 0 && e.width() > 0 && e.height() > 0) {
            valid = true;
        }
        b = valid;
    }

      // Recomputes text positions for both states and reapplies the current fraction.
      public void j() {
          float onScreenTextSize;
          // Nothing is computed until the view has a non-zero size.
          if (a.getHeight() > 0 && a.getWidth() > 0) {
              // d() below overwrites C with k and then j. This saved size is restored at the end.
              onScreenTextSize = C;
              d(k, false);
              CharSequence text = y;
              if (text != null && O != null) {
                  // S is the text end-ellipsized to the layout width at the end size.
                  S = TextUtils.ellipsize(text, F, O.getWidth(), TextUtils.TruncateAt.END);
              }
              CharSequence text2 =  S;
              if ( text2 != null) {
                  TextPaint tempTextPaint = new TextPaint(F);
                  tempTextPaint.setLetterSpacing(N);
                  this.P = tempTextPaint.measureText(text2, 0, text2.length());
              } else {
                  this.P = 0.0f;
              }

              int absoluteGravity = Gravity.getAbsoluteGravity(i, z ? 1 : 0);
              // 112 is Gravity.VERTICAL_GRAVITY_MASK, 48 is TOP and 80 is BOTTOM. Anything else is
              // centered.
              int verticalGravity = absoluteGravity & 112;
              if (verticalGravity == 48) {
                  o = f.top;
              } else if (verticalGravity != 80) {
                  float halfTextHeight = (F.descent() - F.ascent()) / 2.0F;
                  o = f.centerY() - halfTextHeight;
              } else {
                  float bottom = f.bottom;
                  // Ascent is negative, so bottom 100 with ascent -12 gives 88.
                  o = F.ascent() + bottom;
              }

              // 8388615 is Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK, 1 is CENTER_HORIZONTAL and 5
              // is RIGHT. Anything else aligns left.
              int horizontalGravity = absoluteGravity & 8388615;
              if (horizontalGravity == 1) {
                  q = f.centerX() - (P / 2.0F);
              } else if (horizontalGravity != 5) {
                  q = f.left;
              } else {
                  q = f.right - P;
              }

              // End positions are already known. This relays out at j so F's metrics below belong
              // to the start state.
              d( j, false);

              float textBlockHeight = O != null ? (float) O.getHeight() : 0.0F;
              float textBlockWidth = 0.0f;

              if (O != null) {
                  O.getLineCount();
              }

              text2 = y;
              if (text2 != null) {
                  textBlockWidth = F.measureText(text2, 0, text2.length());
              }

              if (O != null) {
                  O.getLineLeft(0);
              }

              absoluteGravity = Gravity.getAbsoluteGravity(h, z ? 1 : 0);
              verticalGravity = absoluteGravity & 112;
              if (verticalGravity == 48) {
                  n = e.top;
              } else if (verticalGravity != 80) {
                  n = e.centerY() - (textBlockHeight / 2.0F);
              } else {
                  float top = e.bottom - textBlockHeight;
                  n = F.descent() + top;
              }

              horizontalGravity = absoluteGravity & 8388615;
              if (horizontalGravity == 1) {
                  p = e.centerX() - (textBlockWidth / 2.0F);
              } else if (horizontalGravity != 5) {
                  p = e.left;
              } else {
                  p = e.right - textBlockWidth;
              }

              // The cached bitmap is dropped because positions have changed.
              Bitmap bitmap = A;
              if (bitmap != null) {
                  bitmap.recycle();
                  A = null;
              }
              // Restores the size saved above, then reapplies the current fraction.
              o(onScreenTextSize);
              c(c);
          }
      }

    public void l(ColorStateList textColor) {
        if (m != textColor) {
            m = textColor;
            j();
        }
    }

    public void m(int gravity) {
        if (i != gravity) {
            i = gravity;
            j();
        }
    }

    /**
     * Clamps to 0..1, so 1.2 becomes 1. An unchanged fraction triggers no redraw.
     */
    public void n(float fraction) {
        if (fraction < 0.0f) {
            fraction = 0.0f;
        } else if (fraction > 1.0f) {
            fraction = 1.0f;
        }

        if (fraction != c) {
            c = fraction;
            c(fraction);
        }
    }

    public final void o(float textSize) {
        d(textSize, false);
        View view =  a;

        ViewCompat.postInvalidateOnAnimation(view);
    }

    /**
     * Sets the same typeface for both states. It relays out only if either one changed.
     */
    public void p(Typeface typeface) {
        if (w != null) {
            w.cancel();
        }

        boolean collapsedChanged = false;
        if (t != typeface) {
            t = typeface;
            collapsedChanged = true;
        }

        boolean expandedChanged = false;
        if (u != typeface) {
            u = typeface;
            expandedChanged = true;
        }

        if (collapsedChanged || expandedChanged) {
            j();
        }
    }
}
