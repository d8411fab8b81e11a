/*
 * Animates a group of rising bubbles. reBorn places them and makes the group visible, logic
 * advances the counters and moves them each tick, and render draws each released bubble offset by
 * the scene position. One more bubble is released every m_Time ticks. A bubble is dropped once its
 * y falls below the scene's getY(), and when none remain the group returns to DISAPEAR.
 */
package com.android.eatFish;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Random;

public class Bubble {
	
	private Scene     m_CurScene;
	private Context   m_Context;
	private int       m_State;
	
	private MyPicture[] m_SwimPic;
	private int         m_SwimFrame;
	private Vector2D    m_Speed;
	private int         m_SpeedSize;
	/**
	 * Scene-relative positions; only the first m_Frame/m_Time entries are moved and drawn.
	 */
	private ArrayList<Vector2D> m_Postion;
	private int         m_CurFrame;
	/**
	 * Ticks since the last reBorn; divided by m_Time it gives the number of released bubbles.
	 */
	private int         m_Frame;
	private int         m_Time;
	
	public static final int VISIBLE  = 1;
	public static final int DISAPEAR = 0;
	public Bubble(MyPicture[] swim, Scene sc, Context c){
		m_Context  = c;
		m_SwimFrame= swim.length;
		m_CurFrame = 0;
		m_SwimPic  = swim;
		m_Postion  = new ArrayList<Vector2D>();
		m_Speed    = new Vector2D();
		m_CurScene = sc;
		m_State    = DISAPEAR;
		initData();
	}
	public void initMusic(int swim, int bubble){
		
	}
	public int getState(){
		return m_State;
	}
	
	private void initData(){
		m_SpeedSize = 2;
		m_Speed.m_x = 0.0f;
		// Each tick a released bubble's y drops by 2, with no x drift.
		m_Speed.m_y = 0.0f - m_SpeedSize;
	}
	
	private void changeState(int s){
		m_CurFrame = 0;
		m_State    = s;
	}
	
	private void move(){
		int len = m_Postion.size();
		// For example, with m_Time 10 after 25 ticks, 25/10 = 2 bubbles move; m_Time must be
		// nonzero.
		for(int i = 0; i<m_Frame/m_Time && i < len; i++){
			m_Postion.get(i).m_x +=m_Speed.m_x;
			m_Postion.get(i).m_y +=m_Speed.m_y;
			
			//remove the bubble which out of visual scene.
			if(m_Postion.get(i).m_y < m_CurScene.getY()){
				m_Postion.remove(i);
				// Step back so the element shifted into index i is not skipped, and shrink len to
				// match the list.
				i--;
				len--;
			}
		} 
		// all bubbles are gone
		if(m_Postion.size()==0){
			changeState(DISAPEAR);
		}
		
		
	}
	
	/**
	 * Appends num bubbles at height y with x from x to x+num*5-1 (num 4, x 100 gives 100..119);
	 * the release count restarts at zero.
	 */
	public void reBorn(int x, int y, int num, int time){
		Random r = new Random();
		for(int i = 0; i<num ; i++){
			m_Postion.add(new Vector2D(r.nextInt(num*5)+x,y));
		}
		m_Time     = time;
		m_Frame    = 0;
		changeState(Bubble.VISIBLE);
	}
	public void logic(){
		switch(m_State){
		case VISIBLE:
			m_Frame++;
			m_CurFrame++;
			// Wraps the picture index back to 0 after the last swim frame; the state stays
			// VISIBLE.
			if(m_CurFrame>=m_SwimFrame){
				changeState(VISIBLE);
			}
			move();
			break;
		case DISAPEAR:
			break;
		}
	}
	public void render(Canvas c ){
		switch(m_State){
		case VISIBLE:
			int len = m_Postion.size();
			for(int i = 0; i<m_Frame/m_Time && i < len; i++){
				int x = (int)m_Postion.get(i).m_x
							+m_CurScene.getX();
				int y = (int)m_Postion.get(i).m_y
							+m_CurScene.getY();
				m_SwimPic[m_CurFrame].drawPic(c,
						x,
						y,
						x+m_SwimPic[m_CurFrame].getWidth(),
						y+m_SwimPic[m_CurFrame].getHeight());
			}
			break;
		case DISAPEAR:
			break;
		}

	}
}
