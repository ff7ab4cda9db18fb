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
        helper.x = "Title";
        helper.e.set(0, 100, 300, 200);
        helper.f.set(0, 0, 300, 40);
        helper.j = 30.0F;
        helper.k = 15.0F;
        helper.l = ColorStateList.valueOf(Color.RED);
        helper.m(Gravity.TOP | Gravity.START);
        helper.l(ColorStateList.valueOf(Color.BLUE));

        helper.n(1.2F);
        assertEquals(1.0F, helper.c, 0.0F);
        assertEquals(0.0F, helper.o, 0.0F);
        assertEquals(helper.o, helper.s, 0.0F);
        assertEquals(15.0F, helper.C, 0.0F);
        assertEquals(1.0F, helper.B, 0.0F);
        assertEquals(Color.BLUE, helper.F.getColor());

        helper.n(0.5F);
        assertEquals((helper.n + helper.o) / 2, helper.s, 0.001F);
        assertTrue(helper.n > 100);
        assertEquals(30.0F, helper.C, 0.0F);
        assertEquals(22.5F / 30.0F, helper.B, 0.001F);
        assertEquals(CollapsingTextHelper.a(Color.RED, Color.BLUE, 0.5F), helper.F.getColor());
    }

    @Test
    public void rightToLeftTextIsFoundFromItsFirstStrongCharacter() {
        CollapsingTextHelper helper = new CollapsingTextHelper(new View(RuntimeEnvironment.getApplication()));
        assertTrue(helper.b("\u05e9\u05dc\u05d5\u05dd abc"));
        assertFalse(helper.b("abc \u05e9\u05dc\u05d5\u05dd"));
    }
}
