/*
 * Hosts the game on a SurfaceView: it registers itself for surface callbacks, starts a new
 * PlatThread when the surface is created, and stops and frees it when the surface is destroyed.
 * Key and trackball handlers write input into that thread's public fields, which its loop passes
 * to the game and then clears each frame; every handler uses mThread, so surfaceCreated must have
 * run first.
 */
package com.android.eatFish;

import android.content.Context;
import android.hardware.SensorListener;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SceneView extends SurfaceView implements SurfaceHolder.Callback, SensorListener {

	SurfaceHolder mSurfaceHolder;
	PlatThread mThread;
	Context mContext;

	/**************************************************************************
	 * constructor
	 **************************************************************************/
	public SceneView(Context context) {
		super(context);
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		mContext = context;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceCreated(SurfaceHolder holder) {
		// create thread
		mThread = new PlatThread(mContext, mSurfaceHolder);
		mThread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// End the thread and save its game; surfaceCreated starts a new one from the save file.
		mThread.Pause();
		mThread.setRunAble(false);
		try {
			mThread.join();
		} catch (InterruptedException e) {
		}
		mThread.Release();
	}

	/**************************************************************************
	 * get key code input
	 **************************************************************************/
	public boolean doKeyDown(int KeyCode, KeyEvent Msg) {
		// A key-down flag lasts one frame, because the loop clears every direction and ENTER flag
		// after handing them to the game. Other key codes are ignored but still reported as
		// handled.
		switch (KeyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			mThread.UP = true;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			mThread.DOWN = true;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			mThread.LEFT = true;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			mThread.RIGHT = true;
			break;
		case KeyEvent.KEYCODE_ENTER:
			mThread.ENTER = true;
			break;
		}
		return true;
	}

	/**************************************************************************
	 * put the track information into the main logic
	 **************************************************************************/
	public boolean doKeyDown(float TrackX, float TrackY) {
		// Deltas add up until the next frame: 0.5 then 0.25 reach the game as 0.75, after which
		// the loop's clearPoint resets them to 0.
		mThread.m_TrackX += TrackX;
		mThread.m_TrackY += TrackY;
		return true;
	}

	/**************************************************************************
	 * get key code input
	 **************************************************************************/
	public boolean doKeyUp(int KeyCode, KeyEvent Msg) {
		switch (KeyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			mThread.UP = false;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			mThread.DOWN = false;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			mThread.LEFT = false;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			mThread.RIGHT = false;
			break;
		case KeyEvent.KEYCODE_ENTER:
			mThread.ENTER = false;
			break;
		}
		return true;
	}

	public void onSensorChanged(int sensor, float[] values) {
	}

	public void onAccuracyChanged(int sensor, int accuracy) {

	}

}
