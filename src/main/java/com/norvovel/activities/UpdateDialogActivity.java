/*
 * Shows one update or maintenance dialog described by the HttpApiForceUpdateV2Resp passed in its
 * intent extra, then acts on the button the user taps. The response picks the dialog kind through
 * a callback, and each kind builds MaintenanceDialogFragment arguments with up to two buttons. A
 * button link equal to the exit URI closes the task, and an empty link or the update-later URI
 * sends a permission-guarded broadcast and closes this screen. Any other link opens through
 * ACTION_VIEW while the dialog stays.
 */
package com.norvovel.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.norvovel.fragments.MaintenanceDialogFragment;
import com.norvovel.update.HttpApiForceUpdateV2Resp;

import java.io.Serializable;
import java.util.List;

public class UpdateDialogActivity extends AppCompatActivity {

  private static final String KEY_UPDATE = "UPDATE";
  /**
   * The two URIs are matched by equals in onDialogButtonClick and are never opened as links.
   */
  private static final Uri APP_EXIT = Uri.parse("gu-japan://app/exit");
  private static final Uri APP_UPDATE_LATER = Uri.parse("gu-japan://app/updateLater");

  /**
   * Callers use this to build the launch intent. The object must be an HttpApiForceUpdateV2Resp,
   * or showUpdateDialog treats it as no dialog.
   */
  public static Intent newArgs(Context context, Serializable object) {
    final Intent intent = new Intent(context, UpdateDialogActivity.class);
    intent.putExtra(KEY_UPDATE, object);
    return intent;
  }

  private static HttpApiForceUpdateV2Resp acquireResp(Intent intent) {
    if (intent == null) return null;

    Object args = intent.getSerializableExtra(KEY_UPDATE);
    // A missing extra or one of another type both return null, which the caller handles as update
    // later.
    if (!(args instanceof HttpApiForceUpdateV2Resp)) return null;

    return (HttpApiForceUpdateV2Resp) args;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // After recreation a dialog fragment may be restored under the same tag. It is removed before
    // a new one is shown, so only one dialog appears.
    final Fragment restored = getSupportFragmentManager()
        .findFragmentByTag(UpdateDialogActivity.class.getSimpleName());
    if (restored != null) {
      getSupportFragmentManager().beginTransaction().remove(restored).commit();
    }
    showUpdateDialog();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  private void showUpdateDialog() {
    final HttpApiForceUpdateV2Resp resp = acquireResp(getIntent());
    if (resp == null) {
      // With no response there is nothing to show, so the screen sends the update-later broadcast
      // and finishes right away.
      onDialogButtonClick(null);
      return;
    }

    // The response calls back with at most one dialog kind; onOtherwise ends the screen the same
    // way as a missing response.
    resp.showDialog(this, new HttpApiForceUpdateV2Resp.Callback() {
      @Override
      public void onForceUpdateDialog(HttpApiForceUpdateV2Resp.Force args) {
        createForceUpdateDialog(args);
      }

      @Override
      public void onOptionalUpdateDialog(HttpApiForceUpdateV2Resp.Optional args) {
        createOptionalUpdateDialog(args);
      }

      @Override
      public void onMaintenanceModeDialog(HttpApiForceUpdateV2Resp.Maintenance args) {
        createMaintenanceModeDialog(args);
      }

      @Override
      public void onOtherwise() {
        onDialogButtonClick(null);
      }
    });
  }

  private void createForceUpdateDialog(HttpApiForceUpdateV2Resp.Force args) {
    MaintenanceDialogFragment
        .newInstance(buildArgs(args, MaintenanceDialogFragment.DIALOG_TYPE_FORCE),
            new MaintenanceDialogFragment.Listener() {
              @Override
              public void onButtonClick(String url) {
                // An empty URL from the dialog becomes null, which onDialogButtonClick treats like
                // the update-later URI.
                final Uri uri = !TextUtils.isEmpty(url) ? Uri.parse(url) : null;
                onDialogButtonClick(uri);
              }
            }).show(getSupportFragmentManager(), UpdateDialogActivity.class
        .getSimpleName());
  }

  private void createOptionalUpdateDialog(HttpApiForceUpdateV2Resp.Optional args) {
    MaintenanceDialogFragment
        .newInstance(buildArgs(args, MaintenanceDialogFragment.DIALOG_TYPE_OPTIONAL),
            new MaintenanceDialogFragment.Listener() {
              @Override
              public void onButtonClick(String url) {
                final Uri uri = !TextUtils.isEmpty(url) ? Uri.parse(url) : null;
                onDialogButtonClick(uri);
              }
            }).show(getSupportFragmentManager(), UpdateDialogActivity.class
        .getSimpleName());
  }

  private void createMaintenanceModeDialog(HttpApiForceUpdateV2Resp.Maintenance args) {
    MaintenanceDialogFragment
        .newInstance(buildArgs(args, MaintenanceDialogFragment.DIALOG_TYPE_MAINTENANCE),
            new MaintenanceDialogFragment.Listener() {
              @Override
              public void onButtonClick(String url) {
                final Uri uri = !TextUtils.isEmpty(url) ? Uri.parse(url) : null;
                onDialogButtonClick(uri);
              }
            }).show(getSupportFragmentManager(), UpdateDialogActivity.class
        .getSimpleName());
  }

  /**
   * Force is passed for all three dialog kinds, so Optional and Maintenance must be assignable to
   * it; type is one of the DIALOG_TYPE_ values of MaintenanceDialogFragment.
   */
  private Bundle buildArgs(HttpApiForceUpdateV2Resp.Force args, int type) {
    final MaintenanceDialogFragment.BundleBuilder builder =
        new MaintenanceDialogFragment.BundleBuilder(type, args.getTitle(), args.getMessage());
    builder.setBarcodeDisplay(args.isBarcodeDisplay());

    final List<HttpApiForceUpdateV2Resp.Button> buttonList = args.getButtons();

    // Only the first two buttons in the list are used, and any further ones are ignored. A null or
    // empty list leaves the dialog with no configured buttons.
    if (buttonList != null && buttonList.size() > 0) {
      final HttpApiForceUpdateV2Resp.Button button = buttonList.get(0);
      builder.setButton1(button.getTitle(), button.getLink().toString())
          .setButtonTextColor1(button.getTextColor())
          .setButtonBackgroundColor1(button.getBackgroundColor())
          .setButtonBorderColor1(button.getBorderColor());
    }

    if (buttonList != null && buttonList.size() > 1) {
      final HttpApiForceUpdateV2Resp.Button button = buttonList.get(1);
      builder.setButton2(button.getTitle(), button.getLink().toString())
          .setButtonTextColor2(button.getTextColor())
          .setButtonBackgroundColor2(button.getBackgroundColor())
          .setButtonBorderColor2(button.getBorderColor());
    }

    return builder.build();
  }

  private void onDialogButtonClick(Uri linkUrl) {
    // The broadcast is sent with a permission, so only receivers holding that permission get it.
    // The screen then finishes without closing the rest of the app.
    if (linkUrl == null || APP_UPDATE_LATER.equals(linkUrl)) {
      sendBroadcast(new Intent("com.norvovel.UPDATE_LATER"),
          "com.norvovel.permission.BROADCAST_SIGNATURE");
      finish();
      return;
    }

    if (APP_EXIT.equals(linkUrl)) {
      // finishAffinity closes this activity and the activities below it in the task that share its
      // affinity.
      finishAffinity();
      return;
    }

    // Other links open in an outside app. This activity is not finished, so the dialog is still
    // shown on return.
    final Intent intent = new Intent(Intent.ACTION_VIEW, linkUrl);
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // No app can open this link; the dialog stays open.
    }
  }
}
