/*
 * Draws one animation of a shared ZedAnimation against a caller-supplied clock. The first draw
 * stores its time as the start, and each draw passes the elapsed time to the animation to choose
 * and paint a frame. frameIndex keeps the last result, where -1 means the animation has ended, and
 * isFinish reports it; resetAnim clears the start so the next draw restarts at zero.
 */
package z.playw.j2me.graphics;

import javax.microedition.lcdui.Graphics;

public class PWAnimPlayer {
public ZedAnimation anim;
private long startTime;
public static int NOT_START=-1;
public int frameIndex,currentIndex;
public PWAnimPlayer(ZedAnimation anim){
	this.anim=anim;
	startTime=NOT_START;
	}
public PWAnimPlayer(PWAnimPlayer player){
	this.anim	  = player.anim;
	startTime=NOT_START;
	}

/**
 * An animID of -1 draws nothing, returns -1 and leaves the clock unstarted.
 */
public int drawAnimation(Graphics g,int animID,long time,
		int x , int y ,boolean cyclical){
		//by default no transform
		if (animID!=-1)
		return drawAnimation(g,animID,time,x,y,0,cyclical);	
		
	return -1;
	}
public int drawAnimation(Graphics g,int animID,long time,
						 int x , int y ,int trans,boolean cyclical){
		                 
		if (startTime==NOT_START){
			
		   startTime=time;
		   }
	   
		currentIndex	= anim.GetGolFramePos(animID,time-startTime,cyclical);
		frameIndex		= anim.drawAnimation(g,animID , time-startTime , x , y , trans ,cyclical);
		if (frameIndex==-1 && cyclical){
			//animation loop iterator.so the animation could resume after finish
			resetAnim();
			} 
		return frameIndex;
	}

public void resetAnim(){
startTime=NOT_START;
currentIndex=0;
frameIndex=0;
	}
public boolean isFinish(){
	
	return frameIndex==-1;
	}
}
