/*
 * Draws a page-curl image at the left edge, or ending at the screen's middle when the view's tag
 * is "right", optionally backed by a flipped slice of another ImageView's bitmap. setBaseBitmap
 * captures that bitmap and the ImageView's on-screen size and starts an endless grow-and-shrink
 * animation. Every onDraw decodes the curl resource and, once a base bitmap is set, merges it
 * through mergeBitmap. startAnimation starts a handler loop that calls invalidate about every 40
 * ms, and the attach and detach callbacks stop and restart that loop.
 */
package com.norvovel.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;

public class CurlView extends View implements View.OnClickListener  {

	/**
	 * Time the next tick is due, kept one INTERVAL ahead of the message already queued.
	 */
	private long nextTime;
	/**
	 * Set by startAnimation so onAttachedToWindow knows to restart the loop after a detach.
	 */
	private boolean mAnimating = false;
	private static final int WAIT = 0;
	private static final int INVALIDATE = 1;
	private static final int INTERVAL = 40;
	Bitmap curlBitmap;
	Context mContext;
	int mDelayMills;
	Bitmap mBaseBmp = null;
	int baseWidth = 0;
	int baseHeight = 0;


	public CurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	public CurlView(Context context, AttributeSet attrs,Bitmap baseBmp,int delayMills) {
		super(context, attrs);
		mContext = context;
		mDelayMills = delayMills;
		startAnimation(mDelayMills);
	}

	public void startAnimation(int delayMills){
		mDelayMills = delayMills;
		mAnimating = true;
		Message msg = timerHandler.obtainMessage(INVALIDATE);
		nextTime = SystemClock.uptimeMillis();
		timerHandler.sendMessageDelayed(msg,mDelayMills);
	}

	public void setBaseBitmap(ImageView baseImage){
		// The ImageView's drawable must be a BitmapDrawable, else the cast throws; baseWidth and
		// baseHeight are the view's laid-out size, which is zero before layout.
		mBaseBmp = ((BitmapDrawable)baseImage.getDrawable()).getBitmap();
		baseWidth = baseImage.getWidth();
		baseHeight = baseImage.getHeight();
		Logger.d("bitmapを受け取った[Width:" + String.valueOf(mBaseBmp.getWidth()) + "|Height:" + String.valueOf(mBaseBmp.getHeight()) + "]");
		Logger.d("ImageViewを受け取った[Width:" + String.valueOf(baseImage.getWidth()) + "|Height:" + String.valueOf(baseImage.getHeight()) + "]");

		int displayWidth = ImageUtilities.getWidthPixels(mContext);
		// The tag must be set, since getTag() is dereferenced here and in onDraw, and only the
		// exact text "right" selects the right-hand mode.
		Boolean isRight = this.getTag().toString().equals("right");

		if(!isRight){
			//左寄せ
			ScaleAnimation scale = new ScaleAnimation(0,1,0,1);
			scale.setDuration(1500);
			scale.setRepeatCount(Animation.INFINITE);
			scale.setRepeatMode(Animation.REVERSE);
			this.startAnimation(scale);
		}else{
			//右寄せ（3時）
			this.setTranslationX(displayWidth / 2 - this.getWidth());
			PropertyValuesHolder animX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
			PropertyValuesHolder animY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
			// ObjectAnimator scales about the view's centre, so these start offsets put the
			// zero-size point at the top-right corner: centre (w/2, h/2) plus (w/2, -h/2) gives
			// (w, 0), and the curl grows from there.
			PropertyValuesHolder animTranX = PropertyValuesHolder.ofFloat("translationX", this.getWidth()/2 ,0f);
			PropertyValuesHolder animTranY = PropertyValuesHolder.ofFloat("translationY", this.getHeight() * -1 / 2,0f);
			ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this, animX, animTranX,animY, animTranY);

			anim.setDuration(1500);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setRepeatMode(Animation.REVERSE);
			anim.start();
		}
		this.invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		int displayWidth = ImageUtilities.getWidthPixels(mContext);

		Boolean isRight = this.getTag().toString().equals("right");
		int turning = isRight ? R.mipmap.right_turning : R.mipmap.left_turning;
		curlBitmap = BitmapFactory.decodeResource(getResources(), turning);
		if(mBaseBmp != null){
			curlBitmap = mergeBitmap(curlBitmap,isRight);
			Logger.d("画像合成通過");
		}

		if(isRight){
			//右寄せ（3時）
			canvas.drawBitmap(curlBitmap, displayWidth / 2 - curlBitmap.getWidth(), 0, null);
		}else{
			//左寄せ
			canvas.drawBitmap(curlBitmap, 0, 0, null);
		}
	}

	private Bitmap mergeBitmap(Bitmap workBmp,Boolean isRight){

		//リサイズ処理
		Matrix matrix = new Matrix();
		// Scales the source bitmap to the size the ImageView showed it at; e.g. a 1000x500 bitmap
		// in a 500x250 view gives ratios 0.5 and 0.5.
		float rsz_ratio_w = (float)baseWidth / (float)mBaseBmp.getWidth() ;
		float rsz_ratio_h = (float)baseHeight / (float)mBaseBmp.getHeight();
		matrix.postScale(rsz_ratio_w, rsz_ratio_h);

		Bitmap bmpRsz = Bitmap.createBitmap(mBaseBmp, 0, 0, mBaseBmp.getWidth(), mBaseBmp.getHeight(), matrix, true);

		//トリミング処理
		int trimXpoint = isRight ? bmpRsz.getWidth() - workBmp.getWidth() : 0;
		bmpRsz = Bitmap.createBitmap(bmpRsz,trimXpoint,0,workBmp.getWidth(),workBmp.getHeight(),null,true);

		//反転処理
		Matrix matrix1 = new Matrix();
		// Mirrors the piece vertically, then turns it 270 degrees for the right side or 90 for the
		// left about its centre, before the curl image is drawn over it at the origin.
		matrix1.preScale(1.0f, -1.0f);
		if(isRight){
			matrix1.preRotate(270f,bmpRsz.getWidth() / 2 , bmpRsz.getHeight() / 2);
		}else{
			matrix1.preRotate(90f,bmpRsz.getWidth() / 2 , bmpRsz.getHeight() / 2);
		}
		bmpRsz = Bitmap.createBitmap(bmpRsz, 0, 0, bmpRsz.getWidth(), bmpRsz.getHeight(),matrix1, false);

		// キャンバスを作成して、そこに写真レイヤーを置く
		Canvas canvas = new Canvas(bmpRsz);
		canvas.drawBitmap(workBmp, 0, 0, null);

		return bmpRsz;
	}

	private final Handler timerHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Each INVALIDATE tick redraws and queues the next at nextTime, restarting INTERVAL
			// after now if the handler fell behind. E.g. nextTime 1000 handled at 1000 sends at
			// 1000 and sets 1040; handled late at 1100, it sends at 1140 and sets 1180.
			if (msg.what == INVALIDATE) {
				invalidate();
				msg = obtainMessage(INVALIDATE);
				long current = SystemClock.uptimeMillis();

				if (nextTime < current) {
					nextTime = current + INTERVAL;
				}

				sendMessageAtTime(msg, nextTime);
			} else {
				sendMessageAtTime(obtainMessage(WAIT), nextTime);
			}
			nextTime = nextTime + INTERVAL;
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only if startAnimation had run and onDetachedFromWindow has emptied the queue,
		// so a second parallel loop isn't started.
		if (mAnimating && !timerHandler.hasMessages(INVALIDATE) && !timerHandler.hasMessages(WAIT)) {
			nextTime = SystemClock.uptimeMillis();
			timerHandler.sendEmptyMessage(INVALIDATE);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops every queued tick so the handler stops invalidating a view that is off the window.
		timerHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View view) {
		// Works only as a listener for TextViews whose tag holds the URL to open.
		TextView bt = (TextView)view;
		Intent intent = new Intent(mContext,SimpleWebActivity.class);
		intent.putExtra("URL", bt.getTag().toString());
		mContext.startActivity(intent);
	}
}
