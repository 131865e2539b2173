/*
 * Shows a membership-linkage dialog in one of two layouts, chosen by a first-linkage flag kept in
 * the fragment arguments. newInstance stores that flag and a mile count as arguments, while the
 * listener and context are held in plain fields. onCreate reports a screen name and sets the
 * style. onActivityCreated wires the close button, the mile message, the login and sign-up
 * buttons, and the background tap. Every click event uses the POPUP category for a first linkage
 * and MEMBER otherwise, and each onPause stores the current time through Memory.
 */
package com.norvovel.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.caches.Memory;

import java.util.Calendar;
import java.util.Locale;

import jp.quavalor.popinfo.sdk.Popinfo;

public class LinkageDialogFragment extends DialogFragment {

	/**
	 * Receives each URL chosen in the dialog; the dialog itself never opens a page.
	 */
	public interface DismissListener {
		/**
		 * 外部Webページの起動
		 */
		void openWeb(String url);
	}

	/**
	 * ダイアログのレイアウトを選択するEnum型
	 */
	private enum MODE {
		// 会員連携用ダイアログ
		ORDINARY(R.layout.dialog_mile_linkage),
		// 初回連携用ダイアログ
		IS_FIRST(R.layout.dialog_first_linkage);

		private final int layoutResource;

		MODE(@LayoutRes int layoutResource) {
			this.layoutResource = layoutResource;
		}

		int getLayoutResource() {
			return layoutResource;
		}
	}

	private static final String KEY_FIRST_LINKAGE = "first_linkage";
	private static final String KEY_LINKAGE_MILE = "linkage_mile";

	private DismissListener mListener;
	private Context mContext;

	/**
	 * isFirstLinkage picks the layout, the screen name and the event category. A linkageMile of 0
	 * or less hides the mile message.
	 */
	public static LinkageDialogFragment newInstance(
			Context context,
			boolean isFirstLinkage,
			long linkageMile,
			DismissListener listener)
	{
		LinkageDialogFragment dialogFragment = new LinkageDialogFragment();
		Bundle args = new Bundle();
		args.putBoolean(KEY_FIRST_LINKAGE, isFirstLinkage);
		args.putLong(KEY_LINKAGE_MILE, linkageMile);
		dialogFragment.setArguments(args);
		dialogFragment.setListener(listener);
		dialogFragment.setContext(context);

		return dialogFragment;
	}

	private void setListener(DismissListener listener) {
		mListener = listener;
	}

	private void setContext(Context context) {
		mContext = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen name is LINKAGE_POPUP for a first linkage and MEMBER_POPUP otherwise,
		// including when no arguments were set.
		String screenName = "LINKAGE_POPUP";

		if (isFirstLinkage()){
			screenName = "LINKAGE_POPUP";
		} else {
			screenName = "MEMBER_POPUP";
		}

		Gu.sendScreen(getContext(), screenName, 1, Popinfo.getPopinfoId(getContext()));

		// setStyle is called in onCreate because a DialogFragment's style must be set before its
		// dialog is built.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_LinkageDialog);
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{
		@LayoutRes
		int layoutResource;
		// The first-linkage flag selects the layout: true uses the IS_FIRST layout, and false or
		// missing arguments use ORDINARY.
		if (isFirstLinkage()) {
			layoutResource = MODE.IS_FIRST.getLayoutResource();
		} else {
			layoutResource = MODE.ORDINARY.getLayoutResource();
		}
		return inflater.inflate(layoutResource,  null, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Each of these finds views through getDialog(), so they run here, after the dialog and
		// its content view exist.
		initCloseBtn();
		initMilePresentLabel();
		initLinkageBtn();
		initBackground();
	}

	/**
	 * 閉じるボタンの処理
	 */
	private void initCloseBtn() {
		// 閉じるボタンより、Dialogを閉じれるようにする処理
		getDialog().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	/**
	 * マイルプレゼントの処理
	 */
	private void initMilePresentLabel() {
		// マイルが1以上の場合にのみマイルプレゼントのviewを表示する
		long mile = getLinkageMile();
		Dialog dialog = getDialog();
		View milePresent = dialog.findViewById(R.id.mile_present);
		// A mile count of 0 or a negative count hides the whole block. A count of 300 replaces the
		// format placeholder in the string with 300, formatted for the device locale.
		if (mile <= 0) {
			milePresent.setVisibility(View.GONE);
			return;
		}

		// 文言内のフォーマット指定をマイル数に置き換えて表示する
		String messageFormat = getResources().getString(R.string.linkage_mile_present);
		String message = String.format(Locale.getDefault(), messageFormat, mile);
		TextView milePresentText = dialog.findViewById(R.id.mile_present_text);
		milePresentText.setText(message);
	}

	/**
	 * 引数で受け取った連携マイルを返却する。
	 */
	private long getLinkageMile() {
		Bundle args = getArguments();
		// With no arguments the count is 0, which hides the mile message.
		if (args == null) {
			return 0;
		}
		return args.getLong(KEY_LINKAGE_MILE, 0);
	}

	/**
	 * 引数から 初回の連携か会員連携かを取得する
	 */
	private boolean isFirstLinkage() {
		Bundle args = getArguments();
		if (args == null) {
			return false;
		}
		return args.getBoolean(KEY_FIRST_LINKAGE, false);
	}


	/**
	 * 連携ボタンの処理
	 */
	private void initLinkageBtn() {
		Dialog dialog = getDialog();

		// ログインして連携
		View linkageBtn_login = dialog.findViewById(R.id.loginLinkageButton);
		linkageBtn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loginLinkage();
			}
		});

		// 新規登録して連携
		View linkageBtn_new = dialog.findViewById(R.id.newLinkageButton);
		linkageBtn_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				newLinkage();
			}
		});
	}

	/**
	 * ログインして連携を選択する
	 * ログイン用のWebページを開く
	 */
	private void loginLinkage() {
		// ログインボタン押下
		if (isFirstLinkage()) {
			Gu.sendEvent(mContext, "POPUP", "click", "LOGIN_LINKAGE");
			// If no listener was set, no page opens, but the dialog is still dismissed below.
			if (mListener != null) mListener.openWeb(Memory.getGDSLoginUrlFromLinkageDialog(mContext));
		} else {
			Gu.sendEvent(mContext, "MEMBER", "click", "LOGIN_LINKAGE");
			if (mListener != null) mListener.openWeb(Memory.getGDSLoginUrlFromMembership(mContext));
		}
		dismiss();
	}

	/**
	 * 新規登録して連携を選択する
	 * 新規登録用のWebページを開く
	 */
	private void newLinkage() {
		// 新規登録ボタン押下
		if (isFirstLinkage()) {
			Gu.sendEvent(mContext, "POPUP", "click", "NEW_LINKAGE");
			// Unlike the login URLs, the sign-up URLs are fetched without a context.
			if (mListener != null) mListener.openWeb(Memory.getNewEntryUrlFromLinkageDialog());
		} else {
			Gu.sendEvent(mContext, "MEMBER", "click", "NEW_LINKAGE");
			if (mListener != null) mListener.openWeb(Memory.getNewEntryUrlFromMembership());
		}
		dismiss();
	}

	/**
	 * 背景タップの処理
	 */
	private void initBackground() {
		Dialog dialog = getDialog();

		// 背景をクリックしたら連携しないを選択する
		View background = dialog.findViewById(R.id.dialog_background_layout);
		background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				withoutLinkage();
			}
		});

		// ダイアログ本体へのタッチは背景に伝えない
		View baseLayout = dialog.findViewById(R.id.dialog_base_layout);
		// Without this, a tap on the dialog body could fall through to the background's click
		// handler and close the dialog as "without linkage".
		baseLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// タッチを消費する
				return true;
			}
		});
	}

	/**
	 * 「連携しない」を選択して、ダイアログを閉じる
	 */
	private void withoutLinkage() {
		if (isFirstLinkage()) {
			Gu.sendEvent(mContext, "POPUP", "click", "WITHOUT_LINKAGE");
		} else {
			Gu.sendEvent(mContext, "MEMBER", "click", "WITHOUT_LINKAGE");
		}
		// The close button and this background tap both dismiss the dialog, but only this path
		// sends a WITHOUT_LINKAGE event.
		dismiss();
	}

	@Override
	public void onPause() {
		// onPause runs every time the dialog is paused, not only when it is dismissed, so the
		// stored time is refreshed each time that happens.
		super.onPause();

		// 現在時刻を記録する。
		Memory.setAttentionPreviousShowedTime(this.getContext(), Calendar.getInstance().getTimeInMillis());
	}

}
