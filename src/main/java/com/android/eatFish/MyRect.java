package com.android.eatFish;

/**
 * Plain rectangle whose fields callers fill in place, as Scene.getRegion does.
 */
public class MyRect {
	public int m_Left;
	public int m_Top;
	public int m_Right;
	public int m_Bottom;
}
