package com.android.eatFish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * One drawable resource, drawn stretched into the rectangle that drawPic is given.
 */
public class MyPicture {
	private Drawable m_Picture;

	public MyPicture(Context c, int resId) {
		m_Picture = c.getDrawable(resId);
	}

	public int getWidth() {
		return m_Picture.getIntrinsicWidth();
	}

	public int getHeight() {
		return m_Picture.getIntrinsicHeight();
	}

	public void drawPic(Canvas c, int left, int top, int right, int bottom) {
		m_Picture.setBounds(left, top, right, bottom);
		m_Picture.draw(c);
	}
}
