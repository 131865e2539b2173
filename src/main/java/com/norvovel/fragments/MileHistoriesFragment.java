/*
 * Lists the member's mile history. onCreate reports the screen and gets a fragment-scoped
 * ViewModel. initVariables subscribes to history changes, and initData checks the network before
 * asking the ViewModel to load. Each response entry becomes a DataSet of display-ready strings,
 * appended to mHistoryDataSets. The RecyclerView adapter holds that same list instance. With no
 * network, an alert's OK button removes the fragment through MainActivity.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.membership.HttpApiMileHistoryResp;
import com.norvovel.models.MileHistoryViewModel;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.ProductUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MileHistoriesFragment extends BaseFragment {


    private MileHistoryViewModel mMileHistoryViewModel;


    private List<DataSet> mHistoryDataSets;

    private MileHistoriesFragment.Adapter mAdapter;


    private static RecyclerView.LayoutManager getLayoutManager(Context context){

        return new LinearLayoutManager(context);
    }



    @Override public void onCreate(@Nullable Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        Gu.sendScreen( getContext(), "MEMBER_MILE_HISTORY", 1, Popinfo.getPopinfoId( getContext()));

        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so it is kept across
        // configuration changes.
        mMileHistoryViewModel = ViewModelProviders.of(this).get(MileHistoryViewModel.class);
    }


    @Override protected int getLayoutResource(){

        return R.layout.fragment_mile_histories;
    }



    @Override protected void initVariables(Bundle savedInstanceState){

        // This list instance is later handed to the adapter, so both see the same entries.
        mHistoryDataSets = new LinkedList<>();

        // Results arrive through this listener, not through the load callback. A null response
        // counts as having no history.
        mMileHistoryViewModel.setChangeMileHistoryListener( this, new MileHistoryViewModel.ChangeMileHistoryListener() {
            @Override public void onChanged(HttpApiMileHistoryResp resp){

                if(resp == null){

                    updateNoHistoryView();
                }
                else{

                    updateDataSets(resp);
                }
            }
        });
    }


    @Override protected void initData(Bundle savedInstanceState){

        // Without a connection, nothing is loaded; the dialog's OK button leaves the screen.
        if( ! ComUtils.isNetworkConnected(mActivity)){

            showNoNetworkAlertDialog();

            return;
        }

        acquireMileHistory();
    }


    private void acquireMileHistory(){

        // This callback only reports failure as a system-error message; the data itself arrives
        // through the change listener.
        mMileHistoryViewModel.loadMileHistory( getContext(), new MileHistoryViewModel.LoadCompletedListener() {
            @Override public void onLoadCompleted(boolean isSuccess){

                if( ! isSuccess){

                    DialogUtils.showOnlyMessage_OK( getContext(), getString( R.string.text_system_error));
                }
            }
        });
    }


    @Override protected void settingsOnActivityCreated(){

        initPrevBtn();
        initRecyclerView();
    }



    private void initPrevBtn(){

        mView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view){

                goPrev();
            }
        });
    }



    private void initRecyclerView(){

        RecyclerView recyclerView = (RecyclerView)mView.findViewById(R.id.list);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getLayoutManager( getContext()));
        // The adapter shares mHistoryDataSets rather than a copy, so entries appended later appear
        // once notifyDataSetChanged runs.
        mAdapter = new MileHistoriesFragment.Adapter( getContext(), mHistoryDataSets);
        recyclerView.setAdapter(mAdapter);
    }



    /**
     * The footer guide appears both when there is no history and when there is.
     */
    private void updateNoHistoryView(){

        mView.findViewById(R.id.no_history_divider).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.no_history).setVisibility(View.VISIBLE);

        updateFooterView();
    }


    /**
     * A response with a null history list returns without changing any view.
     */
    private void updateDataSets(HttpApiMileHistoryResp resp){

        List<HttpApiMileHistoryResp.MileHistory> respMileHistories = resp.getMileHistory();

        if(respMileHistories == null) return;

        for(HttpApiMileHistoryResp.MileHistory respHistory : respMileHistories){

            // Entries that cannot be converted still produce a DataSet, with null fields, so they
            // take up a row.
            DataSet data = DataSet.from( mActivity, respHistory);

            mHistoryDataSets.add( data);
        }

        // The emptiness test covers the whole accumulated list, not only this response.
        if(mHistoryDataSets.isEmpty()){

            updateNoHistoryView();
        }
        else{

            updateRecyclerView();
            updateFooterView();
        }
    }



    private void updateRecyclerView(){

        // If the adapter is not built yet, the entries are still in the shared list, so the
        // adapter shows them once it is created.
        if(mAdapter == null) return;

        mAdapter.setData(mHistoryDataSets);
        mAdapter.notifyDataSetChanged();
    }



    private void updateFooterView(){

        mView.findViewById(R.id.footer_divider).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.history_guide_footer).setVisibility(View.VISIBLE);
    }



    private void showNoNetworkAlertDialog(){

        DialogUtils.showSimpleAlert_OK(mActivity, "", getString(R.string.no_network_alert), new DialogUtils.ClickListener() {
            @Override public void onPositive(){

                goPrev();
            }
        });
    }



    private void goPrev(){

        // The tag is this fragment's fully qualified class name. The cast below throws
        // ClassCastException if the host activity is not a MainActivity.
        String tag = getClass().getName();

        ((MainActivity)mActivity).removeFragment( this, tag);
    }




    private static class Adapter extends RecyclerView.Adapter<ViewHolder>{

        /**
         * Holds the context weakly. If it has been collected, getContext returns null and
         * inflation cannot proceed.
         */
        private WeakReference<Context> mContext;

        private List<DataSet> mDataSets;


        private Adapter(Context context, List<DataSet> dataSets){

            mContext = new WeakReference<>(context);

            mDataSets = dataSets;
        }


        private Context getContext(){

            return (mContext != null) ? mContext.get() : null;
        }


        private LayoutInflater getLayoutInflater(){

            return LayoutInflater.from( getContext());
        }


        private void setData(List<DataSet> dataSets){

            mDataSets = dataSets;
        }


        @Override @NonNull public MileHistoriesFragment.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType){

            LayoutInflater inflater = getLayoutInflater();

            View view = inflater.inflate(R.layout.mile_histories_list_item, parent, false);

            return new MileHistoriesFragment.ViewHolder(view);
        }


        @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position){

            if(mDataSets == null) return;

            // Ignores positions beyond the current list size.
            if(mDataSets.size() <= position) return;

            DataSet dataSet = mDataSets.get(position);

            holder.date.setText(dataSet.date);
            holder.name.setText(dataSet.name);
            holder.mile.setText(dataSet.mile);

            setProductText(holder, dataSet.product);
        }


        @Override public int getItemCount(){

            return mDataSets.size();
        }


        private void setProductText(ViewHolder holder, String product){

            if(TextUtils.isEmpty(product)){

                holder.product.setVisibility(View.GONE);
            }
            else{

                // a recycled holder may have been hidden for an earlier item
                holder.product.setVisibility(View.VISIBLE);
                holder.product.setText(product);
            }
        }
    }


    private static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView date;
        private TextView name;
        private TextView mile;
        private TextView product;


        private ViewHolder(View view){

            super(view);

            date = view.findViewById(R.id.history_date);
            name = view.findViewById(R.id.history_name);
            mile = view.findViewById(R.id.history_mile_num);
            product = view.findViewById(R.id.history_product_text);
        }
    }


    /**
     * Display-ready text for one history row. Fields left null show as empty text.
     */
    private static class DataSet{

        private String date;
        private String mile;
        private String name;
        private String product;


        /**
         * Returns an all-null DataSet for a null context, a null entry, a null type or an
         * unhandled type code. Otherwise it picks a builder by type code.
         */
        private static DataSet from( Context context, HttpApiMileHistoryResp.MileHistory apiResp){

            if(context == null){

                return new DataSet();
            }

            if(apiResp == null){

                return new DataSet();
            }

            HttpApiMileHistoryResp.Type type = apiResp.getType();

            if(type == null){

                return new DataSet();
            }

            // Each builder assumes the matching sub-object (exchange or donation details) is
            // present on the type.
            switch(type.getTypeCode()){

                case EXCHANGE:
                    return setTypeExchange( context, apiResp);

                case DONATION:
                    return setTypeDonation( context, apiResp);

                case OTHER:
                    return setTypeOther( context, apiResp);

                default:
                    return new DataSet();
            }
        }


        /**
         * Builds the name by filling the type's name format with the store name. It builds the
         * product line by filling the product format with five arguments in this order: product
         * name, color code, color name, parsed product id, size. The format string must consume
         * them in that order or by explicit index.
         */
        private static DataSet setTypeExchange( Context context, HttpApiMileHistoryResp.MileHistory apiResp){

            HttpApiMileHistoryResp.TypeCode typeCode = apiResp.getType().getTypeCode();

            DataSet dataSet = new DataSet();

            dataSet.date = apiResp.getDate();

            String storeName = apiResp.getType().getTypeExchange().getStoreName();

            String formatName = context.getString(typeCode.getFormatName());

            dataSet.name = String.format( Locale.getDefault(), formatName, storeName);

            String productName = apiResp.getType().getTypeExchange().getProductName();
            String colorCode = apiResp.getType().getTypeExchange().getColorCode();
            String colorName = apiResp.getType().getTypeExchange().getColorName();
            // The raw product id goes through ProductUtils.parseProductId before it is formatted.
            String productId = ProductUtils.parseProductId( apiResp.getType().getTypeExchange().getProductId());
            String size = apiResp.getType().getTypeExchange().getSize();

            String formatProduct = context.getString(typeCode.getFormatProduct());

            dataSet.product = String.format( Locale.getDefault(), formatProduct, productName, colorCode, colorName, productId, size);

            dataSet.mile = getMileString( context, apiResp.getMile());

            return dataSet;
        }


        /**
         * Donations have no product line, so product stays null and the row hides that text view.
         */
        private static DataSet setTypeDonation( Context context, HttpApiMileHistoryResp.MileHistory apiResp){

            HttpApiMileHistoryResp.TypeCode typeCode = apiResp.getType().getTypeCode();

            DataSet dataSet = new DataSet();

            dataSet.date = apiResp.getDate();

            String donateOrganizationName = apiResp.getType().getTypeDonation().getDonateOrganizationName();

            String formatName = context.getString(typeCode.getFormatName());

            dataSet.name = String.format( Locale.getDefault(), formatName, donateOrganizationName);

            dataSet.mile = getMileString( context, apiResp.getMile());

            return dataSet;
        }


        /**
         * Uses the type name from the response directly, with no format resource.
         */
        private static DataSet setTypeOther( Context context, HttpApiMileHistoryResp.MileHistory apiResp){

            DataSet dataSet = new DataSet();

            dataSet.date = apiResp.getDate();

            dataSet.name = apiResp.getType().getTypeName();

            dataSet.mile = getMileString( context, apiResp.getMile());

            return dataSet;
        }


        /**
         * Shared by all three builders so every row formats miles with the same resource and
         * locale.
         */
        private static String getMileString( Context context, Long mile){

            String format = context.getResources().getString(R.string.membership_history_mile);

            return String.format( Locale.getDefault(), format, mile);
        }
    }
}
