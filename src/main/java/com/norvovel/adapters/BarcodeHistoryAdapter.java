/*
 * RecyclerView adapter that lists stored scan history records. setDataList must be called to load
 * them from ScanHistory and refresh the list; until then the list is empty and getItemCount is 0.
 * Each row shows the title plus size, color and scan date, each preceded by a label string. A
 * tapped row's record is passed to the registered OnItemClickListener.
 */
package com.norvovel.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.scan.ScanHistory;
import com.norvovel.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * バーコード履歴一覧アダプタクラス
 */

public class BarcodeHistoryAdapter extends RecyclerView.Adapter<BarcodeHistoryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Replaced as a whole by setDataList. It starts as an empty list so that counting before
     * loading returns 0.
     */
    private List<ScanHistory> mDataList;

    public interface OnItemClickListener {
        void onItemClick(ScanHistory scanHistory);
    }

    public BarcodeHistoryAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Row clicks call this without a null check, so it must be set before any row can be tapped.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    /**
     * Holds the row's four text views. The context is kept to read label strings.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private Context mHolderContext;
        private View mParent;
        private TextView mTitleView;
        private TextView mSizeView;
        private TextView mColorView;
        private TextView mScanDateView;


        private ViewHolder(Context context, View convertView) {
            super(convertView);

            mHolderContext = context;
            mParent = convertView;
            mTitleView = convertView.findViewById(R.id.title);
            mSizeView = convertView.findViewById(R.id.size);
            mColorView = convertView.findViewById(R.id.color);
            mScanDateView = convertView.findViewById(R.id.scandate);
        }


        private void setTitle(ScanHistory scanHistory){
            String title = scanHistory.getTitle();
            mTitleView.setText(title);
        }

        private void setSize(ScanHistory scanHistory){
            // The label is followed directly by the value, with no separator added. A null size is
            // rendered as "null" by %s.
            String sizeText = String.format("%s%s",
                    mHolderContext.getResources().getString(R.string.text_history_size),scanHistory.getSize());
            mSizeView.setText(sizeText);

            // Drops the extra font top and bottom padding so the text sits tighter in the row.
            mSizeView.setIncludeFontPadding(false);
        }

        private void setColor(ScanHistory scanHistory){
            String colorText = String.format("%s%s",
                    mHolderContext.getResources().getString(R.string.text_history_color), scanHistory.getColor());
            mColorView.setText(colorText);

            mColorView.setIncludeFontPadding(false);
        }

        private void setScanDate(ScanHistory scanHistory){
            String scanDateText = String.format("%s%s",
                    mHolderContext.getResources().getString(R.string.text_history_date), scanHistory.getScanDate());

                    mScanDateView.setText(scanDateText);

            mScanDateView.setIncludeFontPadding(false);
        }

    }



    /**
     * Loads synchronously on the calling thread, replaces the whole list and redraws every row.
     */
    public void setDataList(){
        List<ScanHistory> dataList = ScanHistory.load(mContext);
        Logger.d("barcode履歴数:" + dataList.size());
        mDataList = dataList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BarcodeHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View convertView = inflater.inflate(R.layout.activity_qr_barcode_history_row, parent, false);

        return new ViewHolder(mContext, convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ScanHistory scanHistory = mDataList.get(position);

        // A new listener is set on every bind. At click time it reads the holder's current adapter
        // position instead of the bound position, because rows can shift without being rebound.
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = holder.getAdapterPosition();
                // NO_POSITION is returned while the row is being removed or a data change is
                // pending. The click is then ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ScanHistory scanHistory = mDataList.get(position);
                mListener.onItemClick(scanHistory);
            }
        });

        holder.setTitle(scanHistory);
        holder.setSize(scanHistory);
        holder.setColor(scanHistory);
        holder.setScanDate(scanHistory);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


}
