/*
 * Keeps a scrolling scene: one background picture plus foreground pictures whose offsets sit in a
 * parallel list at the same index, all drawn relative to the position m_CurX, m_CurY. move shifts
 * that position, and reCreate swaps the background and empties both lists. Calling drawBack before
 * drawFront paints the foregrounds over the background.
 */
package com.android.eatFish;

import android.graphics.Canvas;

import java.util.ArrayList;

public class Scene {
	private MyPicture m_BackGround;

	private float m_Drag;

	private int m_AimX;
	private int m_AimY;
	private int m_CurX;
	private int m_CurY;
	private int m_SpeedSize;

	public int m_Width;
	public int m_Height;

	private ArrayList<MyPicture> m_FrontGround;
	private ArrayList<Vector2D> m_FrontPos;

	public Scene(MyPicture BackGround, float drag) {
		m_BackGround = BackGround;
		m_Drag = drag;

		m_CurX = 0;
		m_CurY = 30;

		m_AimX = 0;
		m_AimY = 30;

		m_SpeedSize = 3;

		m_FrontPos = new ArrayList<Vector2D>();
		m_FrontGround = new ArrayList<MyPicture>();

		m_Width = m_BackGround.getWidth();
		m_Height = m_BackGround.getHeight();
	}

	public void setZero() {
		m_CurX = 0;
		m_CurY = 0;
	}

	public void reCreate(MyPicture BackGround, float drag) {
		m_BackGround = BackGround;
		m_Drag = drag;
		m_Width = m_BackGround.getWidth();
		m_Height = m_BackGround.getHeight();

		m_CurX = 0;
		m_CurY = 0;
		if (m_FrontPos != null)
			m_FrontPos.clear();
		if (m_FrontGround != null)
			m_FrontGround.clear();
	}

	/**
	 * Fills the caller's rectangle with the background's extent at the current position and
	 * returns that same object; position (-20, 30) with a 480 by 320 background gives left -20,
	 * right 460, top 30, bottom 350.
	 */
	public MyRect getRegion(MyRect region) {
		region.m_Left = m_CurX;
		region.m_Right = m_CurX + m_Width;
		region.m_Bottom = m_CurY + m_Height;
		region.m_Top = m_CurY;
		return region;
	}

	public void addFront(int x, int y, MyPicture front) {
		m_FrontPos.add(new Vector2D(x, y));
		m_FrontGround.add(front);
	}

	public void move(int x, int y) {
		m_CurX += x;
		m_CurY += y;
	}

	/**
	 * Steps m_CurX toward m_AimX by at most m_SpeedSize per call and snaps once within that
	 * distance: from 0 toward 10 at speed 3 it goes 3, 6, 9, 10.
	 */
	private void logic() {
		if (m_CurX != m_AimX) {
			if (m_AimX - m_CurX < -m_SpeedSize) {
				m_CurX -= m_SpeedSize;
			} else if (m_AimX - m_CurX > m_SpeedSize) {
				m_CurX += m_SpeedSize;
			} else {
				m_CurX = m_AimX;
			}
		}
	}

	public void drawBack(Canvas canvas) {
		if (m_BackGround != null)
			m_BackGround.drawPic(canvas, m_CurX, m_CurY, m_CurX
					+ m_BackGround.getWidth(), m_CurY
					+ m_BackGround.getHeight());
	}

	public void drawFront(Canvas canvas) {
		int length = m_FrontGround.size();
		for (int i = 0; i < length; i++) {
			// The scene x plus the stored offset is scaled by 1.2, so foregrounds shift farther
			// than the background: scene x -10 with offset 50 gives 48.
			int x = (int) ((m_CurX + (int) m_FrontPos.get(i).m_x) * 1.2f);
			int y = m_CurY + (int) m_FrontPos.get(i).m_y;
			m_FrontGround.get(i).drawPic(canvas, x, y,
					x + m_FrontGround.get(i).getWidth(),
					y + m_FrontGround.get(i).getHeight());
		}
	}

	public int getX() {
		return m_CurX;
	}

	public int getY() {
		return m_CurY;
	}

	public float getDrag() {
		return m_Drag;
	}
}
