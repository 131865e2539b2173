/*
 * Builds a fixed six-row membership menu and shows it as a vertical list. initData fills mDataSets
 * with label and action pairs, and settingsOnActivityCreated later hands that same list to the
 * adapter, so the list must already exist when initRecyclerView runs. Tapping a row runs that
 * entry's listener. Five of the six actions log a click event first. The actions then open a web
 * page inside MainActivity, the system location settings, a configured settings activity, or the
 * leave screen.
 */
package com.norvovel.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.LeaveWebActivity;
import com.norvovel.activities.MainActivity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import jp.quavalor.popinfo.sdk.common.ConfigReader;

public class MembershipMenuFragment extends BaseFragment {
    /**
     * Rows in display order, built by updateDataSets and shared by reference with the adapter.
     */
    private List<DataSet> mDataSets;

    /**
     * Creates a new LinearLayoutManager on each call, which lays rows out vertically by default.
     */
    private static RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Builds the entries here so that they are ready before the list view is set up in
        // settingsOnActivityCreated.
        updateDataSets();
    }

    @Override
    protected void settingsOnActivityCreated() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = mView.findViewById(R.id.list);
        // The row count never changes after creation, so the RecyclerView does not need to resize
        // itself when its adapter contents change.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = getLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds this exact list instance rather than a copy, so it renders whatever
        // updateDataSets put there.
        recyclerView.setAdapter(new Adapter(getContext(), getDataSets()));
    }

    /**
     * The order of the add calls is the top-to-bottom row order. Labels are resolved through
     * getString at this point, which needs the fragment to be attached.
     */
    private void updateDataSets() {
        mDataSets = new LinkedList<>();
        mDataSets.add(DataSet.from(getString(R.string.membership_menu_search_store), new OnItemSelectedListener() {
            @Override
            public void onItemSelected() {
                goSearchStore();
            }
        }));
        mDataSets.add(DataSet.from(getString(R.string.membership_menu_location_settings), new OnItemSelectedListener() {
            @Override
            public void onItemSelected() {
                goLocationSettings();
            }
        }));
        mDataSets.add(DataSet.from(getString(R.string.membership_menu_push_settings), new OnItemSelectedListener() {
            @Override
            public void onItemSelected() {
                goPushSettings();
            }
        }));
        mDataSets.add(DataSet.from(getString(R.string.membership_menu_contact_us), new OnItemSelectedListener() {
            @Override
            public void onItemSelected() {
                goContactUs();
            }
        }));
        mDataSets.add(DataSet.from(getString(R.string.membership_menu_terms_of_service), new OnItemSelectedListener() {
            @Override
            public void onItemSelected() {
                goTermsOfService();
            }
        }));
        mDataSets.add(DataSet.from(getString(R.string.membership_menu_resign), new OnItemSelectedListener() {
            @Override
            public void onItemSelected() {
                goResign();
            }
        }));
    }

    private List<DataSet> getDataSets() {
        return mDataSets;
    }

    private void goSearchStore() {
        // Logs the click, then asks the host to show a fixed tracking URL in its web view
        // fragment. The cast assumes the host activity is MainActivity.
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_SHOP");
        ((MainActivity) mActivity).changeWebViewFragment("https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=108462&agr=8731363&ad=14385173");
    }

    private void goLocationSettings() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_LOCATION");
        // Opens the system location source settings screen. Any result comes back to this fragment
        // with request code 0.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 0);
    }

    private void goPushSettings() {
        Intent intent = new Intent();
        // The popinfo SDK resolves the name of its settings activity from the app's configuration
        intent.setClassName(mActivity, ConfigReader.getConfigValue(mActivity, "popinfo_class_settings"));
        // Started from the activity rather than the fragment, so the result is delivered to the
        // activity's onActivityResult with request code 109.
        mActivity.startActivityForResult(intent, 109);
    }

    private void goContactUs() {
        // Same web view path as goSearchStore, but the URL is built by getContactUsUrl.
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_CONTACT_US");
        ((MainActivity) mActivity).changeWebViewFragment(getContactUsUrl());
    }

    /**
     * Appends three query parameters in order to the FAQ base address, giving the base followed by
     * ?utm_medium=shop_mobile_app&utm_source=member&utm_content=contact_us. None of these values
     * contains characters that appendQueryParameter would need to encode.
     */
    private String getContactUsUrl() {
        Uri.Builder builder = Uri.parse("https://faq.shop.example/").buildUpon();
        builder.appendQueryParameter("utm_medium", "shop_mobile_app");
        builder.appendQueryParameter("utm_source", "member");
        builder.appendQueryParameter("utm_content", "contact_us");
        Uri uri = builder.build();
        return uri.toString();
    }

    private void goTermsOfService() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_TERMS");
        ((MainActivity) mActivity).changeWebViewFragment("https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=108462&agr=8731363&ad=14385169");
    }

    private void goResign() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_LEAVE");
        Intent intent = new Intent(mActivity, LeaveWebActivity.class);
        // Request code 2006 identifies the leave flow; the footer fragment takes its result and
        // opens the completion screen.
        android.support.v4.app.Fragment footer = getFragmentManager().findFragmentById(R.id.membership_footer);
        (footer != null ? footer : this).startActivityForResult(intent, 2006);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_membership_menu;
    }

    private interface OnItemSelectedListener {
        void onItemSelected();
    }

    /**
     * Renders one row per DataSet and wires each row's click to that entry's listener. The context
     * is held through a WeakReference, so getContext may return null once the referent is gone.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private WeakReference<Context> mContext;
        private List<DataSet> mDataSets;

        private Adapter(Context context, List<DataSet> dataSets) {
            mContext = new WeakReference<>(context);
            mDataSets = dataSets;
        }

        private Context getContext() {
            return mContext != null ? mContext.get() : null;
        }

        private LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(getContext());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View v = getLayoutInflater().inflate(R.layout.item_membership_menu, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A null list or an out-of-range position leaves the holder as it was.
            if (null == mDataSets || position >= mDataSets.size()) {
                return;
            }

            final DataSet dataSet = mDataSets.get(position);

            holder.mItemText.setText(dataSet.label);

            // A fresh listener is created on every bind and captures this position's final
            // dataSet, so a recycled holder always triggers the action of the row it currently
            // shows.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataSet.listener.onItemSelected();
                }
            });

            // Hides the divider under the last row only. Other rows show it again, since a recycled
            // holder may have shown the last row before.
            if (mDataSets.size() - 1 == position) {
                holder.mDivider.setVisibility(View.GONE);
            } else {
                holder.mDivider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Returns six once updateDataSets has run.
            return mDataSets.size();
        }
    }

    /**
     * Looks up the text and divider views once per inflated row, so binding does not repeat the
     * findViewById calls.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        private TextView mItemText;
        private View mDivider;

        private ViewHolder(View v) {
            super(v);
            mView = v;
            mItemText = v.findViewById(R.id.item_text);
            mDivider = v.findViewById(R.id.divider);
        }
    }

    /**
     * Pairs a row label with its action. The fields are set only through from.
     */
    private static class DataSet {
        private String label;
        private OnItemSelectedListener listener;

        private static DataSet from(String label, OnItemSelectedListener listener) {
            DataSet dataSet = new DataSet();
            dataSet.label = label;
            dataSet.listener = listener;
            return dataSet;
        }
    }
}
