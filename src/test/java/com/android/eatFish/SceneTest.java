/*
 * Checks Scene with Robolectric's native graphics, so real drawables are decoded and drawn pixels
 * can be read back. Each test draws the scene into a bitmap and checks pixels on both sides of an
 * expected edge while move, setZero and reCreate change it.
 */
package com.android.eatFish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneTest {
	/**
	 * Colours expected inside b_scene01_bg, b_scene02_bg and b_scene01_front01, in that order; a
	 * transparent pixel reads as 0.
	 */
	private static final int WATER1 = Color.rgb(16, 64, 128);
	private static final int WATER2 = Color.rgb(0, 96, 112);
	private static final int WEED = Color.rgb(32, 160, 64);

	private final Context context = RuntimeEnvironment.getApplication();

	private MyPicture picture(int id) {
		return new MyPicture(context, id);
	}

	/**
	 * A fresh 500 x 400 bitmap per draw keeps earlier frames out of each check.
	 */
	private Bitmap back(Scene scene) {
		Bitmap b = Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888);
		scene.drawBack(new Canvas(b));
		return b;
	}

	@Test
	public void theBackgroundIsDrawnAtTheScrollPosition() {
		Scene scene = new Scene(picture(R.drawable.b_scene01_bg), 1.0f);
		assertEquals(1.0f, scene.getDrag(), 0);
		Bitmap b = back(scene);
		// Before any move the background starts at y 30, and move adds to that offset: after
		// move(5, 10) the top is 30 + 10 = 40.
		assertEquals(0, b.getPixel(10, 29));
		assertEquals(WATER1, b.getPixel(10, 30));

		scene.move(5, 10);
		MyRect r = new MyRect();
		assertSame(r, scene.getRegion(r));
		assertEquals(5, r.m_Left);
		assertEquals(40, r.m_Top);
		assertEquals(485, r.m_Right);
		assertEquals(330, r.m_Bottom);
		b = back(scene);
		assertEquals(0, b.getPixel(4, 40));
		assertEquals(WATER1, b.getPixel(5, 40));

		// After move(0, 30) and reCreate, pixel 0, 0 shows the new picture's colour.
		scene.setZero();
		assertEquals(WATER1, back(scene).getPixel(0, 0));
		scene.move(0, 30);
		scene.reCreate(picture(R.drawable.b_scene02_bg), 1.0f);
		assertEquals(WATER2, back(scene).getPixel(0, 0));

		// the region takes the new background's size, 40 x 60
		scene.reCreate(picture(R.drawable.b_scene01_front01), 0.5f);
		scene.getRegion(r);
		assertEquals(40, r.m_Right);
		assertEquals(60, r.m_Bottom);
		assertEquals(0.5f, scene.getDrag(), 0);
	}

	@Test
	public void frontLayersAreDrawnWithXScaledBy12() {
		Scene scene = new Scene(picture(R.drawable.b_scene01_bg), 1.0f);
		scene.addFront(50, 10, picture(R.drawable.b_scene01_front01));
		scene.move(-10, 0);
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		scene.drawFront(new Canvas(b));
		// (-10 + 50) * 1.2 = 48; y is not scaled: 30 + 10
		assertEquals(0, b.getPixel(47, 40));
		assertEquals(WEED, b.getPixel(48, 40));
		assertEquals(0, b.getPixel(48, 39));

		// After reCreate, pixel (60, 70) stays transparent, so the earlier front is not drawn
		// there.
		scene.reCreate(picture(R.drawable.b_scene01_bg), 1.0f);
		b.eraseColor(0);
		scene.drawFront(new Canvas(b));
		assertEquals(0, b.getPixel(60, 70));
	}
}
