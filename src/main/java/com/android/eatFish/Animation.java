/*
 * Holds an array of drawable frames, a current frame index and a play rate that starts at 1.0.
 */
package com.android.eatFish;

import android.graphics.drawable.Drawable;

public class Animation {
	private Drawable[] m_Picture;
	private int m_CurFrame;
	private float m_PlayFreq; // Play Frequecy
	
	Animation(Drawable[] picture){
		m_Picture = picture;
		
		m_PlayFreq = 1.0f;
	}
	public void draw(){
		
	}
}
