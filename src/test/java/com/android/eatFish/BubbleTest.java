/*
 * Checks Bubble through what it draws: each case rebirths bubbles, steps logic, renders into a
 * fresh 300 x 300 bitmap and finds the topmost painted row in a band of columns.
 */
package com.android.eatFish;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Bubble bubble() {
		Scene scene = new Scene(new MyPicture(context, R.drawable.b_scene01_bg), 1.0f); // its y is 30
		return new Bubble(new MyPicture[] { new MyPicture(context, R.drawable.fx_bubble_d0) }, scene, context);
	}

	/** The top row of the bubbles drawn between columns left and right, or -1 for none. */
	private static int top(Bubble bubble, int left, int right) {
		Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		bubble.render(new Canvas(b));
		// Scanned from the top, so the first painted pixel gives the highest bubble part; the
		// bitmap starts fully transparent.
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = left; x < right; x++)
				if (b.getPixel(x, y) != 0)
					return y;
		return -1;
	}

	@Test
	public void oneMoreBubbleRisesEveryTimeFrames() {
		Bubble bubble = bubble();
		bubble.reBorn(50, 200, 1, 2);
		bubble.reBorn(150, 200, 1, 2);
		assertEquals(Bubble.VISIBLE, bubble.getState());
		bubble.logic();
		// After one step nothing is drawn yet.
		assertEquals(-1, top(bubble, 0, 300));
		bubble.logic();
		// drawn at the scene's y plus its own, 30 + 198
		assertEquals(228, top(bubble, 0, 100));
		assertEquals(-1, top(bubble, 100, 300));
		bubble.logic();
		bubble.logic();
		// Two steps later the first bubble is 4 rows higher and the second shows at 228.
		assertEquals(224, top(bubble, 0, 100));
		assertEquals(228, top(bubble, 100, 300));
	}

	@Test
	public void bubblesAboveTheTopAreRemovedWithoutSkippingTheNext() {
		Bubble bubble = bubble();
		bubble.reBorn(50, 31, 1, 1);
		bubble.reBorn(150, 31, 1, 1);
		bubble.logic();
		// Both bubbles, born at y 31, are gone after one step, and the state shows it.
		assertEquals(Bubble.DISAPEAR, bubble.getState());
	}
}
