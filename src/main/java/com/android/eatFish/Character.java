/*
 * Abstract type whose subclasses update from a current X value and draw onto a Canvas.
 */
package com.android.eatFish;

import android.graphics.Canvas;

public abstract class Character {
	
	
	public abstract void logic(int currentX);
	public abstract void render(Canvas c ); 
}
