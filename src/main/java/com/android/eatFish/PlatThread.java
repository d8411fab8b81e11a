package com.android.eatFish;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * Game loop thread. The view thread writes the public input fields, and this loop reads and resets
 * them once per frame.
 */
public class PlatThread extends Thread {

	private SurfaceHolder mSurfaceHolder;
	private Context mContext;
	private volatile boolean m_RunAble; // volatile: the paused loop must see it cleared
	private final static long sleepTime = 50;
	public FishGame m_MyGame;
	public volatile boolean m_IsPause; // set by the view thread and by the loop at the frame limit

	/* frame counter and limit; the loop pauses once the limit is reached */
	private int m_Frame = 0;
	private int m_AllTime = 6000;

	/** control key */
	public boolean UP;
	public boolean DOWN;
	public boolean LEFT;
	public boolean RIGHT;
	public boolean ENTER;
	public boolean MENU_BACK;

	/** click point */
	public int m_ClickPosX;
	public int m_ClickPosY;

	/** touch point */
	public float m_TrackX;
	public float m_TrackY;

	/** touch to move */
	public int m_OriginalX;
	public int m_OriginalY;
	public int m_CurrentX;
	public int m_CurrentY;

	/** gravity information */
	public float m_GraviteX;
	public float m_GraviteY;
	public float m_GraviteZ;

	public float m_X;
	public float m_Y;
	public boolean m_b;

	/**************************************************************************
	 * constructor
	 **************************************************************************/
	public PlatThread(Context context, SurfaceHolder surfaceHolder) {
		mContext = context;
		mSurfaceHolder = surfaceHolder;

		m_MyGame = new FishGame(mContext, mSurfaceHolder, this);
		m_IsPause = false;
		m_RunAble = true;

		clearKey();
		clearPoint();

		m_X = 0.0f;
		m_Y = 0.0f;
		m_b = false;
		m_Frame = 0;
	}

	public FishGame getMyGame() {
		return m_MyGame;
	}

	public void setRunAble(boolean run) {
		m_RunAble = run;
	}

	public void Release() {
		if (m_MyGame != null) {
			m_MyGame.Release();
			m_MyGame = null;
		}
	}

	public void Pause() {
		m_IsPause = true;
	}

	/**************************************************************************
	 * clear key flag
	 **************************************************************************/
	public void clearKey() {
		UP = false;
		DOWN = false;
		LEFT = false;
		RIGHT = false;
		ENTER = false;
	}

	/**************************************************************************
	 * clear point flag
	 **************************************************************************/
	public void clearPoint() {
		m_TrackX = 0;
		m_TrackY = 0;
		// -1 marks "no click or touch this frame". Track deltas reset to 0 because the view adds
		// into them.
		m_ClickPosX = -1;
		m_ClickPosY = -1;
		m_OriginalX = -1;
		m_OriginalY = -1;
		m_CurrentX = -1;
		m_CurrentY = -1;
		m_GraviteX = -1;
		m_GraviteY = -1;
		m_GraviteZ = -1;
		MENU_BACK = false;
	}

	/**************************************************************************
	 * run function
	 **************************************************************************/
	@Override
	public void run() {
		// While paused, the body is skipped but the thread keeps looping until setRunAble(false).
		while (m_RunAble) {
			if (m_IsPause == false) {
				long LoopStart = System.currentTimeMillis();
				// put the key Message into game looping
				m_MyGame.updateKey(m_ClickPosX, m_ClickPosY);
				m_MyGame.updateKey(UP, DOWN, LEFT, RIGHT, ENTER, MENU_BACK);
				m_MyGame.updateKey(m_OriginalX, m_OriginalY, m_CurrentX,
						m_CurrentY);
				m_MyGame.AddTrack(m_TrackX, m_TrackY);
				// kept past clearPoint: a touch the game takes becomes the next drag origin
				int currentX = m_CurrentX;
				int currentY = m_CurrentY;
				// Input is passed to the game first and reset afterwards, so each click, track
				// delta and key press reaches the game for one frame only.
				clearPoint();
				clearKey();

				m_MyGame.looping();

				if (m_MyGame.m_IsTouch == true) {
					m_OriginalX = currentX;
					m_OriginalY = currentY;
					m_MyGame.m_IsTouch = false;
				}

				long LoopStop = System.currentTimeMillis();
				// This holds a 50 ms frame. A 20 ms loop sleeps 30 ms. A loop of 50 ms or more
				// still yields for 1 ms.
				long sleep = LoopStop - LoopStart;
				try {
					if (sleep < sleepTime)
						sleep(sleepTime - sleep);
					else
						sleep(1);
				} catch (Exception e) {
				}

				m_Frame++;
				if (m_Frame >= m_AllTime)
					m_IsPause = true;
			}
		}

	}
}
