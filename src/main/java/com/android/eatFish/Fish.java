package com.android.eatFish;

import android.graphics.Canvas;

/**
 * A fish of the game. Its level is its size: it is drawn at the picture's size times the level.
 * The position is in the scene; the scene's x is added when it is drawn.
 */
public class Fish extends Character {
	private MyPicture m_Picture;
	private int       m_SceneX;
	public int        m_Level;
	public Vector2D   m_Pos;
	public Vector2D   m_Speed;

	public Fish(MyPicture picture, int level, float x, float y){
		m_Picture = picture;
		m_Level   = level;
		m_Pos     = new Vector2D(x, y);
		m_Speed   = new Vector2D();
	}
	public int getWidth(){
		return m_Picture.getWidth() * m_Level;
	}
	public int getHeight(){
		return m_Picture.getHeight() * m_Level;
	}
	public boolean hit(Fish other){
		return m_Pos.m_x < other.m_Pos.m_x + other.getWidth() && other.m_Pos.m_x < m_Pos.m_x + getWidth()
				&& m_Pos.m_y < other.m_Pos.m_y + other.getHeight() && other.m_Pos.m_y < m_Pos.m_y + getHeight();
	}
	public void logic(int currentX){
		m_Pos.add(m_Pos, m_Speed);
		m_SceneX = currentX;
	}
	public void render(Canvas c ){
		int x = (int)m_Pos.m_x + m_SceneX;
		int y = (int)m_Pos.m_y;
		m_Picture.drawPic(c, x, y, x + getWidth(), y + getHeight());
	}
}
