/*
 * Models one falling sprite for a live wallpaper. The constructor scales the given bitmap to half
 * size, picks a random speed, sideways drift and start column, and places the sprite just above
 * the canvas. Each FallingDirections call moves it one step and wraps it back to its start column
 * once it leaves the canvas. While touchstatus is set, the caller uses touchincrement instead,
 * which pushes the sprite away from a touch point in shrinking steps and clears the flag when the
 * step runs out.
 */
package com.prisanex.lakshmi_live_wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class DollarROck {

		private Bitmap bitmap;
        private int curentwidth;
        private int curentheight;
        private float currentx;
        private float backupx;
        private float currenty;
        private int maxheight;
        /**
         * increasey is the vertical step per frame, drawn from [1, 4); xmoving is the sideways
         * step per frame, drawn from [-1.5, 1.5) in the constructor.
         */
        private float increasey,xmoving; 
        private boolean touchstatus;
        /**
         * Current push distance while touched; it starts at 8 and shrinks by a factor of 0.9 after
         * each touchincrement call.
         */
        private float touchmovingincrement;
        
        //constructor class
        public DollarROck(Bitmap bitmap, int canvasHeight, int canvasWidth) {
        
        	//random number generator
        	Random rand = new Random();
        	//normal speed for all //hint:no higher numbers
        	this.increasey = 1.0f + rand.nextFloat() * (4.0f -1.0f);
        	//height increase random
        	float scaleRate = rand.nextFloat() * (0.5f);
        	//scale is atleast 50 %
        	if (scaleRate <=0.5f)
        		scaleRate = 0.5f;
        	//scaling the image
        	this.curentwidth = (int) (bitmap.getWidth() * scaleRate);
        	this.curentheight = (int) (bitmap.getHeight() * scaleRate);
        	//this will take care of 0 height
        	if (curentwidth == 0 || curentheight == 0)
        	{
        		// Reached when a scaled side truncates to 0; both sides then fall back to a
        		// quarter of the source size.
        		this.curentwidth = bitmap.getWidth() / 4; 
        		this.curentheight = bitmap.getHeight() / 4;
        	}
        	// image scaling
            this.bitmap = Bitmap.createScaledBitmap(bitmap, curentwidth, curentheight, true);
            // where to fall between which pixels
            this.backupx = rand.nextFloat() * canvasWidth;
            // backupx is the spawn column; every wrap in FallingDirections puts currentx back to
            // it, which undoes the accumulated drift.
            this.currentx = backupx;
            // Starting one sprite height above the top lets the sprite slide in. With a 40-pixel
            // sprite on an 800-pixel canvas it starts at -40, and maxheight is 840, the y at which
            // it has fully left the bottom.
            this.currenty = -this.bitmap.getHeight();
            this.maxheight = (this.bitmap.getHeight() + canvasHeight);
            //touch effect of the images
            this.touchmovingincrement = 8.0f ;
            this.touchstatus = false;
            //random directon of the coins
            this.xmoving = rand.nextFloat ()* 3.0f;
            // Values in [1.5, 3) are moved to [-1.5, 0), so the drift can go either way; for
            // example, 2.1 becomes -0.9.
            if (xmoving >=1.5)
            	xmoving -= 3.0f ;
        	
            
        }
        
        //get cox.
        public float getcurrentX() {
        	return currentx;
        }
        
        public void setcurrentX (float currentx) {
        	this.currentx = currentx ;
        }

        //getcoy
        public float getcurrentY() {
        	return currenty ;
        }
        //setcurrentY
        public void setcurrentY (float currenty) {
        	this.currenty =  currenty;
        }
        
        public boolean istouchstatus() {
        	return touchstatus;
        }
        public void settouchstatus(boolean status) {
        	this.touchstatus = status ;
        }
        public Bitmap getpresentBitmap() {
        	return bitmap;
        }
        //set image to draw
        public void setpresentBitmap(Bitmap btmp) {
        	this.bitmap = btmp;
        }

        //draw the coins in the canvas
        public void Drawcoinimages(Canvas canvas, Paint paint) {
        	canvas.drawBitmap(bitmap, currentx, currenty, null);
        }

        //falling directions of the coin
        public void FallingDirections(boolean downwards) {
        	
        	// Downward motion wraps from maxheight back to just above the top, and upward motion
        	// wraps the other way; both reset x to the spawn column.
        	if(downwards) {
        		 this.currenty += increasey;
        		 currentx += xmoving;
        		 //wrap around to the top
        		 if (currenty >= maxheight)
 	            {
 	                this.currenty =  -bitmap.getHeight();
 	                currentx = backupx;
 	            }
        	}
        	else
        	{
  	            currenty -= increasey;
  	            currentx  += xmoving;
  	            if (currenty <= -bitmap.getHeight())
  	            {
  	                currenty = maxheight;
  	                currentx = backupx;
  	            }
        	}
        	 
        }
        
        //touch effect of the images
        public void touchincrement(float xattouch, float yattouch ) {
        	// On each axis the sprite moves away from the touch by comparing its centre with the
        	// touch point; a centre equal to the touch point moves left or up.
        	float xcenter =  currentx + (this.bitmap.getWidth() / 2.0f);
        	float ycenter =  currenty+ (this.bitmap.getHeight() / 2.0f);
        	if (xcenter <= xattouch) {
        		currentx = currentx - touchmovingincrement;
        		if (ycenter <= yattouch){
            		currenty = currenty - touchmovingincrement;
            		touchmovingincrement =(float) (touchmovingincrement * 0.9);
            	}
        		else {
        			currenty = currenty+ touchmovingincrement;
        			touchmovingincrement =(float) (touchmovingincrement * 0.9);
        		}
        	}
        	else {
        		currentx = currentx + touchmovingincrement ;
        		if (ycenter <= yattouch){
            		currenty = currenty - touchmovingincrement;
            		touchmovingincrement =(float) (touchmovingincrement * 0.9);
            	}
        		else {
        			currenty = currenty+ touchmovingincrement;
        			touchmovingincrement =(float) (touchmovingincrement * 0.9);
        		}
        	}
        	// The step runs 8, 7.2, 6.48 and so on. After 20 calls it is about 0.97, so the sprite
        	// has moved about 70 pixels on each axis before the step resets to 8 and falling
        	// resumes.
        	if (touchmovingincrement < 1)
        	{
        		touchmovingincrement = 8.0f ;
        		touchstatus = false;
        	}
        	
        }

}
