/*
 * Binds MessageFragment's three @BindView fields to views found by id under the given root view,
 * and clears them again on unbind.
 */
package com.norvovel.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.R;

public class MessageFragment_ViewBinding implements Unbinder {
	private MessageFragment target;

	@UiThread
	public MessageFragment_ViewBinding(MessageFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type, and names the
		// field in the message.
		target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", ListView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
		target.textEmptyMessage = Utils.findRequiredViewAsType(source, R.id.msg_empty_message, "field 'textEmptyMessage'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageFragment target = this.target;
		// A second unbind throws; target is set to null first, so the fields are released only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.list = null;
		target.refresh = null;
		target.textEmptyMessage = null;
	}
}
