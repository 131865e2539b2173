/*
 * Runs a scrolling row of keyword buttons. The constructor creates one TextView per keyword model
 * inside the given RelativeLayout, while this view draws nothing itself and only drives a 50 ms
 * handler loop. Ticks first line the buttons up in one row until each has a measured width, then
 * shift them one pixel left per tick, moving any button that leaves the parent's left edge to just
 * behind its predecessor. If the row doesn't reach past the screen's right edge, the loop drops to
 * idle WAIT ticks and nothing scrolls. Detaching records the pending tick kind, and attaching
 * resumes it.
 */
package com.norvovel.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.models.Rly100xRcv_keywords_01_ok;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;

import java.util.ArrayList;

public class KeywordView extends View implements View.OnClickListener  {

	private long nextTime;
	private static final int WAIT = 0;
	private static final int INVALIDATE = 1;
	private static final int INTERVAL = 50;
	Context mContext;
	int mDelayMills;
	TextView[] mButtons;
	RelativeLayout mParent;
	private Boolean finishOrderButtons = false;
	private int mStoppedTick = -1;
	int displayWidth;


	public KeywordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	public KeywordView(Context context, AttributeSet attrs, RelativeLayout parent, ArrayList<Rly100xRcv_keywords_01_ok> buttons,int delayMills) {
		super(context, attrs);
		mContext = context;
		mButtons = new TextView[buttons.size()];
		mParent = parent;

		for(int i = 0; i < buttons.size(); i++){
			mButtons[i] = new TextView(mContext);
			mButtons[i].setText(buttons.get(i).title);
			// The plain tag carries the link opened on click, and the R.id.analytics tag carries
			// the id passed to Gu.sendEvent.
			mButtons[i].setTag(buttons.get(i).link);
			mButtons[i].setTag(R.id.analytics,buttons.get(i).id);
			mButtons[i].setClickable(true);
			mButtons[i].setOnClickListener(this);
			mButtons[i].setMaxLines(1);
			mButtons[i].setMinLines(1);
			mButtons[i].setPadding(4, 4, 4, 4);
			mButtons[i].setBackground(mContext.getResources().getDrawable(R.drawable.gray_button_selector));
			mButtons[i].setTextSize(12f);

			parent.addView(mButtons[i]);
		}
		mDelayMills = delayMills;
		displayWidth = ImageUtilities.getWidthPixels(mContext);
		startAnimation(mDelayMills);
	}
	public void startAnimation(int delayMills){
		mDelayMills = delayMills;
		Message msg = timerHandler.obtainMessage(INVALIDATE);
		nextTime = SystemClock.uptimeMillis();
		timerHandler.sendMessageDelayed(msg,mDelayMills);
	}

	/**
	 * Places each button 12 px after the previous one's right edge; e.g. button 0 at x 0 and 100
	 * wide puts button 1 at x 112. It runs every tick until all widths are non-zero, since
	 * unmeasured buttons have width 0.
	 */
	private Boolean orderButtons(){
		int flgCount = 0;
		for(int i = 0; i < mButtons.length; i++){
			if(i > 0){
				//初めは詰めて配置する
				mButtons[i].setX(mButtons[i - 1].getX() + mButtons[i - 1].getWidth() + 12);
			}
			if(mButtons[i].getWidth() > 0){
				flgCount ++;
			}
		}
		int[] pos = new int[2];
		if (mButtons.length == 0) {
			return false;
		}
		mButtons[mButtons.length - 1].getLocationOnScreen(pos);
		Logger.d("LastButton's pos:" + String.valueOf(pos[0]));

		// Marks layout as done, so later ticks go to moveButtons instead.
		if(flgCount >= mButtons.length){
			finishOrderButtons = true;
		}

		// True means the last button starts at or beyond the display width, so the row overflows
		// and ticks go on. False, including when there are no buttons, switches the loop to WAIT
		// ticks, which only requeue themselves.
		if(pos[0] < ImageUtilities.getWidthPixels(mContext)){
			return false;
		}else{
			return true;
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		//何もしない
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The tick stopped at detach goes on: placing or moving after the delay, as at the start.
		if (mStoppedTick == INVALIDATE) {
			startAnimation(mDelayMills);
		} else if (mStoppedTick == WAIT) {
			nextTime = SystemClock.uptimeMillis();
			timerHandler.sendEmptyMessage(WAIT);
		}
		mStoppedTick = -1;
	}
	@Override
	protected void onDetachedFromWindow() {
		// Remembers which tick was queued, or -1 if none, before every message is removed.
		mStoppedTick = timerHandler.hasMessages(INVALIDATE) ? INVALIDATE : timerHandler.hasMessages(WAIT) ? WAIT : -1;
		timerHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
	private void moveButtons(){
		int[][] anchorPos = new int[mButtons.length][2];
		int[] parentPos = new int[2];
		int lastButton = mButtons.length-1;

		//位置を取得し移動
		for(int i = 0; i < mButtons.length; i++){
			// One pixel per 50 ms tick, about 20 px per second.
			mButtons[i].setTranslationX(mButtons[i].getTranslationX() -1);
			mButtons[i].getLocationOnScreen(anchorPos[i]);

			mParent.getLocationOnScreen(parentPos);

			//Parent的viewの左辺よりも小さくなったらポジションをリセットする。最後のViewの位置を取得しその右に配置する。
			if(anchorPos[i][0] + mButtons[i].getWidth() < parentPos[0]){
				// Button 0 wraps behind the last button; every other button follows the one before
				// it.
				lastButton = i == 0 ? mButtons.length - 1 : i-1;
				mButtons[lastButton].getLocationOnScreen(anchorPos[lastButton]);
				final int padding = 12;
				Logger.d("setX:" + String.valueOf(anchorPos[lastButton][0] + mButtons[lastButton].getWidth() + padding));
				// setX takes parent coordinates, so the parent's screen x is subtracted; with the
				// parent at screen x 0 and the previous button at 900 and 150 wide, the button
				// goes to x 1062.
				mButtons[i].setX(anchorPos[lastButton][0]+ mButtons[lastButton].getWidth() - parentPos[0] + padding);
			}
		}
	}
	private final Handler timerHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == INVALIDATE) {
				Boolean isContinue = true;
				if(!finishOrderButtons){
					//ボタンを配置します
					isContinue = orderButtons();
				}else{
					//ボタンを移動させるメソッド
					moveButtons();
				}

				invalidate();
				// orderButtons decides whether ticks go on; in the moving phase isContinue stays
				// true, so scrolling doesn't stop by itself.
				msg = obtainMessage(isContinue ? INVALIDATE : WAIT);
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
	public void onClick(View view) {
		TextView bt = (TextView)view;
		Gu.sendEvent(mContext, "TOP", "click", "KEYWORD",4, String.valueOf(bt.getTag(R.id.analytics)));
		Intent intent = new Intent(mContext,SimpleWebActivity.class);
		intent.putExtra("URL", bt.getTag().toString());
		mContext.startActivity(intent);
	}
}
