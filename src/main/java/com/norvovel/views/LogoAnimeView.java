/*
 * Plays a frame-by-frame logo animation. startAnimation takes the frame ids from Memory and works
 * out how many of them to show, then a handler loop invalidates the view so each onDraw draws the
 * next frame centred. After the last chosen frame is drawn, the next tick stores a resized copy of
 * it with Share.setLogoForeground, calls the listener's finished once and clears the listener,
 * which ends the loop. cancelAnimation clears the listener without calling it, which also stops
 * the loop at its next tick.
 */
package com.norvovel.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;

import java.util.EventListener;

public class LogoAnimeView extends View {
    private float mRatio; //画像の縮尺
    private AnimeFinishedListener listener;
    private Context mContext;
    static final int FPS = 33;
    int[] charaArry;
    private Boolean isCB;

    private long nextTime;
    private static final int WAIT = 0;
    private static final int INVALIDATE = 1;
    private float mIntervalL = 30.0f;
	private int mIndex = -1;
    private int percent = 0;
    private Boolean isFinishAnimation = false;

    Paint mPaint;

    public LogoAnimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation(Context context, int percent, Boolean isCB,AnimeFinishedListener listener) {
        this.mContext = context;
        this.mRatio = Memory.getRatioImageGLogo();
        this.isCB = isCB;
        this.listener = listener;

        setDrawingCacheEnabled(false);

        //キャラクターの出現順序を決めます
        this.charaArry = Memory.getGlogoIDs(context,this.isCB);
        // Integer division rounds down; e.g. 30 ids at 50 percent give 15 frames, and at 33
        // percent give 9.
        this.percent = Memory.getLogoIdsCount() * percent /100 ;

        if(percent == 100)this.percent = Memory.getLogoIdsCount();

        this.isFinishAnimation = false;
		this.mIndex = - 1;

        mPaint = new Paint();
        mPaint.setAlpha(255);

        Message msg = this.timerHandler.obtainMessage(INVALIDATE);
        this.nextTime = SystemClock.uptimeMillis();
        this.timerHandler.sendMessageDelayed(msg, 0);
    }

    public void cancelAnimation(){
    	if(listener != null) listener = null;
    }

	public Boolean isKickedAnimation(){
		// True only once a frame index has been taken and while the listener is still set.
		if(this.mIndex == -1 || this.listener == null){
			return false;
		}else{
			return true;
		}
	}

    @Override
    protected void onDraw(Canvas paramCanvas) {
        try{

            // Every onDraw call, not only those caused by ticks, advances one frame.
            int imageId = getNextId();
            Bitmap bitmap =  Memory.getLogoBmp(mContext,imageId,isCB);
            if(bitmap == null){
				bitmap = ImageUtilities.resizeDrawableFromHeight(imageId, mContext,mRatio);
            }

            if(this!= null){
				// Centred horizontally on the display width and vertically within this view's
				// height.
				paramCanvas.drawBitmap(bitmap, (ImageUtilities.getWidthPixels(mContext) - bitmap.getWidth()) / 2, (this.getHeight() - bitmap.getHeight()) / 2, this.mPaint);
				bitmap.recycle();
			}

        }catch(Exception e){
            e.printStackTrace();
            Logger.d(e.getMessage());
        }
    }

    private int getNextId(){
        this.mIndex = mIndex + 1;

        // Clamps to the last chosen frame and flags the end; with a frame count of 0 the index
        // becomes -1, and the array read throws, which onDraw's catch logs.
        if(this.mIndex > percent-1){
            //100パーセント超えることもある。。
            Logger.d(String.valueOf(percent));
            this.mIndex = percent -1;
            this.isFinishAnimation = true;
        }
        return this.charaArry[this.mIndex];
    }
    private final Handler timerHandler = new Handler(){
        public void handleMessage(Message smg){
			// Once the listener is null, after finishing or cancelAnimation, nothing is requeued
			// and the loop ends.
			if(listener != null){
				if(isFinishAnimation && listener != null){
					Logger.d("finisshed!!");
					if(mIndex > -1){
						Share.setLogoForeground(ImageUtilities.resizeDrawableFromHeight(charaArry[mIndex], mContext,mRatio));
						if(Share.getLogoForeground() != null)Logger.d("ロゴ画像取得！！");
					}
					listener.finished();
					listener = null;
				}
				Message msg = null;
				if (smg.what == INVALIDATE && !isFinishAnimation){
					msg  = obtainMessage(INVALIDATE);
					invalidate();
				}else{
					msg  = obtainMessage(WAIT);
				}
				long current = SystemClock.uptimeMillis();

				// nextTime moves only when it has fallen behind, to 30 ms after now; e.g. a tick
				// handled at 2000 with nextTime 1990 queues the next one for 2030.
				if(nextTime < current){
					nextTime = (int)mIntervalL + current;
				}

				sendMessageAtTime(msg,nextTime);
			}
        }
    };
    public interface AnimeFinishedListener extends EventListener {
        public void finished();
    }
}
