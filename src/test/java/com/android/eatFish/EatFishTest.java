/*
 * Runs the whole app under Robolectric: each test launches EatFish, gives its SceneView a 480 x
 * 320 ScreenHolder before surfaceCreated starts the PlatThread, and reaches that thread's
 * FishGame. Input goes in through the activity's key, touch and trackball dispatch. holder.frames
 * lets frames pass and holder.run changes the game; the checks then read game fields, the saved
 * file and pixels of the drawn screen.
 */
package com.android.eatFish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * One test a job of shared/JOBS.md, through EatFish, SceneView and PlatThread as the program joins them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EatFishTest {
	private ActivityController<EatFish> controller;
	private EatFish activity;
	private ScreenHolder holder;
	private PlatThread thread;
	private FishGame game;

	@Before
	public void launch() {
		// Gives every media source an info so the shadow MediaPlayer can prepare the stage music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(EatFish.class).setup();
		activity = controller.get();
		holder = new ScreenHolder(480, 320);
		// Swapped in before surfaceCreated so the game draws into this holder's bitmap.
		activity.sceneView.mSurfaceHolder = holder;
		activity.sceneView.surfaceCreated(holder);
		thread = activity.sceneView.mThread;
		game = thread.m_MyGame;
		// Lets the first frame be drawn before any check.
		holder.frames(1);
	}

	@After
	public void close() {
		// Tests that already ended the loop skip the teardown.
		if (thread.isAlive()) {
			activity.sceneView.surfaceDestroyed(holder);
			controller.destroy();
		}
	}

	private void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		// The key is held across two frames so looping sees it.
		holder.frames(2);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A still enemy of the level on the player's fish. */
	private Fish enemyOnPlayer(int level) {
		int[] pictures = { R.drawable.e_enemy_lv1_01, R.drawable.e_enemy_lv1_02, R.drawable.e_enemy_lv1_03 };
		Fish enemy = new Fish(new MyPicture(activity, pictures[level - 1]), level, 0, 0);
		enemy.m_Pos.add(enemy.m_Pos, game.m_Player.m_Pos);
		return enemy;
	}

	private int pixel(int x, int y) {
		// Forcing full alpha lets pixels compare with opaque Color.rgb values.
		return holder.m_Screen.getPixel(x, y) | 0xff000000;
	}

	/** Whether white text stands in the rectangle. */
	private boolean hasText(int left, int top, int right, int bottom) {
		Bitmap screen = holder.m_Screen;
		for (int x = left; x < right; x++)
			for (int y = top; y < bottom; y++)
				if (screen.getPixel(x, y) == Color.WHITE)
					return true;
		return false;
	}

	private EatFishFile saved() {
		// The same path FishGame opens, read fresh to see what was written.
		return new EatFishFile(new File(activity.getFilesDir(), "eatfish.dat").getPath());
	}

	@Test
	public void launchShowsTheSceneFullScreen() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(Color.rgb(16, 64, 128), pixel(100, 100));
		Fish player = game.m_Player;
		assertEquals(Color.rgb(255, 144, 0), pixel((int) player.m_Pos.m_x + 12, (int) player.m_Pos.m_y + 8));
		// the first front layer, at x 20 scaled by 1.2, lies over the background
		assertEquals(Color.rgb(32, 160, 64), pixel(44, 300));
		assertTrue(hasText(0, 0, 240, 28));
	}

	@Test
	public void dpadMovesTheFishOneStepInsideTheScene() {
		Fish player = game.m_Player;
		float x = player.m_Pos.m_x;
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// One press moves STEP, 8 px.
		assertEquals(x + 8, player.m_Pos.m_x, 0);
		holder.run(() -> player.m_Pos.m_y = 34);
		key(KeyEvent.KEYCODE_DPAD_UP);
		// 34 minus 8 is 26, above the region's top, so the fish is clamped to 30.
		assertEquals(30, player.m_Pos.m_y, 0);
	}

	@Test
	public void touchAndDragSetTheFishsAim() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		holder.frames(2);
		touch(MotionEvent.ACTION_MOVE, 300, 200);
		holder.frames(2);
		touch(MotionEvent.ACTION_UP, 300, 200);
		Fish player = game.m_Player;
		// The fish's top-left ends half its 24 x 16 size up and left of the last touch point.
		ScreenHolder.waitFor(() -> player.m_Pos.m_x == 300 - 12 && player.m_Pos.m_y == 200 - 8);
	}

	@Test
	public void trackballRollMovesTheFish() {
		Fish player = game.m_Player;
		float x = player.m_Pos.m_x;
		float y = player.m_Pos.m_y;
		long now = SystemClock.uptimeMillis();
		activity.dispatchTrackballEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, -1, 0));
		holder.frames(2);
		// Each roll unit is one STEP: 2 gives 16 px, -1 gives -8.
		assertEquals(x + 16, player.m_Pos.m_x, 0);
		assertEquals(y - 8, player.m_Pos.m_y, 0);
	}

	@Test
	public void smallerFishAreEatenAndABiggerOneCostsALife() {
		holder.run(() -> {
			for (int i = 0; i < 5; i++)
				game.m_Enemies.add(enemyOnPlayer(1));
		});
		// Five level-1 fish: 10 points each, and the fifth grows the fish to level 2.
		assertEquals(50, game.m_Score);
		assertEquals(2, game.m_Player.m_Level);
		assertEquals(Bubble.VISIBLE, game.m_Bubble.getState());
		holder.run(() -> game.m_Enemies.add(enemyOnPlayer(3)));
		// Level 3 beats the fish's level 2, so it costs a life: 9 becomes 8, the level falls to 1,
		// and the file data holds the new count.
		assertEquals(8, game.m_Life);
		assertEquals(1, game.m_Player.m_Level);
		assertEquals(8, game.m_File.m_MyCurData.m_LifeNum);
	}

	@Test
	public void reachingTheTargetClearsTheStageAndTheLastWinsTheGame() {
		holder.run(() -> {
			game.m_Score = 95;
			game.m_Enemies.add(enemyOnPlayer(1));
		});
		// 95 + 10 reaches stage 0's target of 100, so play moves to stage index 1, which is saved,
		// and 105 becomes the first stage's best score.
		assertEquals(1, game.m_Stage);
		assertEquals(Color.rgb(0, 96, 112), pixel(100, 100));
		EatFishFile saved = saved();
		assertEquals(1, saved.m_MyCurData.m_StageNum);
		assertEquals(105, saved.m_MyChallengeMode[0].m_MaxScore);

		holder.run(() -> {
			game.m_Stage = EatFishFile.STAGENUM - 1;
			game.m_Score = 100 * EatFishFile.STAGENUM - 10;
			game.m_Enemies.add(enemyOnPlayer(1));
		});
		// On the last stage the same meal reaches 100 * STAGENUM and wins.
		assertTrue(game.isOver());
		assertTrue(saved().isCrossAllStage());
		assertEquals(Color.rgb(16, 96, 32), pixel(355, 255));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// ENTER on the end screen closes the app.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameOverShowsTheBillboardAndATouchOnItCloses() {
		holder.run(() -> {
			game.m_Life = 1;
			game.m_Score = 70;
			game.m_Enemies.add(enemyOnPlayer(3));
		});
		// With one life left, the bigger fish ends the game: the music stops, the score enters the
		// billboard and the save resets to 0, 9, 0.
		assertTrue(game.isOver());
		assertEquals(Color.rgb(112, 16, 16), pixel(355, 255));
		assertTrue(hasText(120, 60, 360, 260));
		assertFalse(game.m_Music.isPlaying());
		EatFishFile saved = saved();
		assertEquals("player", saved.m_MyBillBoard[0].m_Name);
		assertEquals(70, saved.m_MyBillBoard[0].m_Score);
		assertEquals(0, saved.m_MyCurData.m_StageNum);
		assertEquals(9, saved.m_MyCurData.m_LifeNum);
		assertEquals(0, saved.m_MyCurData.m_Score);
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		// (10, 10) lies outside the centred picture, so the touch does nothing; the centre (240,
		// 160) closes.
		assertFalse(activity.isFinishing());
		touch(MotionEvent.ACTION_DOWN, 240, 160);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuPausesAndMenuOrEnterResumes() {
		Fish enemy = new Fish(new MyPicture(activity, R.drawable.e_enemy_lv1_01), 1, 0, 40);
		enemy.m_Speed.m_x = 3;
		holder.run(() -> game.m_Enemies.add(enemy));
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(game.m_IsPause);
		float x = enemy.m_Pos.m_x;
		holder.frames(3);
		// While paused, logic does not run, so the enemy stays where it was.
		assertEquals(x, enemy.m_Pos.m_x, 0);
		assertEquals(Color.rgb(64, 64, 96), pixel(170, 185));
		key(KeyEvent.KEYCODE_ENTER);
		assertFalse(game.m_IsPause);
		key(KeyEvent.KEYCODE_MENU);
		key(KeyEvent.KEYCODE_MENU);
		// A second MENU resumes as well.
		assertFalse(game.m_IsPause);
		// Play went on, so the enemy swam on right.
		assertTrue(enemy.m_Pos.m_x > x);
	}

	@Test
	public void backStopsTheMusicAndTheLoopAndCloses() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// BACK closes the app, pauses the loop and stops the music; destroying the activity then
		// ends the thread.
		assertTrue(activity.isFinishing());
		assertTrue(thread.m_IsPause);
		assertFalse(game.m_Music.isPlaying());
		controller.destroy();
		assertFalse(thread.isAlive());
	}

	@Test
	public void closingSavesAndTheNextLaunchResumes() {
		assertEquals(0, game.m_Stage);
		assertEquals(9, game.m_Life);
		assertEquals(0, game.m_Score);
		holder.run(() -> {
			game.m_Stage = 2;
			game.m_Life = 5;
			game.m_Score = 250;
		});
		// the surface goes and comes back: the old thread ends and its game is saved
		activity.sceneView.surfaceDestroyed(holder);
		assertFalse(thread.isAlive());
		activity.sceneView.surfaceCreated(holder);
		thread = activity.sceneView.mThread;
		game = thread.m_MyGame;
		// The new game reads back the score the old one saved.
		assertEquals(250, game.m_Score);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.destroy();
		launch();
		// A full close and relaunch resumes stage 2 with the same lives and score.
		assertEquals(2, game.m_Stage);
		assertEquals(5, game.m_Life);
		assertEquals(250, game.m_Score);
		assertEquals(Color.rgb(32, 48, 96), pixel(100, 100));
	}

	@Test
	public void thePlayTimeLimitPausesAndThenAnyInputCloses() throws Exception {
		Field allTime = PlatThread.class.getDeclaredField("m_AllTime");
		allTime.setAccessible(true);
		// Shrinks the play-time limit so the loop pauses soon.
		allTime.setInt(thread, 1);
		ScreenHolder.waitFor(() -> thread.m_IsPause);
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		// Once paused by the limit, any key closes the app.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theStageMusicLoopsFromTheLaunch() {
		assertTrue(game.m_Music.isPlaying());
		assertTrue(game.m_Music.isLooping());
	}
}
