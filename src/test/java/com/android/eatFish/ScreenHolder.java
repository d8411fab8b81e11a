package com.android.eatFish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/**
 * The device's screen for tests and Play: lockCanvas() gives a Canvas on a Bitmap and each posted
 * frame is kept as m_Screen. A task handed to run() is done on the game thread between two frames.
 */
class ScreenHolder implements SurfaceHolder {
	private final Bitmap m_Bitmap;
	private final Queue<Runnable> m_Tasks = new ConcurrentLinkedQueue<Runnable>();
	volatile Bitmap m_Screen;
	volatile int m_Frames;

	ScreenHolder(int width, int height) {
		m_Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/** Lets n more frames pass. */
	void frames(int n) {
		int end = m_Frames + n;
		waitFor(() -> m_Frames >= end);
	}

	/** Does the task on the game thread after a frame's logic, then lets the next frame run. */
	void run(Runnable task) {
		m_Tasks.add(task);
		frames(3);
	}

	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public Canvas lockCanvas() {
		for (Runnable task; (task = m_Tasks.poll()) != null;)
			task.run();
		return new Canvas(m_Bitmap);
	}

	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	public void unlockCanvasAndPost(Canvas canvas) {
		m_Screen = m_Bitmap.copy(Bitmap.Config.ARGB_8888, false);
		m_Frames++;
	}

	public Rect getSurfaceFrame() {
		return new Rect(0, 0, m_Bitmap.getWidth(), m_Bitmap.getHeight());
	}

	public void addCallback(Callback callback) {}
	public void removeCallback(Callback callback) {}
	public boolean isCreating() { return false; }
	public void setType(int type) {}
	public void setFixedSize(int width, int height) {}
	public void setSizeFromLayout() {}
	public void setFormat(int format) {}
	public void setKeepScreenOn(boolean screenOn) {}
	public Surface getSurface() { return null; }
}
