/*
 * Runs the game a frame at a time: the updateKey overloads and AddTrack only store one frame's
 * input, and looping() applies it. Unless paused or over, logic() moves the player's fish, brings
 * in an enemy every FPS frames, moves the enemies, drops those leaving the region and settles
 * contact with the player through meet, then steps the bubbles and checks the stage target.
 * render() draws every frame. Progress is read from EatFishFile at construction and written back
 * by meet, nextStage, gameOver and Release. Once m_OverPic is set, play ends and only the end
 * screen is drawn.
 */
package com.android.eatFish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * The game. PlatThread hands in one frame's input through updateKey and AddTrack, then looping()
 * runs that frame: the player's fish, the enemies, bubbles, stage and game over, then drawing.
 */
public class FishGame {
	// stage s shows scene s % 5 + 1, with two front layers each
	private static final int[] BACKS   = { R.drawable.b_scene01_bg, R.drawable.b_scene02_bg,
		R.drawable.b_scene03_bg, R.drawable.b_scene04_bg, R.drawable.b_scene05_bg };
	/**
	 * Scene n's two front layers sit at indexes 2n and 2n + 1.
	 */
	private static final int[] FRONTS  = { R.drawable.b_scene01_front01, R.drawable.b_scene01_front02,
		R.drawable.b_scene02_front01, R.drawable.b_scene02_front02, R.drawable.b_scene03_front01,
		R.drawable.b_scene03_front02, R.drawable.b_scene04_front01, R.drawable.b_scene04_front02,
		R.drawable.b_scene05_front01, R.drawable.b_scene05_front02 };
	// the enemy fish of levels 1, 2 and 3
	private static final int[] ENEMIES = { R.drawable.e_enemy_lv1_01, R.drawable.e_enemy_lv1_02,
		R.drawable.e_enemy_lv1_03 };
	private static final int STEP       = 8;  // px a key moves, and per unit of trackball roll
	private static final int SPEED      = 6;  // px a frame toward a touch point
	private static final int ENEMYSPEED = 3;
	/**
	 * Also the player's top level; addEnemy indexes m_EnemyPic by level - 1, so ENEMIES needs
	 * MAXLEVEL entries.
	 */
	private static final int MAXLEVEL   = 3;
	private static final int FPS        = 20; // PlatThread's 50 ms frames

	private Context       m_Context;
	private SurfaceHolder m_SurfaceHolder;
	private Paint         m_Paint;
	private Random        m_Random;
	EatFishFile           m_File;
	MediaPlayer           m_Music;

	Scene                 m_Scene;
	Bubble                m_Bubble;
	Fish                  m_Player;
	ArrayList<Fish>       m_Enemies;
	private MyPicture[]   m_EnemyPic;
	private MyPicture     m_PausePic;
	private MyPicture     m_OverPic;  // null while playing, losegame or win once over
	/**
	 * Scene area refreshed at the start of each logic(); it bounds the player, where enemies start
	 * and where they are dropped.
	 */
	private MyRect        m_Region;
	/**
	 * Set by render on each end-screen frame, and read by isOver(x, y).
	 */
	private MyRect        m_OverRect;
	private Vector2D      m_Aim;      // where the player's fish swims to, null for nowhere

	int                   m_Stage;    // 0-based
	int                   m_Life;
	int                   m_Score;
	/**
	 * Score when the current stage began, so m_Score - m_StageScore is the stage's gain.
	 */
	private int           m_StageScore;
	private int           m_StageFrame;
	private int           m_Eaten;
	boolean               m_IsPause;
	public boolean        m_IsTouch;

	/* one frame's input: -1, false and 0 mean none */
	private int           m_ClickX;
	private boolean       m_Up;
	private boolean       m_Down;
	private boolean       m_Left;
	private boolean       m_Right;
	private boolean       m_Enter;
	private boolean       m_MenuBack;
	private int           m_TouchX;
	private int           m_TouchY;
	private float         m_TrackX;
	private float         m_TrackY;

	/**
	 * The region must be read before toMiddle centres the new fish in it.
	 */
	public FishGame(Context context, SurfaceHolder holder, PlatThread thread){
		m_Context       = context;
		m_SurfaceHolder = holder;
		m_Paint         = new Paint();
		m_Paint.setColor(Color.WHITE);
		m_Paint.setTextSize(14);
		m_Paint.setAntiAlias(true);
		m_Random        = new Random();

		// resume from the save file; a new one holds stage 0, 9 lives and score 0
		m_File       = new EatFishFile(new File(context.getFilesDir(), "eatfish.dat").getPath());
		m_Stage      = m_File.m_MyCurData.m_StageNum;
		m_Life       = m_File.m_MyCurData.m_LifeNum;
		m_Score      = m_File.m_MyCurData.m_Score;
		m_StageScore = m_Score;

		// Stages wrap over the five scenes: stage 7 shows BACKS[2].
		m_Scene    = new Scene(new MyPicture(context, BACKS[m_Stage % BACKS.length]), 1.0f);
		addFront();
		m_Region   = m_Scene.getRegion(new MyRect());
		m_OverRect = new MyRect();
		m_Bubble   = new Bubble(new MyPicture[] { new MyPicture(context, R.drawable.fx_bubble_d0) }, m_Scene, context);
		m_EnemyPic = new MyPicture[ENEMIES.length];
		for(int i = 0; i < ENEMIES.length; i++){
			m_EnemyPic[i] = new MyPicture(context, ENEMIES[i]);
		}
		m_PausePic = new MyPicture(context, R.drawable.m_pause_word);
		m_Enemies  = new ArrayList<Fish>();
		m_Player   = new Fish(new MyPicture(context, R.drawable.r_role_00), 1, 0, 0);
		toMiddle();

		m_Music = MediaPlayer.create(context, R.drawable.a_stage01_normal);
		m_Music.setLooping(true);
		m_Music.start();
	}

	/**************************************************************************
	 * one frame's input
	 **************************************************************************/
	public void updateKey(int clickX, int clickY){
		m_ClickX = clickX;
	}

	public void updateKey(boolean up, boolean down, boolean left, boolean right, boolean enter, boolean menuBack){
		m_Up       = up;
		m_Down     = down;
		m_Left     = left;
		m_Right    = right;
		m_Enter    = enter;
		m_MenuBack = menuBack;
	}

	public void updateKey(int originalX, int originalY, int currentX, int currentY){
		m_TouchX = currentX;
		m_TouchY = currentY;
	}

	public void AddTrack(float x, float y){
		m_TrackX = x;
		m_TrackY = y;
	}

	/**************************************************************************
	 * one frame
	 **************************************************************************/
	public void looping(){
		// Once over, input changes nothing and the frame is only drawn.
		if(!isOver()){
			if(m_IsPause){
				// MENU again, ENTER or a click resumes
				m_IsPause = !(m_MenuBack || m_Enter || m_ClickX != -1);
			}else if(m_MenuBack){
				m_IsPause = true;
			}else{
				logic();
			}
		}
		render();
	}

	private void logic(){
		// Counted first, so a stage's first enemy comes on frame 20.
		m_StageFrame++;
		m_Scene.getRegion(m_Region);
		movePlayer();
		// about once a second an enemy comes in
		if(m_StageFrame % FPS == 0){
			addEnemy();
		}
		// Walks backwards so remove(i) shifts only entries already visited; it stops as soon as a
		// collision ends the game.
		for(int i = m_Enemies.size() - 1; i >= 0 && !isOver(); i--){
			Fish enemy = m_Enemies.get(i);
			enemy.logic(m_Scene.getX());
			// Both tests are strict, so an enemy just placed at m_Left - width or at m_Right is
			// kept.
			if(enemy.m_Pos.m_x > m_Region.m_Right || enemy.m_Pos.m_x + enemy.getWidth() < m_Region.m_Left){
				m_Enemies.remove(i);
			}else if(enemy.hit(m_Player)){
				// Removed before meet either way, so each enemy counts once.
				m_Enemies.remove(i);
				meet(enemy);
			}
		}
		m_Bubble.logic();
		// The target is cumulative, 100 for stage 0 and 200 for stage 1: 95 plus a level-1 fish
		// makes 105 and clears stage 0. A lost game does not advance.
		if(!isOver() && m_Score >= 100 * (m_Stage + 1)){
			nextStage();
		}
	}

	/**
	 * A touch sets a new aim, the aim becomes this frame's speed, keys and trackball shift the
	 * position directly, Fish.logic adds the speed, and the result is clamped.
	 */
	private void movePlayer(){
		Vector2D pos = m_Player.m_Pos;
		// The aim is in scene coordinates, so the scene x that render adds back cancels; with a 24
		// x 16 fish and scene x 0, a touch at (300, 200) aims at (288, 192).
		if(m_TouchX != -1){
			// the fish's centre swims to the touch point
			m_Aim = new Vector2D(m_TouchX - m_Scene.getX() - m_Player.getWidth() / 2, m_TouchY - m_Player.getHeight() / 2);
			m_IsTouch = true;
		}
		// Zeroed each frame so the fish stops once no aim is left.
		m_Player.m_Speed.m_x = 0;
		m_Player.m_Speed.m_y = 0;
		if(m_Aim != null){
			Vector2D way = m_Aim.sub(new Vector2D(), pos);
			// Within one frame's reach the fish snaps onto the aim and the aim ends, so it never
			// overshoots.
			if(way.length() <= SPEED){
				pos.m_x = m_Aim.m_x;
				pos.m_y = m_Aim.m_y;
				m_Aim = null;
			}else{
				way.Nomalize(way).multiply(m_Player.m_Speed, SPEED);
			}
		}
		if(m_Up)    pos.m_y -= STEP;
		if(m_Down)  pos.m_y += STEP;
		if(m_Left)  pos.m_x -= STEP;
		if(m_Right) pos.m_x += STEP;
		// A roll of (2, -1) moves 16 px right and 8 px up.
		pos.m_x += m_TrackX * STEP;
		pos.m_y += m_TrackY * STEP;
		m_Player.logic(m_Scene.getX());
		// the fish stays inside the scene
		pos.m_x = Math.max(m_Region.m_Left, Math.min(pos.m_x, m_Region.m_Right - m_Player.getWidth()));
		// With the top at 30, an UP press from y 34 gives 26 and is clamped back to 30.
		pos.m_y = Math.max(m_Region.m_Top, Math.min(pos.m_y, m_Region.m_Bottom - m_Player.getHeight()));
	}

	private void addEnemy(){
		int level  = m_Random.nextInt(MAXLEVEL) + 1;
		Fish enemy = new Fish(m_EnemyPic[level - 1], level, 0, 0);
		// nextInt needs the region taller than the fish, else it throws.
		enemy.m_Pos.m_y = m_Region.m_Top + m_Random.nextInt(m_Region.m_Bottom - m_Region.m_Top - enemy.getHeight());
		if(m_Random.nextBoolean()){
			enemy.m_Pos.m_x   = m_Region.m_Left - enemy.getWidth();
			enemy.m_Speed.m_x = ENEMYSPEED;
		}else{
			enemy.m_Pos.m_x   = m_Region.m_Right;
			enemy.m_Speed.m_x = -ENEMYSPEED;
		}
		m_Enemies.add(enemy);
	}

	/**
	 * A fish no bigger than the player's is eaten; a bigger one costs a life.
	 */
	private void meet(Fish enemy){
		if(enemy.m_Level <= m_Player.m_Level){
			m_Score += 10 * enemy.m_Level;
			m_Bubble.reBorn((int)enemy.m_Pos.m_x, (int)enemy.m_Pos.m_y - m_Scene.getY(), 4, 2);
			m_Eaten++;
			// m_Eaten is not reset on growth, so meal 5 gives level 2 and meal 10 level 3.
			if(m_Eaten % 5 == 0 && m_Player.m_Level < MAXLEVEL){
				m_Player.m_Level++;
			}
		}else{
			m_Life--;
			m_Eaten = 0;
			m_Player.m_Level = 1;
			toMiddle();
			// If this was the last life, gameOver then overwrites it with a fresh game.
			m_File.setCurData(m_Stage, m_Life, m_Score);
			if(m_Life <= 0){
				gameOver(R.drawable.losegame);
			}
		}
	}

	private void nextStage(){
		// Keyed by 1-based stage number; the time is whole seconds, 250 frames saving 12.
		m_File.setChallengeModeScore(m_Stage + 1, m_Score - m_StageScore);
		m_File.setChallengeModeTime(m_Stage + 1, m_StageFrame / FPS);
		m_Stage++;
		// Reaching STAGENUM means every stage from 0 to STAGENUM - 1 is cleared.
		if(m_Stage >= EatFishFile.STAGENUM){
			m_File.crossAllStage();
			gameOver(R.drawable.win);
			return;
		}
		m_Scene.reCreate(new MyPicture(m_Context, BACKS[m_Stage % BACKS.length]), 1.0f);
		addFront();
		// Old enemies go and the stage baselines restart for the next records.
		m_Enemies.clear();
		m_StageScore = m_Score;
		m_StageFrame = 0;
		m_File.setCurData(m_Stage, m_Life, m_Score);
		m_File.fileWrite();
	}

	private void gameOver(int picture){
		// This makes isOver() true, which stops logic and switches render to the end screen.
		m_OverPic = new MyPicture(m_Context, picture);
		m_File.addBillboard("player", m_Score);
		// the saved progress starts over
		m_File.setCurData(0, 9, 0);
		// Release skips saving once over, so this fresh game is what the next launch reads.
		m_File.fileWrite();
		StopMusic();
	}

	private void addFront(){
		int n = m_Stage % BACKS.length;
		MyPicture front01 = new MyPicture(m_Context, FRONTS[n * 2]);
		MyPicture front02 = new MyPicture(m_Context, FRONTS[n * 2 + 1]);
		m_Scene.addFront(20, m_Scene.m_Height - front01.getHeight(), front01);
		m_Scene.addFront(m_Scene.m_Width / 2 + 60, m_Scene.m_Height - front02.getHeight(), front02);
	}

	private void toMiddle(){
		m_Player.m_Pos.m_x = (m_Region.m_Left + m_Region.m_Right - m_Player.getWidth()) / 2;
		m_Player.m_Pos.m_y = (m_Region.m_Top + m_Region.m_Bottom - m_Player.getHeight()) / 2;
		// Drops a pending touch aim so the recentred fish stays put.
		m_Aim = null;
	}

	/**************************************************************************
	 * drawing; with no surface yet the frame is only computed
	 **************************************************************************/
	private void render(){
		Canvas c = m_SurfaceHolder.lockCanvas();
		if(c == null){
			return;
		}
		c.drawColor(Color.BLACK);
		if(isOver()){
			// Kept in m_OverRect so isOver(x, y) can test taps against the picture.
			m_OverRect.m_Left   = (c.getWidth() - m_OverPic.getWidth()) / 2;
			m_OverRect.m_Top    = (c.getHeight() - m_OverPic.getHeight()) / 2;
			m_OverRect.m_Right  = m_OverRect.m_Left + m_OverPic.getWidth();
			m_OverRect.m_Bottom = m_OverRect.m_Top + m_OverPic.getHeight();
			m_OverPic.drawPic(c, m_OverRect.m_Left, m_OverRect.m_Top, m_OverRect.m_Right, m_OverRect.m_Bottom);
			c.drawText("Score " + m_Score, m_OverRect.m_Left + 10, m_OverRect.m_Top + 20, m_Paint);
			for(int i = 0; i < EatFishFile.BILLBOARDNUM; i++){
				c.drawText((i + 1) + ". " + m_File.m_MyBillBoard[i].m_Name + "  " + m_File.m_MyBillBoard[i].m_Score,
						m_OverRect.m_Left + 10, m_OverRect.m_Top + 40 + i * 17, m_Paint);
			}
		}else{
			// Front layers come after the fish and bubbles, so they cover them.
			m_Scene.drawBack(c);
			for(int i = 0; i < m_Enemies.size(); i++){
				m_Enemies.get(i).render(c);
			}
			m_Player.render(c);
			m_Bubble.render(c);
			m_Scene.drawFront(c);
			if(m_IsPause){
				int x = (c.getWidth() - m_PausePic.getWidth()) / 2;
				int y = (c.getHeight() - m_PausePic.getHeight()) / 2;
				m_PausePic.drawPic(c, x, y, x + m_PausePic.getWidth(), y + m_PausePic.getHeight());
			}
			c.drawText("Stage " + (m_Stage + 1) + "  Life " + m_Life + "  Score " + m_Score, 10, 20, m_Paint);
		}
		m_SurfaceHolder.unlockCanvasAndPost(c);
	}

	public boolean isOver(){
		return m_OverPic != null;
	}

	/**
	 * True when (x, y) lies on the lose or win picture.
	 */
	public boolean isOver(int x, int y){
		return isOver() && x >= m_OverRect.m_Left && x < m_OverRect.m_Right
				&& y >= m_OverRect.m_Top && y < m_OverRect.m_Bottom;
	}

	public void StopMusic(){
		m_Music.stop();
	}

	public void Release(){
		// Skipped once over so gameOver's reset stays in the file.
		if(!isOver()){
			m_File.setCurData(m_Stage, m_Life, m_Score);
			m_File.fileWrite();
		}
		m_File.Relese();
		m_Music.release();
	}
}
