package com.android.eatFish;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stands in for the device, with Robolectric as the host: it gives the game its surface and a
 * 480 x 320 screen, lets the media play, and delivers the input read from the file named by
 * -Dplay=FILE, one command a line (see README.md). It is not part of the game and stays out of
 * the plain test run: mvn -q test -Dtest=Play -Dplay=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	private static final Map<String, Integer> KEYS = Map.of("UP", KeyEvent.KEYCODE_DPAD_UP,
			"DOWN", KeyEvent.KEYCODE_DPAD_DOWN, "LEFT", KeyEvent.KEYCODE_DPAD_LEFT,
			"RIGHT", KeyEvent.KEYCODE_DPAD_RIGHT, "ENTER", KeyEvent.KEYCODE_ENTER,
			"MENU", KeyEvent.KEYCODE_MENU, "BACK", KeyEvent.KEYCODE_BACK);

	private ActivityController<EatFish> controller;
	private EatFish activity;
	private ScreenHolder holder;
	private boolean closed;
	private float lastX;
	private float lastY;

	@Test
	public void play() throws Exception {
		String file = System.getProperty("play");
		if (file == null)
			throw new IllegalArgumentException("name the input file: -Dplay=FILE");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		launch();
		for (String line : Files.readAllLines(Paths.get(file))) {
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty())
				continue;
			System.out.println("> " + line.trim());
			run(word);
			if (!closed && activity.isFinishing()) {
				closed = true;
				System.out.println("EatFish closed");
			}
		}
		shot("last.png");
		if (controller != null)
			close();
	}

	private void run(String[] word) throws Exception {
		switch (word[0]) {
		case "key":
			int code = KEYS.get(word[1]);
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			Thread.sleep(100);
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			break;
		case "touch":
			motion(MotionEvent.ACTION_DOWN, word, false);
			break;
		case "move":
			motion(MotionEvent.ACTION_MOVE, word, false);
			break;
		case "up":
			motion(MotionEvent.ACTION_UP, word, false);
			break;
		case "ball":
			motion(MotionEvent.ACTION_MOVE, word, true);
			break;
		case "press":
			motion(MotionEvent.ACTION_DOWN, word, true);
			break;
		case "release":
			motion(MotionEvent.ACTION_UP, word, true);
			break;
		case "wait":
			Thread.sleep(50L * Integer.parseInt(word[1]));
			break;
		case "shot":
			shot(word[1]);
			break;
		case "relaunch":
			if (controller != null)
				close();
			launch();
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + word[0]);
		}
	}

	/** A touch, or with trackball a roll or the trackball's button; without X and Y, the last point. */
	private void motion(int action, String[] word, boolean trackball) {
		float x = word.length > 2 ? Float.parseFloat(word[1]) : trackball ? 0 : lastX;
		float y = word.length > 2 ? Float.parseFloat(word[2]) : trackball ? 0 : lastY;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		if (trackball) {
			activity.dispatchTrackballEvent(event);
		} else {
			lastX = x;
			lastY = y;
			activity.dispatchTouchEvent(event);
		}
	}

	private void shot(String name) throws IOException {
		ScreenHolder.waitFor(() -> holder.m_Screen != null);
		try (FileOutputStream out = new FileOutputStream("target/" + name)) {
			holder.m_Screen.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/" + name);
	}

	private void launch() {
		controller = Robolectric.buildActivity(EatFish.class).setup();
		activity = controller.get();
		holder = new ScreenHolder(480, 320);
		activity.sceneView.mSurfaceHolder = holder;
		activity.sceneView.surfaceCreated(holder);
		closed = false;
	}

	/** As the system closes an app: the window hides, so its surface goes, then the activity ends. */
	private void close() {
		controller.pause();
		activity.sceneView.surfaceDestroyed(holder);
		controller.stop().destroy();
		controller = null;
	}
}
