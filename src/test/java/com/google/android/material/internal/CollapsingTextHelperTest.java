/*
 * Sets CollapsingTextHelper's fields directly on a laid-out 300 by 200 view: expanded bounds in
 * the lower half, collapsed bounds in the top 40 pixels, sizes 30 and 15, and colours red and
 * blue. It then reads back position, size, scale and paint colour at two expansion fractions. A
 * second test checks that text direction comes from the first strongly directional character.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A title moves, scales and changes colour between its expanded and collapsed bounds. */
@RunWith(RobolectricTestRunner.class)
public class CollapsingTextHelperTest {

    @Test
    public void theTitleMovesAndScalesWithTheExpansionFraction() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 200);
        CollapsingTextHelper helper = new CollapsingTextHelper(view);
        helper.text = "Title";
        helper.expandedBounds.set(0, 100, 300, 200);
        helper.collapsedBounds.set(0, 0, 300, 40);
        helper.expandedTextSize = 30.0F;
        helper.collapsedTextSize = 15.0F;
        helper.expandedTextColor = ColorStateList.valueOf(Color.RED);
        helper.setCollapsedTextGravity(Gravity.TOP | Gravity.START);
        helper.setCollapsedTextColor(ColorStateList.valueOf(Color.BLUE));

        // A fraction above 1 is clamped to 1, so every value lands on the collapsed end: draw Y 0
        // at the top of the collapsed bounds, size 15, scale 1 and plain blue.
        helper.setExpansionFraction(1.2F);
        assertEquals(1.0F, helper.expandedFraction, 0.0F);
        assertEquals(0.0F, helper.collapsedDrawY, 0.0F);
        assertEquals(helper.collapsedDrawY, helper.currentDrawY, 0.0F);
        assertEquals(15.0F, helper.currentTextSize, 0.0F);
        assertEquals(1.0F, helper.scale, 0.0F);
        assertEquals(Color.BLUE, helper.textPaint.getColor());

        helper.setExpansionFraction(0.5F);
        // At 0.5 the draw Y sits exactly halfway between the expanded and collapsed positions.
        assertEquals((helper.expandedDrawY + helper.collapsedDrawY) / 2, helper.currentDrawY, 0.001F);
        // The expanded baseline lies inside the expanded bounds, below their top edge at 100.
        assertTrue(helper.expandedDrawY > 100);
        // Halfway, the paint keeps the larger size 30 and scale carries the shrink: the
        // interpolated size is 22.5, midway between 30 and 15, and 22.5 over 30 gives 0.75.
        assertEquals(30.0F, helper.currentTextSize, 0.0F);
        assertEquals(22.5F / 30.0F, helper.scale, 0.001F);
        // The paint colour is the even blend of the expanded red and the collapsed blue.
        assertEquals(CollapsingTextHelper.blendColors(Color.RED, Color.BLUE, 0.5F), helper.textPaint.getColor());
    }

    @Test
    public void rightToLeftTextIsFoundFromItsFirstStrongCharacter() {
        CollapsingTextHelper helper = new CollapsingTextHelper(new View(RuntimeEnvironment.getApplication()));
        // The escaped right-to-left characters come before "abc", so the text counts as
        // right-to-left; with "abc" first it does not.
        assertTrue(helper.calculateIsRtl("\u05e9\u05dc\u05d5\u05dd abc"));
        assertFalse(helper.calculateIsRtl("abc \u05e9\u05dc\u05d5\u05dd"));
    }
}
