/*
 * Checks that Vector2D operations write into the vector passed first and return it, so a vector
 * may be its own target.
 */
package com.android.eatFish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class Vector2DTest {
	private static void assertVector(float x, float y, Vector2D v) {
		assertEquals(x, v.m_x, 1e-6f);
		assertEquals(y, v.m_y, 1e-6f);
	}

	@Test
	public void operationsGiveTheirResultsAndMayWriteIntoThis() {
		Vector2D result = new Vector2D(7, 8);
		// Nomalize from a default-constructed vector leaves result at 7, 8; (3, 4) has length 5,
		// giving 0.6, 0.8.
		assertSame(result, new Vector2D().Nomalize(result));
		assertVector(7, 8, result);
		Vector2D v = new Vector2D(3, 4);
		assertSame(v, v.Nomalize(v));
		assertVector(0.6f, 0.8f, v);

		Vector2D a = new Vector2D(1, 2);
		Vector2D b = new Vector2D(3, 5);
		assertVector(4, 7, a.add(new Vector2D(), b));
		assertVector(-2, -3, a.sub(new Vector2D(), b));
		assertSame(a, a.multiply(a, 3));
		assertVector(3, 6, a);
		assertSame(a, a.div(a, 2));
		assertVector(1.5f, 3, a);
	}
}
