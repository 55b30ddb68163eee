/*
 * A full-screen Android view that runs an archery game in three modes: a home menu, play and an
 * end screen. onMeasure sizes the view to the display and computes scale factors against a
 * 1136x682 layout, and on its first call loadResources builds the bitmaps, buttons and sounds and
 * starts the cloud thread. onDraw and onTouchEvent both switch on the current mode. Dragging aims
 * the bow, and releasing starts a ShootThread that steps the arrow until the target reports
 * points, then either ends the game or starts a ResultThread. Worker threads change shared fields
 * such as cloudX, score and bullseyeStreak and ask for redraws through postInvalidate. Mode
 * changes go through setGameMode, which also updates banner and sign-in controls on the hosting
 * ArbowActivity.
 */
package com.pelvadex.arrow.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * The Context must be an ArbowActivity, because setGameMode, onTouchEvent and the worker threads
 * cast getContext() to it, and onMeasure casts it to Activity.
 */
public class ArbowView extends View{
	
	Bow bow;
	Target target;
	Arrow arrow;
	Bitmap backgroundBitmap,cloudBitmap,titleBitmap,menuBitmap,soundOffBitmap,soundOnBitmap;
	private Bitmap highscoreBitmap;
	int screenWidth,screenHeight;
	/**
	 * Screen size divided by the 1136x682 design size, set separately per axis; for example, a
	 * 2272-pixel-wide screen gives scaleX 2.0.
	 */
	float scaleX,scaleY;
	Button playButton,scoresButton,moreButton;
	private Button rateButton;
	/**
	 * Written by ShootThread with arrow.getArrowsLeft() on each 50-point hit.
	 */
	public int score;
	ResultThread resultThread;
	ShootThread shootThread;
    MediaPlayer clickSound,shootSound,hitSound;
	/**
	 * Toggled by the scores button when the player is not signed in, and drawn only in HOME mode.
	 */
	boolean showHighscore;
	
	private RectF leftPanel,rightPanel;
	/**
	 * Counts consecutive 50-point hits; any other non-zero score resets it, and a zero score
	 * leaves it unchanged.
	 */
	private int bullseyeStreak;
	
	/**
	 * Acts only on a real change of mode. The banner is hidden only during PLAY, HOME refreshes
	 * the sign-in controls, and END also asks the activity to play an ad before the sign-in
	 * controls are hidden.
	 */
	void setGameMode(GameMode gm) {
        if(mode != gm) {
            mode = gm;
            ((ArbowActivity) getContext()).setBannerVisible(mode != GameMode.PLAY);
            if(mode == GameMode.HOME){
            	((ArbowActivity) getContext()).updateSignInControls();
            }else{
            	if(mode == GameMode.END){
            		((ArbowActivity) getContext()).playAdIfReady();
            	}
            	((ArbowActivity) getContext()).hideSignInControls();
            }
        }
    }
	
	enum GameMode {HOME,  PLAY,  END;}
	/**
	 * Null until loadResources calls setGameMode(HOME); because null differs from HOME, that first
	 * call runs the activity callbacks.
	 */
	GameMode mode;
	boolean soundEnabled;
	
	CloudThread cloudThread;
	int cloudX,cloudY;
	
	
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	Paint textPaint = new Paint();
	Paint menuPaint = new Paint();
    
    private Typeface typeface;
	/**
	 * onMeasure can run many times, and this flag limits loadResources to the first pass.
	 */
	boolean firstMeasure = true;

	public ArbowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	    init();
	}

	private void init()  {
	}
	
	public ArbowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	    init();
	}

	public ArbowView(Context context) {
		super(context);
	    init();
    }
	
	/**
	 * Converts a design coordinate to pixels, truncating the result; at scaleX 0.5, design x 1048
	 * becomes 524.
	 */
	int scaleX(int toM){
		return (int) (toM*scaleX);
	}
	int scaleY(int toM){
		return (int) (toM*scaleY);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
		// The measure specs are ignored, so the view always claims the full display size.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;
		this.setMeasuredDimension(screenWidth,screenHeight);
		if(typeface ==null){
		  typeface = Typeface.createFromAsset(getContext().getAssets(), "1.ttf");
		}
		
		// Integer fractions of the screen. With a width of 1136, the left panel spans 142 to 533
		// and the right panel spans 603 to 994; both run from 1/5 to 4/5 of the height.
		leftPanel   =  new RectF(screenWidth/8 , screenHeight/5, screenWidth/2-screenWidth/32, screenHeight*4/5);
		rightPanel   =  new RectF(screenWidth/2+screenWidth/32 , screenHeight/5, screenWidth - screenWidth/8, screenHeight*4/5);
		// Each axis is scaled on its own, so the design layout stretches to the screen's aspect
		// ratio.
		scaleY = screenHeight/682f;
		scaleX = screenWidth/1136f;
		
		// loadResources reads screenWidth, screenHeight and the scale factors, so it must run
		// after they are set.
		if(firstMeasure){
			loadResources();
			firstMeasure=false;
		}
	}
     
	/**
	 * Each bitmap is decoded and then scaled to screen or design size. Play and scores each get a
	 * second, wider rectangle starting at the left edge, while more and rate get the same
	 * rectangle twice.
	 */
	void loadResources() {
		
		bow = new Bow(screenWidth,screenHeight);
		bow.init(getResources());
		
		arrow  = new Arrow(screenWidth,screenHeight);
		arrow.setup(getResources(),getContext());
		
		target = new Target(screenWidth,screenHeight);
		target.init(getResources());
		
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
		backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, screenWidth, screenHeight, true);
		
		cloudBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cloud);
		cloudBitmap = Bitmap.createScaledBitmap(cloudBitmap, screenHeight/3, screenHeight/6, true);
		
		titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.title);
		titleBitmap = Bitmap.createScaledBitmap(titleBitmap, scaleX(623), scaleY(336), true);
		
		menuBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_bg);
		menuBitmap = Bitmap.createScaledBitmap(menuBitmap, scaleX(303), scaleY(324), true);
		
		highscoreBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.highscore);
		highscoreBitmap = Bitmap.createScaledBitmap(highscoreBitmap, scaleX(741), scaleY(574), true);
		
		playButton = new Button();
		
		playButton.init(getResources(), new Rect(scaleX(96),scaleY(402), scaleX(96)+scaleX(116), scaleY(402)+scaleY(60)), new Rect(0,scaleY(380), scaleX(270), scaleY(480)), new int[]{R.drawable.play_normal,R.drawable.play_highlight});
		
		scoresButton = new Button();
		scoresButton.init(getResources(), new Rect(scaleX(84),scaleY(505), scaleX(84)+scaleX(145), scaleY(505)+scaleY(37)), new Rect(scaleX(0),scaleY(485), scaleX(270), scaleY(565)), new int[]{R.drawable.scores_normal,R.drawable.scores_highlight});
		
		moreButton = new Button();
		moreButton.init(getResources(), new Rect(scaleX(1048),scaleY(210), scaleX(1048)+scaleX(89), scaleY(210)+scaleY(118)), new Rect(scaleX(1048),scaleY(210), scaleX(1048)+scaleX(89),scaleY(210)+ scaleY(118)), new int[]{R.drawable.more_default,R.drawable.more_highlight});
		
		rateButton = new Button();
		rateButton.init(getResources(), new Rect(scaleX(1048),scaleY(110), scaleX(1048)+scaleX(89), scaleY(110)+scaleY(118)), new Rect(scaleX(1048),scaleY(110), scaleX(1048)+scaleX(89),scaleY(110)+ scaleY(118)), new int[]{R.drawable.rateus,R.drawable.rateus});
		
		
		// Both sound icons use the 89x118 design box at (1048,15), the same box onTouchEvent tests
		// for the sound toggle.
		soundOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sound_off);
		soundOffBitmap = Bitmap.createScaledBitmap(soundOffBitmap, scaleX(89), scaleY(118), true);
		
		soundOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sound_on);
		soundOnBitmap = Bitmap.createScaledBitmap(soundOnBitmap, scaleX(89), scaleY(118), true);
		
		clickSound = MediaPlayer.create(getContext(), R.raw.tich);
		clickSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
		shootSound = MediaPlayer.create(getContext(), R.raw.arrow_shoot);
		shootSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
		hitSound  = MediaPlayer.create(getContext(), R.raw.target_hit);
		hitSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		// The last steps enter HOME and start the cloud thread, which keeps looping until an
		// exception or interrupt ends it.
		showHighscore = false;	
		setGameMode(GameMode.HOME);
		
		cloudThread = new CloudThread();
		cloudThread.start();   
	}
	
	@Override   
	public synchronized void onDraw(Canvas c) {
			  
		   switch (mode) {
		   
		   case HOME:
			   c.drawBitmap(backgroundBitmap, 0, 0, paint);
			   c.drawBitmap(titleBitmap, 0, 0, paint);
			   c.drawBitmap(menuBitmap, scaleX(10), screenHeight-menuBitmap.getHeight()-scaleY(0), paint);
			  
			   playButton.draw(c);
			   scoresButton.draw(c);
			   moreButton.draw(c);
			   rateButton.draw(c);
			   
			  // Shows five rows from arrow.highScores, with a 0 entry printed as "--". Each row
			  // baseline is h/5+h/16+(i+1)h/10; for h=682, the first row is at 136+42+68=246.
			  if(showHighscore){
			    c.drawBitmap(highscoreBitmap, screenWidth/3, screenHeight/8, paint);
			    
			    textPaint.setARGB(255, 0, 0, 0);
		    	textPaint.setTypeface(typeface);
		    	textPaint.setTextSize(screenHeight/20);
			    	
			    textPaint.setTextSize(screenHeight/20);
			    
			    for(int i =0;i<5;i++){
			    	c.drawText(i+1+".", screenWidth/3+screenWidth/5, screenHeight/5+screenHeight/16+(i+1)*screenHeight/10, textPaint);
			    	if(arrow.highScores[i] == 0){
			    		c.drawText("--", screenWidth/3+screenWidth/3, screenHeight/5+screenHeight/16+(i+1)*screenHeight/10, textPaint);
			    	}else{
			    		c.drawText(""+arrow.highScores[i], screenWidth/3+screenWidth/3, screenHeight/5+screenHeight/16+(i+1)*screenHeight/10, textPaint);
			    	}
			    }
			 } 
			  
			  // When sound is off, the off icon is drawn on top of the on icon.
			  c.drawBitmap(soundOnBitmap, scaleX(1048), scaleY(15), paint);
			  if(!soundEnabled){
				 c.drawBitmap(soundOffBitmap, scaleX(1048), scaleY(15), paint);
			  }
			  break;
		   case PLAY:
			
			  c.drawBitmap(backgroundBitmap, 0, 0,paint);
			  // The moving cloud is drawn only in PLAY mode.
			  c.drawBitmap(cloudBitmap, cloudX, cloudY,paint);
			  
			  bow.draw(c);
			  target.draw(c);
			  arrow.draw(c); 
			  break;
		   case END:
			  c.drawBitmap(backgroundBitmap, 0, 0, paint);
			
			  bow.draw(c);
			  target.draw(c);
			  arrow.draw(c); 
			  
			  // Alpha 150 makes the panels translucent over the frozen game scene.
			  menuPaint.setARGB(150, 10, 10, 10);
			  c.drawRoundRect(leftPanel,10,10, menuPaint);
			  c.drawRoundRect(rightPanel,10,10, menuPaint);
			  menuPaint.setARGB(255, 255, 255, 255);
		      menuPaint.setTextSize(screenHeight/15);
		      String Text[] = {"RETRY","HOME","EXIT"};
		      int textWidth;
		      for(int i= 0;i<Text.length;i++){
		    	  textWidth = (int)menuPaint.measureText(Text[i]);
		    	  // x = w/8+11w/64 centres each label in the left panel, whose width is 11w/32.
		    	  // Baselines are at 2h/5+i*3h/20, which for h=682 gives 272, 374 and 476; the END
		    	  // touch bands must enclose these.
		    	  c.drawText(Text[i], screenWidth/8+screenWidth*11/64-textWidth/2,screenHeight*2/5+screenHeight*i*3/20, menuPaint);
		      }
		      menuPaint.setTextSize(screenHeight/20);
		      textWidth = (int)menuPaint.measureText("HIGHSCORE");
		      // The same centring rule, applied from the right panel's left edge at w/2+w/32.
		      c.drawText("HIGHSCORE", screenWidth/2+screenWidth/32+screenWidth*11/64-textWidth/2,screenHeight/5+screenHeight*3/40,menuPaint);
		      menuPaint.setTextSize(screenHeight/20);
			    
			    for(int i =0;i<5;i++){
			    	c.drawText(i+1+".", screenWidth/2+screenWidth/7, screenHeight/5+screenHeight/16+(i+1)*screenHeight/10, menuPaint);
			    	if(arrow.highScores[i] == 0){
			    		c.drawText("--", screenWidth/2+screenWidth/5, screenHeight/5+screenHeight/16+(i+1)*screenHeight/10, menuPaint);
			    	}else{
			    		c.drawText(""+arrow.highScores[i], screenWidth/2+screenWidth/5, screenHeight/5+screenHeight/16+(i+1)*screenHeight/10, menuPaint);
			    	}
			    }
			  break;
		   }  
		  
	}

	
	/**
	 * Set on ACTION_DOWN. In HOME, a button acts only if both the down and up points hit it, so
	 * sliding off cancels the press. In PLAY, touchDownX is passed to bow.aim as its third
	 * argument.
	 */
	int touchDownX,touchDownY;

	public synchronized boolean onTouchEvent(MotionEvent event) {
		int xMove,yMove,xUp,yUp;
		switch (mode){
		case HOME:
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				touchDownX = (int) event.getX();
				touchDownY = (int) event.getY();
				// On press, the buttons only play the click; their actions wait for ACTION_UP.
				if(playButton.isTouched(touchDownX, touchDownY)){
				   if(soundEnabled){
					clickSound.start();
				   }
				}
				if(scoresButton.isTouched(touchDownX, touchDownY)){
					if(soundEnabled){
						clickSound.start();
					 }
				}
				if(moreButton.isTouched(touchDownX, touchDownY) || rateButton.isTouched(touchDownX, touchDownY)){
					if(soundEnabled){
						clickSound.start();
					 }
				}
				// Hit box matches the sound icon. Turning sound on plays a confirming click, and
				// turning it off is silent because soundEnabled is already false.
				if(scaleX(1048)<=touchDownX && (scaleX(1048)+scaleX(89))>=touchDownX && scaleY(15)<=touchDownY && (scaleY(15)+scaleY(118))>=touchDownY){
					soundEnabled = soundEnabled?false:true;
					if(soundEnabled){
					 clickSound.start();
					}
				}
				postInvalidate();
				return true;
				
			case MotionEvent.ACTION_MOVE:
					xMove = (int) event.getX();
					yMove = (int) event.getY();
					// The results are discarded; these calls remain only for whatever button state
					// isTouched updates, followed by a redraw.
					playButton.isTouched(xMove,yMove);
					scoresButton.isTouched(xMove,yMove);
					moreButton.isTouched(xMove,yMove);
					rateButton.isTouched(xMove,yMove);
					postInvalidate();
				return true;
			case MotionEvent.ACTION_UP:
				xUp = (int) event.getX();
				yUp = (int) event.getY();
				// The else-if chain means at most one button acts on a release.
				if(playButton.isTouched(touchDownX, touchDownY) && playButton.isTouched(xUp, yUp)){
						showHighscore = false;
						setGameMode(GameMode.PLAY);
						// Both the arrow and the static Target state are reset before the new
						// round is drawn.
						arrow.reset();
						Target.reset();	
						playButton.highlighted = false;
						postInvalidate();
				}
				else if(scoresButton.isTouched(touchDownX, touchDownY) && scoresButton.isTouched(xUp, yUp)){
						// Signed-in players see the activity's leaderboards; otherwise the local
						// high-score overlay toggles.
						if(((ArbowActivity) getContext()).isSignedIn()){
							((ArbowActivity) getContext()).showLeaderboards();
						}else{
							showHighscore=showHighscore?false:true;
							scoresButton.highlighted = false;
							postInvalidate();
						}
				}else if(moreButton.isTouched(touchDownX, touchDownY) && moreButton.isTouched(xUp, yUp)){
						((ArbowActivity) getContext()).showMoreApps();
						moreButton.highlighted = false;
				}else if(rateButton.isTouched(touchDownX, touchDownY) && rateButton.isTouched(xUp, yUp)){
						((ArbowActivity) getContext()).rateApp();
						rateButton.highlighted = false;
				}
				postInvalidate();
				return true;
			} 
			break;
		case PLAY:
			// While the arrow is in flight, every touch falls through to return false, so aiming
			// is ignored.
			if(arrow.status == Arrow.ArrowStatus.SHOOTING){
				break;
			}
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				touchDownX = (int) event.getX();
				touchDownY = (int) event.getY();
				// Only touches left of Bow.pivotX aim, and a release right of the pivot fires
				// nothing.
				if(touchDownX<Bow.pivotX){
					bow.aim(touchDownX, touchDownY,touchDownX);	
					arrow.drag(touchDownX,touchDownY);
					
					postInvalidate();
				}	
				return true;
			case MotionEvent.ACTION_MOVE:
				xMove = (int) event.getX();
				yMove = (int) event.getY();
				if(xMove<Bow.pivotX){
					bow.aim(xMove, yMove,touchDownX);
					arrow.drag(xMove,yMove);
					postInvalidate();
				}
				return true;
			case MotionEvent.ACTION_UP:
				xUp = (int) event.getX();
				yUp = (int) event.getY();
				if(xUp<Bow.pivotX){	
					bow.aim(xUp, yUp,touchDownX);
					if(soundEnabled){
						shootSound.start();
					}
				    // The ShootThread constructor calls arrow.shoot() on the UI thread before the
				    // loop starts.
				    shootThread =new  ShootThread();
					shootThread.start();
				}
				postInvalidate();
				return true;
			}
			break;
		case END:
			// Only ACTION_DOWN is handled and false is always returned, so Android sends no
			// further events from that gesture.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDownX = (int) event.getX();
				touchDownY = (int) event.getY();
				// The column runs from 7w/32 to 3w/8. The rows are [3h/10, 9h/20), [9h/20, 3h/5)
				// and [3h/5, 3h/4); for h=682 these are 204-306, 306-409 and 409-511, matching the
				// RETRY, HOME and EXIT baselines.
				if(touchDownX>=screenWidth/8+screenWidth*3/32 && touchDownX <= screenWidth/8+screenWidth/4){
					if(touchDownY>=screenHeight*2/5-screenHeight/10 && touchDownY<screenHeight*2/5+screenHeight/20){
						if(soundEnabled){
							clickSound.start();
						}
						arrow.reset();
						Target.reset();
						setGameMode( GameMode.PLAY);
						postInvalidate();
					}
					else if(touchDownY>=screenHeight*2/5+screenHeight/20 && touchDownY<screenHeight*3/5){
						if(soundEnabled){
							clickSound.start();
						}
						setGameMode( GameMode.HOME);
						postInvalidate();
					}
					else if(touchDownY>=screenHeight*3/5 && touchDownY<screenHeight*3/5+screenHeight*3/20){
						// Unlike the other options, EXIT plays no click and changes the mode only
						// if the dialog is confirmed.
						showExitDialog();
					}
				}
				break;
			}
			break;
		}
		return false;
	}
	
	/**
	 * "Yes" returns to HOME rather than closing the activity, and "No" leaves the END screen as it
	 * is.
	 */
	void showExitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage("Do you want to exit?")
		       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   setGameMode(GameMode.HOME);
		        	   postInvalidate();
		           }
		       })
		       .setNegativeButton("No", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		               // User cancelled the dialog
		           }
		       });
		builder.create();
		builder.show();
	}
	
	class ShootThread extends Thread {
		 
		 ShootThread(){
			 
            arrow.shoot();
			
		}
		 
		 /**
		  * Advances the arrow about every 5 ms and asks the target for the score at the arrow's
		  * tail point until that score is non-zero. The streak checks run on every step, so an
		  * achievement unlock is requested again each step while the streak stays at or above a
		  * threshold.
		  */
		 public void run() {
			 try{
				 int points=0;
				 while(true){
					 arrow.step();
					 points = target.getHitScore(arrow.tailPoint.x, arrow.tailPoint.y);
					 if(points==50){
						 bullseyeStreak++;
						 score = arrow.getArrowsLeft();
					 }else if(points != 0 && points < 50){
						 bullseyeStreak = 0;
					 }
					 if(bullseyeStreak >= 5){
						 ((ArbowActivity) getContext()).unlockAchievement(R.string.achievement_5_bullseye_in_a_row);
					 }
					 if(bullseyeStreak >= 10){
						 ((ArbowActivity) getContext()).unlockAchievement(R.string.achievement_10_bullseye_in_a_row);
					 }
					 // The loop exits before the redraw, so the frame showing the hit comes from
					 // the code after the loop.
					 if(points != 0)break; 
					 postInvalidate();	
					 sleep(5);
					 
				 }
				 // Target.position is static state shared with Target.reset.
				 arrow.onHit(points,Target.position);
                 // On game over the view switches straight to END, with no hit sound and no
                 // ResultThread.
                 if(arrow.gameOver){
                	 setGameMode(GameMode.END);
			    	 postInvalidate();
			    	return ;
			     }
                 // Only a positive score plays the hit sound and starts the ResultThread.
                 if(points>0){
                	 if(soundEnabled){
 					    hitSound.start();
 					}
     				 resultThread = new ResultThread();
     				 resultThread.start();
                 }
               
			 }catch(Exception e){
				 return;
		     }
		 }
	 }
	
	/**
	 * The constructor moves the arrow out of SHOOTING, so PLAY touches are accepted again. run
	 * then redraws about every 10 ms until arrow.gameOver becomes true, and at that point it
	 * switches to END.
	 */
	class ResultThread extends Thread{
		ResultThread(){
			 arrow.status = Arrow.ArrowStatus.END;
		 }
		public void run() {
			try{
			  while(true){
				  postInvalidate();
				  if(arrow.gameOver){
					  setGameMode(GameMode.END);
				      postInvalidate();
				      return ;
			      }
				  sleep(10);
			  }
			}
		   catch(Exception e){
		     return;
		   }
		  }   
	}
	
	
	/**
	 * The constructor places the cloud at (h/4, h/10). run moves it 1 pixel about every 20 ms,
	 * roughly 50 pixels a second.
	 */
	class CloudThread extends Thread{
		CloudThread(){
			cloudX = screenHeight/4;
			cloudY = screenHeight/10;
		}
		
		public void run() {
			try{
			  while(true){
				  cloudX++;
				  // Once the cloud passes the right edge, it restarts at -h/3 (its bitmap width,
				  // so it re-enters fully hidden) at a random height in [0, h/3).
				  if(cloudX>screenWidth){
					  cloudX = -screenHeight/3;
					  Random random = new Random();
					  cloudY = random.nextInt((screenHeight)/3);
				  }
				  postInvalidate();
				  sleep(20);
			  }
			}
		   catch(Exception e){
		     return;
		   }
		  }   
		
		
	}
  	
}
