package com.prisanex.lakshmi_live_wallpaper;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

/**
 * Live wallpaper service; all drawing happens in its engine.
 */
public class LakshmiLWPServicerock extends WallpaperService {

	public LakshmiLWPServicerock() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	private WallpaperEngine rockEngine;

	@Override
	public Engine onCreateEngine() {
	System.out.println("Service: onCreateEngine");
	// onCreateEngine can run again while an earlier engine is still alive, for example a preview
	// next to the home screen, so this field holds only the latest one.
	rockEngine = new WallpaperEngine();
	return rockEngine;
	}
	@Override
	public void onDestroy() {
	rockEngine = null;
	super.onDestroy();
	}

	/**
	 * Draws the background, the Lakshmi picture and the falling sprites. It also listens for
	 * touches and for settings changes.
	 */
	private class WallpaperEngine extends Engine implements GestureDetector.OnGestureListener, SharedPreferences.OnSharedPreferenceChangeListener {
		
		private static final int Msg = 0;
		//all images
		private Bitmap SkyImages, LakshmiImages;
		//random selection
		private Random rand; 
		//backgroung and coin number and time cahnge
		private int coinnumber, timechange = 30;
		//change 2 diamensions
		private float xattouch, yattouch ;
		//gesture detectore
		private GestureDetector detector;
		//canvas colot
		private Paint CanvasColor;  
		//canvas number
		private int  CanvasHeight , CanvasWidth;
		//coin array
		private ArrayList<DollarROck> coinArray;
			//coin constants
		private static final int SIZE_COIN = 100;
			//coin images declare
		private Bitmap coin_1, coin_2, coin_3;
		private Bitmap Lotus_1, Lotus_2, Lotus_3;

		private Canvas surfacedisplay ;
		private int FrameNumber;
		private String coinstring, lakshmistring, backgroundstring;
		
		//handler for the refresh
    	private Handler handler = new Handler() {
			@Override
			//message passed
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Each Msg draws one frame. DrawImages posts the next Msg after every frame, even
				// one that throws, so the loop runs until the surface or the engine is destroyed.
				case Msg:
					try
					{
						DrawImages();
					}
					catch(NullPointerException npe)
					{
						 DrawImages();
					}
				}
			}
    	};
    	
    	
    	
    private int DeviceWidth, DeviceHeight;

    /**
     * Initial size from the display; onSurfaceChanged overwrites it with the surface size.
     */
    public WallpaperEngine() {

    	DisplayMetrics dm= getResources().getDisplayMetrics();
    	this.DeviceWidth= dm.widthPixels;
    	this.DeviceHeight = dm.heightPixels;
    	
    }
    
    //scaling the images
    public Bitmap ScalingBitmaptofitAllscreens(Resources res, int resId ) {
   
    	final BitmapFactory.Options options = new BitmapFactory.Options();
    	// First pass reads only the picture size, without allocating pixels.
    	options.inJustDecodeBounds = true;
    	BitmapFactory.decodeResource(res, resId, options);

    	int picheight = options.outHeight;
    	int picwidth = options.outWidth;
    	
    	float toscale  = GetScaletofitscreen(options,picwidth,picheight);
    	
    	int newWidth = (int) ( picwidth * toscale);
    	int newHeight = (int) ( picheight * toscale);
    	 
    	final BitmapFactory.Options decodeoptions = new BitmapFactory.Options();
    	decodeoptions.inDither = false;
    	decodeoptions.inPurgeable = true;
    	// Purgeable lets the GC free the pixels when it needs to. Inputshareable for immutable.
    	decodeoptions.inInputShareable = true;
    	
    	//decoding the bitmap
    	final Bitmap roughBitmap = BitmapFactory.decodeResource(res, resId, decodeoptions);
    	Bitmap output = null;
    	// Retries every 500 ms until the scaled copy fits in memory. It never gives up, and an
    	// interrupt does not end the loop either, so the calling thread blocks until it succeeds.
    	while(true){
    	try {
    	output = Bitmap.createScaledBitmap(roughBitmap, newWidth, newHeight, false);   
    	break; //exit loop as soon as creating output is successful.
    	}catch (OutOfMemoryError e) {
	    try {
    	Thread.sleep(500); //wait a 500ms for some free memory
    	} catch (InterruptedException e1) {
			e.printStackTrace();
		}
    	continue; //go back to try creating output	    
    	 } }

    	return output;
    	}
    
    //get diamension of image scaling.
    private float GetScaletofitscreen(final BitmapFactory.Options options,int picwidth, int picheight)
	{
		// Scales the height to the short screen side, then enlarges if needed so the width covers
		// two screens for panning. Example: short side 720, picture 1000x800 gives 720/800 = 0.9.
		// The width of 900 is under 1440, so the scale becomes 1.44 and the output is 1440x1152.
		float toscale = (float)DeviceWidth / picheight;
		Log.i ( "IL", String.valueOf(picwidth) + " " + String.valueOf(picheight) + " " + String.valueOf(toscale));
		if ( (picwidth *toscale) < (DeviceWidth*2) )
		toscale = (float)(DeviceWidth*2) / (picwidth);
		return toscale;
	}

    	////////////////////onCreate///////////////////////////////////////////////
    	@Override
    	public void onCreate(SurfaceHolder surfaceHolder) {
    	super.onCreate(surfaceHolder);
    	System.out.println("Engine: onCreate");
    	    //coin file decode
        	coin_1 = BitmapFactory.decodeResource(getResources(), R.drawable.flower);
        	coin_2 = BitmapFactory.decodeResource(getResources(), R.drawable.flower);
        	coin_3 = BitmapFactory.decodeResource(getResources(), R.drawable.coin);
        	//coin Lotus images
        	Lotus_1 = BitmapFactory.decodeResource(getResources(), R.drawable.lotus_1);
        	Lotus_2 = BitmapFactory.decodeResource(getResources(), R.drawable.lotus_2);
        	Lotus_3 = BitmapFactory.decodeResource(getResources(), R.drawable.lotus_5);
    		//coin array
    		coinArray = new ArrayList<DollarROck>();	
    		//canvas color
    	    CanvasColor = new Paint();
    	    CanvasColor.setAntiAlias(true);
    	    // -1 so the first frame increments to 0 and spawns a sprite at once.
    	    FrameNumber = -1;
    	    //random generator
    	    rand = new Random();
    		//touch gesture detector
    		detector= new GestureDetector(this);
    		//initializes both diamensions
    		xattouch = -1;
    		yattouch = -1;
    		//preference setting
    		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(LakshmiLWPServicerock.this);
    	    pref.registerOnSharedPreferenceChangeListener(this);
    	    //getting the no of dollar rain spped from user settings.
    	    String coinnumberStr = pref.getString("dollar_number", "10");
    		// Throws NumberFormatException if the stored value is not an integer.
    		coinnumber = Integer.parseInt(coinnumberStr);
    		backgroundstring = pref.getString("sky_bg", "0");
    		lakshmistring  = pref.getString("lakshmi", "0");
    		coinstring = pref.getString("Coin_fall", "0");
    		EnableBackground =  pref.getBoolean("showbg", true);
    		EnableLakshmi = pref.getBoolean("EnableLakshmi", true);
    		EnableCoin = pref.getBoolean("EnableCoin", true);
    		//sets touch events enabled
    		setTouchEventsEnabled(true);
    	}
    	
    	boolean EnableBackground, EnableLakshmi, EnableCoin;
    	
    	//on destroy the service
    	@Override
    	public void onDestroy() {
    	System.out.println("Engine: onDestroy");
    	// Stops the frame loop before the listener is removed, so no later frame runs on a dead
    	// engine.
    	handler.removeMessages(Msg);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LakshmiLWPServicerock.this);
    	prefs.unregisterOnSharedPreferenceChangeListener(this);
    	super.onDestroy();
    	}

    	//on surface change
   @Override
   	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// DeviceWidth always takes the shorter side, so the background scale does not change
			// with rotation.
			if (width < height)
			{
				DeviceWidth = width;
			    DeviceHeight = height;
		
			}
			else
			{
				
				DeviceWidth =height;
			    DeviceHeight = width;
			}
			// On a new surface size, as after a rotation, the picture and new sprites take it and
			// the old sprites are dropped; right after onSurfaceCreated the size is the same.
			if (width != CanvasWidth || height != CanvasHeight) {
				CanvasWidth = width;
				CanvasHeight = height;
				LakshmiChange(lakshmistring);
				coinArray.removeAll(coinArray);
			}
	} 
   /**
    * Launcher scroll position, 0 at the first page and 1 at the last; drawskyimages pans by it.
    */
   float mOffset;
    	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    		 super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
    	     mOffset = xOffset;
    	}
   
   //sets the diamension of the canvas
    public void onSurfaceCreated(SurfaceHolder holder) {
    		super.onSurfaceCreated(holder);
    try{

    			// The canvas is locked here only to read the surface size. The size must be set
    			// before LakshmiChange, which scales to it, and before any sprite is created. If
    			// this throws, the loop is never started.
    			surfacedisplay= holder.lockCanvas();
    			
                CanvasHeight = surfacedisplay.getHeight();
                CanvasWidth = surfacedisplay.getWidth();
                //sky pictures loaded
                BackgroundChange(backgroundstring);

                //laksmi selection
                LakshmiChange(lakshmistring);
                
    	    	
    				if (surfacedisplay != null)
    				holder.unlockCanvasAndPost(surfacedisplay);	
    	    				
    	    			// Starts the frame loop.
    	    			handler.sendEmptyMessage(Msg);
    	    	}	
    	    	 catch (Exception e)
    	    	 {
    	    			e.printStackTrace();
    	    	}
    	    
    	    	
    	}

    	//on surface destroy
    	public void onSurfaceDestroyed(SurfaceHolder holder) {
    		// Stops the loop before the surface goes; onSurfaceCreated reloads the background.
    		handler.removeMessages(Msg);
    		if (SkyImages != null) {
    			SkyImages.recycle();
    		    SkyImages = null;
    		}
    		super.onSurfaceDestroyed(holder);
    	}
    	private void DrawImages()
    	{
    		// FrameNumber cycles through 0..499; every 10th frame adds one sprite while the list holds
    		// fewer than SIZE_COIN.
    		FrameNumber++;
    		if ( FrameNumber >=500)
    			FrameNumber = 0;
    		if (EnableCoin && (FrameNumber % 10) == 0) {
    			if (coinArray.size() < SIZE_COIN){
    				Bitmap temp = coin_1;
    				// "0" picks from the coin set, "1" from the lotus set and "2" from both; any
    				// other value keeps coin_1.
    				if (coinstring.equals("0"))
    				{
    					switch ( rand.nextInt(3) + 1)
    					{
	    					case 1:
	    						temp = coin_1;
	    						break;
	    					case 2:
	    						temp = coin_2;
	    						break;   					
	    					case 3:
	    						temp = coin_3;
	    						break;
	    					default:
	        					temp = coin_1;
	        					break;  						
    					}
    				}
    				else if (coinstring.equals("1"))
    				{
    					switch ( rand.nextInt(3) + 1)
    					
    					{
	    					case 1:
	    						temp = Lotus_1;
	    						break;
	    					case 2:
	    						temp = Lotus_2;
	    						break;   					
	    					case 3:
	    						temp = Lotus_3;
	    						break;		
	    					default:
	        					temp = Lotus_3;
	        					break;  	 						
    					}			
    				}
    				else if (coinstring.equals("2"))
    				{
    					temp = coin_2;
    					switch ( rand.nextInt(6) + 1)
    					{
	    					case 1:
	    						temp = coin_1;
	    						break;
	    					case 2:
	    						temp = coin_2;
	    						break;   					
	    					case 3:
	    						temp = coin_3;
	    						break;
	    					case 4:
	    						temp = Lotus_1;
	    						break;
	    					case 5:
	    						temp = Lotus_2;
	    						break;   					
	    					case 6:
	    						temp = Lotus_3;
	    						break;
	    					default:
	        					temp = coin_1;
	        					break;  	 						
    					}			
    				}

    				// The sprite keeps the canvas size that it is created with.
    				DollarROck coinclass = new DollarROck (temp, CanvasHeight, CanvasWidth);
                    coinArray.add(coinclass);
    			}
    		}
    		SurfaceHolder holder = getSurfaceHolder();
    		try

    		{
 				surfacedisplay= holder.lockCanvas();

				drawskyimages(surfacedisplay);
				// Only the first coinnumber sprites move and draw, while the list still grows up
				// to SIZE_COIN. With 10 set, sprites 10..99 stay idle.
				int currentsize = Math.min(coinnumber, coinArray.size() );
				for (int i = 0; i < currentsize; i++) {
					DollarROck coinclass = coinArray.get(i);
					// Sprites with touchstatus set are pushed away from the touch point instead of
					// falling, until touchincrement clears it.
					if (coinclass.istouchstatus())
						coinclass.touchincrement(xattouch, yattouch);
					else
						coinclass.FallingDirections(true);
					coinclass.Drawcoinimages(surfacedisplay, null);
				}
					} 	catch (Exception e) {
		} finally {
				// A failed lock gives null; a canvas that was locked is posted even when drawing threw.
				if (surfacedisplay != null)
					holder.unlockCanvasAndPost(surfacedisplay);	
				// About 30 ms between frames plus drawing time, so with one spawn every 10 frames
				// a new sprite arrives roughly every 300 ms.
				handler.sendEmptyMessageDelayed(Msg, timechange);
		}

    		
    	}
    	private void drawskyimages(Canvas c)
    	{
    		if (EnableBackground) {
    			c.save();
    			// Pans the background by up to one screen width: 720 * 0.5 shifts it 360 px left.
    			// The background is at least twice the short side wide, so it still covers the
    			// screen.
    			c.translate(-(DeviceWidth * mOffset), 0);
    			c.drawBitmap(SkyImages, 0, 0, null);
    			c.restore();
    		}
    		else
    			c.drawColor(Color.BLACK);
    		// The Lakshmi picture is canvas-sized and drawn over the background at the origin.
    		if (EnableLakshmi)
    			c.drawBitmap(LakshmiImages, 0, 0, null);

    	}
    	

    @Override
    public void onTouchEvent(MotionEvent event) {
    	
    		super.onTouchEvent(event);
    		detector.onTouchEvent(event);

    	}

    	@Override
    	public boolean onDown(MotionEvent event) {
    	xattouch = event.getX();
    	yattouch = event.getY();
    	for (DollarROck coinclass : coinArray)
    		coinclass.settouchstatus(true);
    	return true;
    	}

    	@Override
    	public void onShowPress(MotionEvent e) {
   
    	}

    	@Override
    	public boolean onSingleTapUp(MotionEvent e) {
    		return false;
    	}

    	@Override
    	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
    	float distanceY) {
    		return false;
    	}

    	@Override
    	public void onLongPress(MotionEvent e) {
    	}

    	@Override
    	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
    	float velocityY) {
    		return false;
    	} 

    	@Override
    	public void onSharedPreferenceChanged(
    	SharedPreferences sharedPreferences, String key) {
    		//uses change for number of rains
    		if (key.equals("dollar_number"))
    		{
    			String coinnumberStr = sharedPreferences.getString(key, "10");
    			coinnumber = Integer.parseInt(coinnumberStr);
    		}
    		//background change
    		else if (key.equals("sky_bg"))
    		{
    			backgroundstring = sharedPreferences.getString(key, "0");
    			
        		BackgroundChange(backgroundstring);

    		}
    		//lakshmi change
    		else if (key.equals("lakshmi"))
    		{
    			lakshmistring = sharedPreferences.getString(key, "0");
        		LakshmiChange(lakshmistring);
    		}
    		//user rain images change
    		else if (key.equals("Coin_fall"))
    		{
    			coinstring = sharedPreferences.getString(key, "0");
    			// Empties the list so new sprites come only from the chosen set.
    			coinArray.removeAll(coinArray);
    		}
    		else if (key.equals("showbg"))
    		{
    			EnableBackground = sharedPreferences.getBoolean(key, true);
    		}
    		else if (key.equals("EnableLakshmi"))
    		{
    			EnableLakshmi = sharedPreferences.getBoolean(key, true);
    		}
    		else if (key.equals("EnableCoin"))
    		{
    			EnableCoin = sharedPreferences.getBoolean(key, true);
    			// Clears the sprites so none remain frozen on screen while spawning is off.
    			if (!EnableCoin)
    				coinArray.removeAll(coinArray);
    		}
    	}
    	
   
    	private void LakshmiChange(String ind) {
    		// Frees the old picture before decoding the new one, so both are never held at once.
    		// Only "0" to "3" select a picture.
    		if(LakshmiImages != null && !LakshmiImages.isRecycled()){
    			   System.out.println("Bitmap will be recycled!");
    			   LakshmiImages.recycle();
    			   LakshmiImages = null;		
    			 }
    		Bitmap temp = null;
			if (ind.equals("0"))
			{

    	    	temp= BitmapFactory.decodeResource(getResources(),R.drawable.lakshmi_1 );
			}
			else if (ind.equals("1"))
			{

    	    	temp= BitmapFactory.decodeResource(getResources(),R.drawable.lakshmi_2 );
			}
			else if (ind.equals("2"))
			{

    	    	temp= BitmapFactory.decodeResource(getResources(),R.drawable.lakshmi_3 );
			}
			else if (ind.equals("3"))
			{

    	    	temp= BitmapFactory.decodeResource(getResources(),R.drawable.lakshmi_4 );
			}
    		// Needs CanvasWidth and CanvasHeight, which onSurfaceCreated and onSurfaceChanged set.
    		LakshmiImages = Bitmap.createScaledBitmap(temp, CanvasWidth, CanvasHeight, true);
    	}
    	
    	/**
    	 * Frees the old background first. Only "0" to "4" select a picture; any other value leaves
    	 * SkyImages null.
    	 */
    	private void BackgroundChange(String ind) {
    		if( SkyImages != null && !SkyImages.isRecycled()){
    			   System.out.println("Bitmap will be recycled!");
    			   SkyImages.recycle();
    			   SkyImages = null;		
    			 }
    		Bitmap temp = null;
			if (ind.equals("0"))
			{
				 temp = ScalingBitmaptofitAllscreens(getResources(),R.drawable.bg_1);
			}
			else if (ind.equals("1"))
			{
    	    	temp = ScalingBitmaptofitAllscreens(getResources(),R.drawable.bg_2);
			}
			else if (ind.equals("2"))
			{
    	    	temp = ScalingBitmaptofitAllscreens(getResources(),R.drawable.bg_3);
			}
			else if (ind.equals("3"))
			{
    	    	temp = ScalingBitmaptofitAllscreens(getResources(),R.drawable.bg_4);
			}
			else if (ind.equals("4"))
			{
    	    	temp = ScalingBitmaptofitAllscreens(getResources(),R.drawable.bg_5);
			}
			SkyImages = temp;
    	}
	}
}
