/*
 * Shows a screen-wide dialog of tag chips built from Share.getPFTags(), with chips preselected
 * from the favorite ids in Memory. Toggling chips or pressing clear enables the select button,
 * which saves the selected ids and reports pfTagSelected. Pressing select before that shows a
 * toast that closes itself after three seconds. The close and cancel buttons report pfTagCancel;
 * the back key reports pfTagSelected without saving. The listener, context, views and handler are
 * static fields, set in newInstance and onCreateDialog and shared by all the handlers.
 */
package com.norvovel.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.models.Is427Rcv_tags_00_ok;
import com.norvovel.models.Is427Rcv_tags_02_ok;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;

import jp.quavalor.popinfo.sdk.Popinfo;

public class PFTagDialogFragment extends DialogFragment {
    /**
     * Static, so it outlives the instance; each exit path nulls it through removeDialogListener
     * after notifying it.
     */
    private static DialogListener listener;
    private static Context context;
    private static int imageId;
    /**
     * Static views are reached from the helper methods and reassigned each time onCreateDialog
     * runs.
     */
    static ChipCloud chip;
    static TextView textClear;
    static TextView textSelect;
    /**
     * Runs the delayed toast dismissal; removeCallbacksAndMessages(null) cancels any pending one.
     */
    static Handler toastHandler;
    DialogFragment mToast;
    private static RelativeLayout parent;

    /**
     * The listener is kept only in a static field, not in the arguments Bundle, so onCreateDialog
     * uses whatever the latest newInstance call stored; a dialog the system restores in a new
     * process has none, and its buttons then just close it.
     */
    public static PFTagDialogFragment newInstance(Context _context, int _imageId, DialogListener _listener) {
        PFTagDialogFragment dialog = new PFTagDialogFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        listener = _listener;
        context = _context;
        imageId = _imageId;
        toastHandler = new Handler();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setDialogListener(listener);
        // Replaced by the hosting activity so color and resource lookups use a live context.
        context = getActivity();
        // Needed when the dialog is restored without newInstance having run in this process.
        if (toastHandler == null) toastHandler = new Handler();
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_PfTagDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps do not cancel it, so only the buttons and the key listener close
        // the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_pftag);
        ImageView button = (ImageView) dialog.findViewById(R.id.btn_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.pfTagCancel();
                removeDialogListener();
                dialog.dismiss();
            }
        });
        chip = (ChipCloud) dialog.findViewById(R.id.chip);
        chip.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int index) {
                Logger.d("chipSelected:" + String.valueOf(index));
                Logger.d("chipSelected:" + String.valueOf(chip.getChildAt(index).isSelected()));
                // Both callbacks flip the chip by its R.id.isSelected tag rather than trusting
                // ChipCloud's own state. Example: tag false gives handleChildChip(view, true),
                // which sets the selected background, selected true and tag true.
                handleChildChip(chip.getChildAt(index), !(Boolean) chip.getChildAt(index).getTag(R.id.isSelected));
                handleSelect(isChipSelected());
                handleClear(isChipSelected());
            }

            @Override
            public void chipDeselected(int index) {
                Logger.d("chipDeselected:" + String.valueOf(index));
                Logger.d("chipDeselected:" + String.valueOf(chip.getChildAt(index).isSelected()));
                handleChildChip(chip.getChildAt(index), !(Boolean) chip.getChildAt(index).getTag(R.id.isSelected));
                handleSelect(isChipSelected());
                handleClear(isChipSelected());
            }
        });
        // Runs before handleClear below, so the clear button reflects the preselected favorites.
        setDatas(chip);
        parent = (RelativeLayout) dialog.findViewById(R.id.relative_parent);
        // Stretches the content to the screen's pixel width.
        int width = ImageUtilities.getWidthPixels(context);
        parent.getLayoutParams().width = width;
        textClear = (TextView) dialog.findViewById(R.id.text_clear);
        textClear.setClickable(true);
        textClear.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
        textClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllFavorites();
            }
        });
        handleClear(isChipSelected());

        TextView cancelButton = (TextView) dialog.findViewById(R.id.button_pffilter_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.pfTagCancel();
                removeDialogListener();
                dialog.dismiss();
            }
        });
        textSelect = (TextView) dialog.findViewById(R.id.button_pffilter_select);
        textSelect.setTextColor(ContextCompat.getColor(context, R.color.white));
        textSelect.setBackgroundColor(ContextCompat.getColor(context, R.color.button_gray));
        textSelect.setTag(false);
        textSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag stays false until handleSelect runs after a chip change or a clear.
                if ((Boolean) view.getTag()) {
                    saveFavoriteTags();
                    if (listener != null) listener.pfTagSelected();
                    removeDialogListener();
                    dialog.dismiss();
                } else {
                    // An existing toast is reused while it is still added. Its close callback
                    // cancels the pending auto-dismiss.
                    if (mToast == null || !mToast.isAdded()) mToast = ToastDialogFragment.newInstance(context, context.getResources().getString(R.string.please_select), new ToastDialogFragment.DialogListener() {
                        @Override
                        public void close() {
                            if (toastHandler != null) {
                                toastHandler.removeCallbacksAndMessages(null);
                            }
                        }
                    });
                    // Shows and schedules the dismissal only when no toast is on screen, so
                    // repeated presses do not stack toasts.
                    if (!mToast.isAdded()) {
                        mToast.show(getFragmentManager(), PFFeedFragment.class.getSimpleName());
                        closeToast();
                    }
                }
            }
        });

        onKeyBack(dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.TOP;
        Gu.sendScreen(context, "NEWS_CATEGORY", 1, Popinfo.getPopinfoId(context));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a configuration change the statics are kept so the listener survives; otherwise
        // they are nulled so the activity and views are not held.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            listener = null;
            context = null;
            chip = null;
            textClear = null;
            textSelect = null;
            parent = null;
        }
    }

    /**
     * Dismisses the toast 3000 ms later. If mToast is null by then, all pending callbacks are
     * cancelled instead.
     */
    private void closeToast() {
        toastHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    toastHandler.removeCallbacksAndMessages(null);
                    return;
                }
                if (mToast.isAdded()) {
                    mToast.dismiss();
                }
            }
        }, 3000L);
    }

    /**
     * On release of the back key, pfTagSelected is reported and the dialog closes without saving
     * chips. Returning false leaves the event unconsumed.
     */
    private void onKeyBack(final Dialog dialog){
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (listener != null) listener.pfTagSelected();
                            removeDialogListener();
                            dialog.dismiss();
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Clear is clickable with primary text only while some chip is selected; otherwise it shows
     * hint gray and ignores taps.
     */
    private void handleClear(Boolean status) {
        textClear.setClickable(status);
        textClear.setTextColor(ContextCompat.getColor(context, status ? R.color.primary_text : R.color.text_hint_gray));
    }

    /**
     * Whatever the argument, this marks the select button as accepting presses and gives it the
     * selector background.
     */
    private void handleSelect(Boolean select) {
        textSelect.setTextColor(ContextCompat.getColor(context, R.color.white));
        textSelect.setTag(true);
        textSelect.setBackground(context.getResources().getDrawable(R.drawable.white_button_pftag_select_selector));
    }

    /**
     * True as soon as any chip is selected; false for no chips.
     */
    private Boolean isChipSelected() {
        for (int i = 0; i < chip.getChildCount(); i++) {
            if (chip.getChildAt(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects the cached tags, their result and tag array, and the favorite id list all to be
     * non-null. Each chip keeps its tag id as the default view tag and its name under
     * R.id.chipName.
     */
    private void setDatas(ChipCloud chip) {
        Is427Rcv_tags_00_ok tags = Share.getPFTags();
        ArrayList<String> favoriteIds = Memory.getFavoritePFTagIds(context);
        for (Is427Rcv_tags_02_ok tag : tags.result.tags) {
            chip.addChip(tag.name);
            View view = chip.getChildAt(chip.getChildCount() - 1);
            view.setTag(tag.id);
            view.setTag(R.id.chipName, tag.name);
            handleChildChip(view, favoriteIds.indexOf(tag.id) > -1);
        }
    }

    /**
     * Keeps the background, the view's selected state and the R.id.isSelected tag in step; the
     * chip callbacks read only the tag.
     */
    private void handleChildChip(View child, Boolean status) {
        if (status) {
            child.setBackground(context.getResources().getDrawable(R.drawable.chip_selected));
            child.setSelected(true);
        } else {
            child.setBackground(context.getResources().getDrawable(R.drawable.chip));
            child.setSelected(false);
        }
        child.setTag(R.id.isSelected, status);
    }

    /**
     * Joins the selected ids with tabs and splits them again. Example: chips "12" and "34"
     * selected give "12\t34" and then the list ["12", "34"]. No selection stores an empty list. An
     * analytics event with the chip name is sent for each selected chip.
     */
    private void saveFavoriteTags() {
        String tagIds = "";
        if (chip == null)
            return;
        for (int i = 0; i < chip.getChildCount(); i++) {
            View child = chip.getChildAt(i);
            if (child.isSelected()) {
                if (tagIds.length() > 0) {
                    tagIds += "\t" + chip.getChildAt(i).getTag().toString();
                } else {
                    tagIds = chip.getChildAt(i).getTag().toString();
                }
                Gu.sendEvent(context, "NEWS", "category_select", chip.getChildAt(i).getTag(R.id.chipName).toString());
            }
        }
        Memory.setFavoritePFTagId(context, tagIds.isEmpty() ? new ArrayList<String>() : Arrays.asList(tagIds.split("\t")));
    }

    /**
     * Afterward, the select button is enabled and the clear button disabled, since no chip remains
     * selected.
     */
    public void clearAllFavorites() {
        Logger.d("clearAllFavorites");
        if (chip != null)
            for (int i = 0; i < chip.getChildCount(); i++) {
                handleChildChip(chip.getChildAt(i), false);
            }
        handleSelect(isChipSelected());
        handleClear(isChipSelected());
    }

    public void setDialogListener(DialogListener _listener) {
        Logger.d("listnerセット");
        listener = _listener;
    }

    /**
     * Later button or back presses then find no listener to notify.
     */
    public void removeDialogListener() {
        if (listener != null) {
            listener = null;
        }
    }

    public interface DialogListener extends EventListener {
        void pfTagSelected();
        void pfTagCancel();
    }
}
