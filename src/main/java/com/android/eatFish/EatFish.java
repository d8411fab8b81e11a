/*
 * Full-screen activity that hosts a SceneView and turns user input into fields on its game thread.
 * Touches record click, origin and current positions, and the trackball sets ENTER. Keys can raise
 * MENU_BACK, stop the music or end the activity. Keys and trackball motion are also forwarded to
 * SceneView. While the thread reports m_IsPause, any key, touch or trackball event finishes the
 * activity. On destroy the thread is released, told to stop running and joined.
 */
package com.android.eatFish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class EatFish extends Activity{
	SceneView sceneView;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Title removal and fullscreen flags come before setContentView, since window features
        // must be requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,         
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sceneView = new SceneView(this);
        setContentView(sceneView);
        
    }
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
    
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent Msg) {
		// A paused game ends the activity on any key, but the key is still handled and forwarded
		// below.
		if(sceneView != null && sceneView.mThread !=null && sceneView.mThread.m_IsPause){
			this.finish();
		}
		if (KeyCode == KeyEvent.KEYCODE_BACK) { 
			// Back stops the music and pauses the thread before finishing, but only when a game
			// object exists.
			if(sceneView != null && sceneView.mThread !=null && sceneView.mThread.m_MyGame != null){
				sceneView.mThread.m_MyGame.StopMusic();
				sceneView.mThread.Pause();
				this.finish();
			}
	    }
		if (KeyCode == KeyEvent.KEYCODE_MENU) { 
			if(sceneView != null && sceneView.mThread !=null ){
				// Menu only raises a flag on the thread; nothing else happens here.
				sceneView.mThread.MENU_BACK = true;
			}
	    }
		if(KeyCode == KeyEvent.KEYCODE_ENTER){
			// Enter closes the activity only once the game reports it is over.
			if(sceneView != null && sceneView.mThread !=null && sceneView.mThread.m_MyGame != null && sceneView.mThread.m_MyGame.isOver()){
				sceneView.mThread.Pause();
				this.finish();
			}
		}
		// Every key, including those handled above, reaches the view.
		sceneView.doKeyDown(KeyCode, Msg) ;
		return true;
	}
    public boolean onTouchEvent(MotionEvent event){
    	if(sceneView != null && sceneView.mThread !=null && sceneView.mThread.m_IsPause){
			this.finish();
		}
    	boolean isDone = false;
        float x = event.getX();
        float y = event.getY();
        switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                	// A press sets click, origin and current positions to the same point; later
                	// moves change only the current one.
                	sceneView.mThread.m_ClickPosX = (int)x;
                	sceneView.mThread.m_ClickPosY = (int)y;
                	sceneView.mThread.m_OriginalX = (int)x;
                	sceneView.mThread.m_OriginalY = (int)y;
                	sceneView.mThread.m_CurrentX = (int)x;
                	sceneView.mThread.m_CurrentY = (int)y;
                    // A tap for which the game's isOver(x, y) holds pauses the thread and closes
                    // the activity.
                    if(sceneView != null && sceneView.mThread !=null && sceneView.mThread.m_MyGame != null&& sceneView.mThread.m_MyGame.isOver((int)x, (int)y)){
        				sceneView.mThread.Pause();
        				this.finish();
        			}
                	System.out.println("1111111111111111111");
                	isDone = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                	sceneView.mThread.m_CurrentX = (int)x;
                	sceneView.mThread.m_CurrentY = (int)y;
                	try {
						// Blocks the UI thread for 40 ms on each move event.
						Thread.sleep(40);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
                	System.out.println("22222222222222222");
                	isDone = true;
                    break;
                case MotionEvent.ACTION_UP:
                	// -1 marks that no press is active.
                	sceneView.mThread.m_ClickPosX = -1;
                	sceneView.mThread.m_ClickPosY = -1;
                	sceneView.mThread.clearPoint();
                	System.out.println("000000000000000000");
                	isDone = true;
                    break;
                default:
                    break;
            }
        
        return isDone;
    }
    public boolean onTrackballEvent(MotionEvent event){
		if(sceneView != null && sceneView.mThread !=null && sceneView.mThread.m_IsPause){
			this.finish();
		}
    	float x = event.getX();
        float y = event.getY();
        System.out.println("x:"+x);
        System.out.println("y:"+y);
        System.out.println("----------------------------");

        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN){
        	// ENTER stays true from trackball press until release.
        	sceneView.mThread.ENTER = true;
        	if(sceneView != null && sceneView.mThread !=null && sceneView.mThread.m_MyGame != null && sceneView.mThread.m_MyGame.isOver()){
				sceneView.mThread.Pause();
				this.finish();
			}
            	
        }else if(action == MotionEvent.ACTION_UP){
        	sceneView.mThread.ENTER = false;
        }
        // Trackball x and y are relative movements, forwarded to the view.
        sceneView.doKeyDown(x,y);
        try {
			Thread.sleep(40);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        return super.onTrackballEvent(event);		
	}
	@Override
	public boolean onKeyUp(int KeyCode, KeyEvent Msg) {
		if(sceneView != null && sceneView.mThread !=null && sceneView.mThread.m_IsPause){
			this.finish();
		}
		sceneView.doKeyUp(KeyCode, Msg) ;
		return true;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(sceneView.mThread !=null){
			sceneView.mThread.Release();
		}
		boolean retry = true;
	    sceneView.mThread.setRunAble(false);
	    // Waits for the thread to end, retrying whenever the wait is interrupted.
	    while (retry) {
	        try {
	        	sceneView.mThread.join();
	            retry = false;
	        } catch (InterruptedException e) {
	        }
	    }
	}
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    	super.startActivityForResult(intent, requestCode);
        if(requestCode==1){
        	String name = intent.getExtras().getString("name");
        	int score = intent.getExtras().getInt("score");
        }
    }
}
