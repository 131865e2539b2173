/*
 * Builds a settings screen whose layout and rows are looked up by resource name at runtime, so any
 * row missing from the app's layout is skipped rather than failing. Feature flags and platform
 * checks decide which rows get click listeners and which are hidden. The layoutCounts map is
 * shared state: each bound row adds one to its section's count, and updateVisibility later hides
 * sections still at zero. refreshCheckStates then copies the stored PopinfoSettingUtils values
 * into the checkboxes. The push and location toggles save asynchronously and refresh the screen
 * only on success, then call the overridable onPreferenceChanged hook.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.quavalor.popinfo.sdk.PopinfoSettingUtils;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;
import jp.quavalor.popinfo.sdk.common.CommonUtils;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.common.FeatureFlags;
import jp.quavalor.popinfo.sdk.manager.ChannelHelper;
import jp.quavalor.popinfo.sdk.manager.ManagerUtils;
import jp.quavalor.popinfo.sdk.manager.MessageLimitConfig;

/**
 * プレファレンスの基底設定画面
 */
public class PopinfoBaseSettings extends PopinfoActivity {

	// セットアップ時の集計用マップ
	private HashMap<String, Integer> layoutCounts = new HashMap<>();

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout id comes from a name lookup, and setupViews must run after setContentView
		// because findViewByName searches the content view set here.
		int layoutId = ConfigReader.getIdentifier(
				this,
				"popinfo_settings",
				"layout"
		);
		setContentView(layoutId);
		setupViews();
	}

	/**
	 * @param name リソース名
	 * @param <T> Viewクラス
	 * @return IDが見つかったViewクラスのインスタンス
	 */
	private <T extends View> T findViewByName(String name) {
		// An id of 0 is treated as no such resource, so callers get null and each helper skips
		// that row.
		int id = ConfigReader.getIdentifier(
				this,
				name,
				"id"
		);
		if (id == 0) {
			return null;
		}
		// The cast is unchecked, so the type T at the call site decides the view type the caller
		// expects.
		return (T)findViewById(id);
	}

	/**
	 * Viewの初期設定
	 */
	private void setupViews() {

		// 各部品のView制御
		layoutCounts.clear();
		// Counts start at zero for exactly these four sections; bindClickListener only increments
		// keys already in the map, so any other parent name is ignored.
		layoutCounts.put("popinfo_enabled_layout", 0);
		layoutCounts.put("popinfo_receive_layout", 0);
		layoutCounts.put("popinfo_location_layout", 0);
		layoutCounts.put("popinfo_segment_settings_layout", 0);

		// Every binding must run before updateVisibility below, since that step reads the final
		// counts.
		setupNotificationSettings();
		setupLocationSettings();

		// セグメント設定
		if (FeatureFlags.isEnabled(this, "POPINFO_SHOW_SEGMENT_SETTINGS")) {
			// A bound segment row adds one to popinfo_segment_settings_layout, which keeps that
			// section visible.
			bindClickListener("popinfo_segment_settings_text_layout", "popinfo_segment_settings_layout", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PopinfoUiUtils.showSegmentSettings(PopinfoBaseSettings.this);
				}

			});
		} else {
			// Hiding only the text row leaves the section count untouched; the token row below can
			// still keep the section shown.
			hideLayout("popinfo_segment_settings_text_layout");
		}

		// 端末トークンの表示
		bindClickListener("popinfo_about_token_layout", "popinfo_segment_settings_layout", new View.OnClickListener() {

			// The token row also counts toward popinfo_segment_settings_layout, so with the
			// segment flag off the section stays visible as long as this row exists.
			@Override
			public void onClick(View v) {
				CommonUtils.showDialog(PopinfoBaseSettings.this, 12);
			}

		});

		// イベントトラッキング設定
		if(FeatureFlags.isEnabled(this, "POPINFO_SHOW_EVENT_TRACKING_SETTINGS")){
			// A null parent means this row is not counted; the event tracking section is shown or
			// hidden only by the flag, through popinfo_etc_layout.
			bindClickListener("popinfo_event_tracking_enabled_layout", null, new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The toggle reads the stored value rather than the checkbox, writes its
					// inverse, and then mirrors it into the checkbox, so the box follows storage
					// even if the two differed.
					final boolean current = MessageLimitConfig.isEventTrackingEnabled(PopinfoBaseSettings.this);
					MessageLimitConfig.setEventTrackingEnabled(PopinfoBaseSettings.this, !current);
					setCheckBoxChecked("popinfo_event_tracking_enabled_check", !current);

				}
			});
		}
		else {
			hideLayout("popinfo_etc_layout");
		}

		// 項目が0件のレイアウトを非表示にする
		updateVisibility();

		// Runs after visibility is settled, so hidden rows also get their checked and enabled
		// states.
		refreshCheckStates();
	}

	// 全ての子コンポーネントの有効状態を一括で設定する
	private void setChildrenEnabled(ViewGroup group, boolean enabled) {
		// A null group, for example a row absent from the layout, is a no-op.
		if (group == null) {
			return;
		}
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// Nested groups are walked recursively and only leaf views are enabled or disabled
			// here; setViewEnabled handles the top-level view itself.
			if (child instanceof ViewGroup) {
				setChildrenEnabled((ViewGroup)child, enabled);
			} else {
				child.setEnabled(enabled);
			}
		}
	}

	/**
	 * ViewにClickListenerをバインドする
	 * @param viewName Viewのレイアウト名
	 * @param parentName 親Viewのレイアウト名
	 * @param listener （必要な場合）OnClickLister
	 */
	private void bindClickListener(String viewName, String parentName, OnClickListener listener) {
		// A row absent from the layout gets no listener and adds nothing to the count, so a
		// section whose rows are all absent ends up hidden.
		View view = findViewByName(viewName);
		if (view == null)  {
			return;
		}
		view.setOnClickListener(listener);
		// Example: two bound rows under popinfo_receive_layout take its count from 0 to 2.
		if (parentName != null && layoutCounts.containsKey(parentName)) {
			int counter = layoutCounts.get(parentName);
			layoutCounts.put(parentName, ++counter);
		}
	}

	private void removeListEntry(String value, List<CharSequence> entries, List<CharSequence> values) {
		// Removal is by position in values, so entries and values must list items in the same
		// order. Example: values [gps, network, wifi] with entries [A, B, C], removing "network"
		// drops index 1 from both. A value not present leaves both lists unchanged.
		int index = values.indexOf(value);
		if (index >= 0) {
			entries.remove(index);
			values.remove(index);
		}
	}

	private void setCheckBoxChecked(String layoutName, boolean checked) {
		CheckBox box = findViewByName(layoutName);
		if (box != null) {
			box.setChecked(checked);
		}
	}

	/**
	 * Unboxing each count is safe only after setupViews has put all four keys. A zero receive
	 * count also hides the device notification and heads-up rows, and a zero segment count also
	 * hides the token row.
	 */
	private void updateVisibility() {
		int count;
		count = layoutCounts.get("popinfo_enabled_layout");
		if (count == 0) {
			hideLayout("popinfo_enabled_layout");
		}
		count = layoutCounts.get("popinfo_receive_layout");
		if (count == 0) {
			hideLayout("popinfo_receive_layout");
			hideLayout("popinfo_device_notificaiton_layout");
			hideLayout("popinfo_headsup_persistence_enabled_layout");
		}
		count = layoutCounts.get("popinfo_location_layout");
		if (count == 0) {
			hideLayout("popinfo_location_layout");
		}
		count = layoutCounts.get("popinfo_segment_settings_layout");
		if (count == 0) {
			hideLayout("popinfo_segment_settings_layout");
			hideLayout("popinfo_about_token_layout");
		}
	}

	/**
	 * The view must be a LinearLayout; GONE also removes it from layout space, not just from
	 * sight.
	 */
	private void hideLayout(String layoutName) {
		LinearLayout layout = findViewByName(layoutName);
		if (layout != null) {
			layout.setVisibility(ViewGroup.GONE);
		}
	}

	private void setViewEnabled(String name, boolean enabled) {
		View view = findViewByName(name);
		if (view == null) {
			return;
		}
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			setChildrenEnabled((ViewGroup)view, enabled);
		}
	}

	private void setupNotificationSettings() {
		// When push settings are off nothing is bound, so the enabled and receive counts stay 0
		// and both sections are hidden.
		if (!FeatureFlags.isPushSettingsEnabled(this)) {
			return;
		}

		// 通知設定
		bindClickListener("popinfo_enabled_check_layout", "popinfo_enabled_layout", new OnClickListener() {

			@Override
			public void onClick(View v) {
				final boolean current = PopinfoSettingUtils.isPushEnabled(PopinfoBaseSettings.this);
				onClickPushEnable(PopinfoBaseSettings.this, !current);
			}

		});

		// プッシュ受信通知の設定
		if (FeatureFlags.isPopupSettingEnabled(this)) {
			bindClickListener("popinfo_popup_enabled_layout", "popinfo_receive_layout", new OnClickListener() {

				@Override
				public void onClick(View v) {
					final boolean current = PopinfoSettingUtils.isPopupEnabled(PopinfoBaseSettings.this);
					PopinfoSettingUtils.setPopupEnabled(PopinfoBaseSettings.this, !current);
					setCheckBoxChecked("popinfo_popup_enabled_check", !current);
				}

			});

		} else {
			hideLayout("popinfo_popup_enabled_layout");
		}

		// ロック画面通知設定
		if (FeatureFlags.isLockScreenSettingEnabled(this)) {
			bindClickListener("popinfo_show_on_lockscreen_enabled_layout", "popinfo_receive_layout", new OnClickListener() {

				@Override
				public void onClick(View v) {
					final boolean current = PopinfoSettingUtils.isShowOnLockScreenEnabled(PopinfoBaseSettings.this);
					PopinfoSettingUtils.setShowOnLockScreenEnabled(PopinfoBaseSettings.this, !current);
					setCheckBoxChecked("popinfo_show_on_lockscreen_enabled_check", !current);
				}

			});

		} else {
			hideLayout("popinfo_show_on_lockscreen_enabled_layout");
		}

		// サウンド設定
		if (ConfigReader.isNotificationChannelSupported()) {
			hideLayout("popinfo_sound_enabled_layout");
		} else {
			bindClickListener("popinfo_sound_enabled_layout", "popinfo_receive_layout", new OnClickListener() {

				@Override
				public void onClick(View v) {
					final boolean current = PopinfoSettingUtils.isSoundEnabled(PopinfoBaseSettings.this);
					PopinfoSettingUtils.setSoundEnabled(PopinfoBaseSettings.this, !current);
					setCheckBoxChecked("popinfo_sound_enabled_check", !current);
				}

			});
		}

		// バイブレーション設定
		if (ConfigReader.isNotificationChannelSupported()) {
			hideLayout("popinfo_vibration_enabled_layout");
		} else {
			bindClickListener("popinfo_vibration_enabled_layout", "popinfo_receive_layout", new OnClickListener() {

				@Override
				public void onClick(View v) {
					final boolean current = PopinfoSettingUtils.isVibrationEnabled(PopinfoBaseSettings.this);
					PopinfoSettingUtils.setVibrationEnabled(PopinfoBaseSettings.this, !current);
					setCheckBoxChecked("popinfo_vibration_enabled_check", !current);
				}

			});
		}

		// デバイス通知設定
		if (ConfigReader.isNotificationChannelSupported()) {
			bindClickListener("popinfo_device_notificaiton_text_layout", "popinfo_receive_layout", new OnClickListener() {

				@Override
				public void onClick(View v) {
					PopinfoUiUtils.showChannelNotificationSettings(PopinfoBaseSettings.this);
				}

			});
		} else {
			hideLayout("popinfo_device_notificaiton_layout");
		}

		// Heads Up 常時表示設定
		int importance = NotificationManager.IMPORTANCE_NONE;
		if (ConfigReader.isNotificationChannelSupported()) {
			NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel channel = manager.getNotificationChannel(ChannelHelper.getChannelId(this));
			if (channel != null) {
				importance = channel.getImportance();
			}
		}
		// All three conditions must hold. Example: a channel at IMPORTANCE_DEFAULT (3) is below
		// IMPORTANCE_HIGH (4), so the row is hidden.
		if (ConfigReader.isHeadsUpPersistenceSupported()
			&& !ManagerUtils.isHeadsUpRestricted(this)
				&& importance >= NotificationManager.IMPORTANCE_HIGH) {
			bindClickListener("popinfo_headsup_persistence_enabled_layout", "popinfo_receive_layout", new OnClickListener() {

				@Override
				public void onClick(View v) {
					final boolean current = PopinfoSettingUtils.isHeadsUpPersistenceEnabled(PopinfoBaseSettings.this);
					PopinfoSettingUtils.setHeadsUpPersistenceEnabled(PopinfoBaseSettings.this, !current);
					setCheckBoxChecked("popinfo_headsup_persistence_enabled_check", !current);
				}

			});
		} else {
			hideLayout("popinfo_headsup_persistence_enabled_layout");
		}
	}

	private void setupLocationSettings() {
		// With location settings off nothing is bound, the location count stays 0, and the section
		// is hidden.
		if(!FeatureFlags.isLocationSettingsEnabled(this)) return;

		bindClickListener("popinfo_location_check_layout", "popinfo_location_layout", new OnClickListener(){

			@Override
			public void onClick(View v) {
				final boolean current = PopinfoSettingUtils.isLocationEnabled(PopinfoBaseSettings.this);
				onClickLocationEnable(PopinfoBaseSettings.this, !current);
				
			}
			
		});

		bindClickListener("popinfo_location_mode_layout", "popinfo_location_layout", new OnClickListener(){

			@Override
			public void onClick(View v) {
				// 取得目標選択
				showLocationModeDialog();
				
			}
			
		});
		
	}

	// 取得目標ダイアログ表示
	private void showLocationModeDialog() {

		// The values array holds the stored source codes and the entries array holds the display
		// names; each index in one matches the same index in the other.
		Resources res = getResources();
		int values = ConfigReader.getIdentifier(
			this,
			"popinfo_location_source_values",
			"array"
		);
		CharSequence[] items = res.getTextArray(values);
		int entries = ConfigReader.getIdentifier(
			this,
			"popinfo_location_source_entries",
			"array"
		);
		CharSequence[] entrieNames = res.getTextArray(entries);

		// 有効な取得方法を調べる
		List<CharSequence> enableNames = new ArrayList<>(Arrays.asList(entrieNames));
		// Both arrays are copied into ArrayLists because the lists from Arrays.asList are
		// fixed-size and removeListEntry needs to remove items.
		List<CharSequence> enableItems = new ArrayList<>(Arrays.asList(items));

		// GPS・network有効フラグで取り除く
		if(!FeatureFlags.isGpsSourceEnabled(this)) {
			// Turning off the GPS flag removes both the network and the gps sources.
			removeListEntry("network", enableNames, enableItems);
			removeListEntry("gps", enableNames, enableItems);
		}

		// Wi-Fi取得有効フラグで取り除く
		if(!FeatureFlags.isWifiSourceEnabled(this)) {
			removeListEntry("wifi", enableNames, enableItems);
		}

		// 近接取得有効フラグで取り除く
		if(!FeatureFlags.isBluetoothSourceEnabled(this)) {
			removeListEntry("bluetooth", enableNames, enableItems);
		}

		// 取得方法ダイアログの項目名
		final int size = enableNames.size();

		PLog.d("<showLocationModeDialog> entries" + enableNames.toString());
		
		//　取得方法一覧（value）
		PLog.d("<showLocationModeDialog> entryValues" + enableItems.toString());

		// チェックを付ける取得方法の項目位置一覧
		final List<Integer> selectedItemPosition = new ArrayList<Integer>();
		
		// The stored mode is either "all" or codes wrapped in pipes, such as "|gps|wifi|".
		String locationMode = PopinfoSettingUtils.getLocationMode(this);
		// 選択にチェックを付ける
		boolean[] checkedItems = new boolean[enableItems.size()];
		// Example: mode "|gps|wifi|" with items [gps, network, wifi] gives checked [true, false,
		// true] and positions [0, 2]. The pipes around val stop one code from matching part of
		// another. With "all", every remaining item is checked.
		for (int i = 0; i < enableItems.size(); i++) {
			String val = enableItems.get(i).toString();
			// 取得選択がすべての場合
			if(locationMode.equals("all")) {
				checkedItems[i] = true;
				//　コントロールに基づくアイテム位置の格納
				selectedItemPosition.add(i);
				continue;
			}
			// 部分的な選択の場合
			// パイプ区切りが選択リストに存在しているか
			if(locationMode.contains("|" + val + "|")) {
				checkedItems[i] = true;
				selectedItemPosition.add(i);
			}
		}
		
		// 開発用ログ
		PLog.d("<showLocationModeDialog> locationMode:" + locationMode);
		PLog.d("<showLocationModeDialog> SelectedItems:" + selectedItemPosition.toString());

		Context context = this;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		int title = ConfigReader.getIdentifier(
			this,
			"popinfo_location_mode_title",
			"string"
		);
		builder.setTitle(title);

		builder.setMultiChoiceItems(enableNames.toArray(new CharSequence[size]),
		            checkedItems,
                    							new DialogInterface.OnMultiChoiceClickListener() {
		            @Override
		            public void onClick(
		                        DialogInterface dialog,
		                        int which,
		                        boolean isChecked) {
		                // The list tracks checkbox changes while the dialog is open. It is removed
		                // by value through Integer.valueOf so that remove(int) is not called by
		                // index.
		                if (isChecked) {
		                    selectedItemPosition.add(which);
		                } else if (selectedItemPosition.contains(which)) {
		                	selectedItemPosition.remove(Integer.valueOf(which));

		                }
		            }
		        });

		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                //　新しい取得方法の作成

		                List<String> selectedItem = new ArrayList<String>();

		                // 全ての選択項目の処理
		                boolean allTrue = false;
		                // If at least as many positions are selected as there are available items,
		                // the mode becomes "all". With filtered sources, "all" therefore means
		                // every source currently offered.
		                int allItemSize = selectedItemPosition.size();
		                int entryItems = enableItems.size();
		                if(allItemSize >= entryItems) {
		                	//　全ての選択項目の場合
		                	allTrue = true;

		                } else {
		                    // Example: positions [0, 2] over [gps, network, wifi] give
		                    // "|gps|wifi|". An empty selection with items available gives "||".
		                    for (int i = 0; i < selectedItemPosition.size(); i++) {
		                        int currentInt = selectedItemPosition.get(i).intValue();
		                        selectedItem.add(enableItems.get(currentInt).toString());
		                    }
		                }

		                String newValue;
		                if(allTrue) {
		                	// 全ての選択項目が選択されたか
		                	newValue = "all";
		                } else {
		                    newValue =
		                    	new StringBuilder()
		                    		.append("|")
		                    		.append(TextUtils.join("|", selectedItem))
		                    		.append("|").toString();
		                }

		                PLog.d("<showLocationModeDialog> newValue :" + newValue);

		                // APIサーバの設定内容を更新
		                PopinfoSettingUtils.setLocationSource(
		                    PopinfoBaseSettings.this,
		                    newValue,
		                    new PopinfoAsyncCallback<Boolean>() {
		                        // The result is not used and the screen is not refreshed here; the
		                        // next dialog reads the mode again from PopinfoSettingUtils.
		                        @Override
		                        public void onResponse(Boolean result) {
		                        	// APIサーバ設定の終了
		                        }
		                    }
		                );
		            }
		        });

		// Cancel saves nothing, and the selection list belongs to this dialog alone, so the
		// pending picks are dropped.
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                // NOP
		            }
		        });

		builder.show();
	}

	/**
	 * 設定画面用Viewのステータスを更新する
	 */
	private void refreshCheckStates() {

		// The push refresh comes first because it also enables or disables the receive rows whose
		// checkboxes are set next.
		refreshPushStates();

		setCheckBoxChecked("popinfo_show_on_lockscreen_enabled_check", PopinfoSettingUtils.isShowOnLockScreenEnabled(this));
		setCheckBoxChecked("popinfo_popup_enabled_check", PopinfoSettingUtils.isPopupEnabled(this));
		setCheckBoxChecked("popinfo_sound_enabled_check", PopinfoSettingUtils.isSoundEnabled(this));
		setCheckBoxChecked("popinfo_vibration_enabled_check", PopinfoSettingUtils.isVibrationEnabled(this));
		setCheckBoxChecked("popinfo_headsup_persistence_enabled_check", PopinfoSettingUtils.isHeadsUpPersistenceEnabled(this));

		refreshLocationStates();

		setCheckBoxChecked("popinfo_event_tracking_enabled_check", MessageLimitConfig.isEventTrackingEnabled(this));
	}

	private void refreshPushStates() {

		final boolean enabled = PopinfoSettingUtils.isPushEnabled(this);
		setCheckBoxChecked("popinfo_enabled_check", enabled);
		
		// When push is disabled, these rows and all their children are disabled, which also stops
		// their click listeners from firing.
		setViewEnabled("popinfo_show_on_lockscreen_enabled_layout", enabled);
		setViewEnabled("popinfo_popup_enabled_layout", enabled);
		setViewEnabled("popinfo_sound_enabled_layout", enabled);
		setViewEnabled("popinfo_vibration_enabled_layout", enabled);
		setViewEnabled("popinfo_headsup_persistence_enabled_layout", enabled);

	}

	private void refreshLocationStates() {
		boolean enabled = PopinfoSettingUtils.isLocationEnabled(this);
		setCheckBoxChecked("popinfo_location_enabled_check", enabled);
		// The location mode row can be used only while location is enabled.
		setViewEnabled("popinfo_location_mode_layout", enabled);
	}

	/**
	 * 位置情報：チェックボックス選択
	 * @param context Context
	 * @param enable enabled flag
	 */
	protected void onClickLocationEnable(Context context, final boolean enable) {
		// Saving is asynchronous. On a false result the method returns without refreshing, so the
		// checkbox keeps its old state. On success, the location states are refreshed and the hook
		// reports the new value.
		PopinfoSettingUtils.setLocationEnabled(context, enable, new PopinfoAsyncCallback<Boolean>() {

			@Override
			public void onResponse(Boolean result) {
				if (!result) {
					return;
				}
				refreshLocationStates();
				onPreferenceChanged("location_enabled", enable);
			}

		});
	}

	/**
	 * 通知許可：チェックボックス選択
	 * @param context Context
	 * @param enable enabled flag
	 */
	protected void onClickPushEnable(Context context, final boolean enable) {
		// Same flow as the location toggle: on success, refreshPushStates updates the checkbox and
		// the receive rows, then the hook is called with "push_enabled".
		PopinfoSettingUtils.setPushEnabled(context, enable, new PopinfoAsyncCallback<Boolean>() {

			@Override
			public void onResponse(Boolean result) {
				if (!result) {
					return;
				}
				refreshPushStates();
				onPreferenceChanged("push_enabled", enable);
			}

		});
	}

	/**
	 * PopinfoSettingUtilsによって設定が変更された際のコールバック
	 * @param key 設定の種類
	 * @param value 設定値
	 */
	protected void onPreferenceChanged(String key, boolean value) {
		// do nothing
	}

	/**
	 * 入力エラーの時に呼ばれるメソッド
	 * @deprecated
	 */
	@Deprecated
	protected void onInputErrorMethod(){

	}

}
