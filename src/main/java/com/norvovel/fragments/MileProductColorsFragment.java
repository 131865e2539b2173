/*
 * Shows a product's color swatch images in a wrapping row. newArgs packs the product and an isAll
 * flag into arguments, which a parent may set after the fragment exists. settingsOnActivityCreated
 * reads those arguments, builds one DataSet per color URL and attaches an adapter to the root
 * view, which it treats as a RecyclerView. Unless isAll is set, at most MAX_COLORS swatches
 * appear, followed by a plus entry when more exist. Each swatch loads asynchronously and is
 * applied only if its view's tag still holds that URL.
 */
package com.norvovel.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.norvovel.R;
import com.norvovel.membership.MileExchangeProduct;
import com.norvovel.search.HttpApiThumbnail;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class MileProductColorsFragment extends BaseFragment {

    /**
     * Swatch limit used only when isAll is false.
     */
    private static final int MAX_COLORS = 4;

    /**
     * Marker stored in place of an image URL. setColorImage draws the local plus icon for it
     * instead of loading anything.
     */
    private static final String IC_PLUS = "plus";

    private static final String KEY_PRODUCT = "product";
    private static final String KEY_IS_ALL = "isAll";


    /**
     * Lays items out left to right, wrapping onto new lines and packing them toward the start.
     */
    private static RecyclerView.LayoutManager getLayoutManager(Context context){

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);

        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.STRETCH);

        return layoutManager;
    }



    @Override protected int getLayoutResource(){

        return R.layout.fragment_mile_product_colors;
    }



    /**
     * Defaults to the limited view, with the plus marker when there are more colors.
     */
    static Bundle newArgs(MileExchangeProduct product){

        Bundle args = new Bundle();

        args.putSerializable(KEY_PRODUCT, product);
        args.putBoolean(KEY_IS_ALL, false);

        return args;
    }

    static Bundle newArgs(MileExchangeProduct product, boolean isAll){

        Bundle args = new Bundle();

        args.putSerializable(KEY_PRODUCT, product);
        args.putBoolean(KEY_IS_ALL, isAll);

        return args;
    }


    private static MileExchangeProduct getProduct(Bundle args){

        if(args == null) return null;

        return (MileExchangeProduct)args.getSerializable(KEY_PRODUCT);
    }


    /**
     * Returns false when there are no arguments, and also when the key is missing, since
     * Bundle.getBoolean defaults to false.
     */
    private static Boolean getIsAll(Bundle args){

        if(args == null) return false;

        return args.getBoolean(KEY_IS_ALL);
    }






    @Override protected void initVariables(Bundle savedInstanceState){

    }


    @Override protected void initData(Bundle savedInstanceState){

    }


    @Override protected void settingsOnActivityCreated(){

        MileExchangeProduct product = getProduct(getArguments());

        // Without a product no adapter is set, so the list stays empty.
        if(product == null) return;

        initRecyclerView( getDataSets(product));
    }



    private List<DataSet> getDataSets(MileExchangeProduct data){

        List<DataSet> dataSets = new LinkedList<>();

        List<String> colors = data.getColors();

        if(colors == null) return dataSets;


        Boolean isAll = getIsAll(getArguments());


        // Example: with six colors and isAll false, maxIndex is min(6, 4) = 4, and the plus entry
        // makes five items. With four colors there is no plus entry. With isAll true, all six are
        // shown.
        int maxIndex = (isAll) ? (colors.size()) : Math.min( colors.size(), MAX_COLORS);

        for(int i = 0; i < maxIndex; i++){

            DataSet dataSet = DataSet.from(colors.get(i));

            dataSets.add(dataSet);
        }


        if( isAll == false && MAX_COLORS < colors.size()){

            dataSets.add( DataSet.from( IC_PLUS));
        }

        return dataSets;
    }




    private void initRecyclerView(List<DataSet> dataSets){

        // The fragment's root view itself must be a RecyclerView, otherwise this cast throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView)mView;

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(getLayoutManager( getContext()));

        Adapter adapter = new Adapter( getContext(), dataSets);

        recyclerView.setAdapter(adapter);
    }






    private static class DataSet{


        private String mImageUrl;


        /**
         * imageUrl may be the IC_PLUS marker rather than a real URL.
         */
        private static DataSet from(String imageUrl){

            DataSet data = new DataSet();

            data.mImageUrl = imageUrl;

            return data;
        }



        private String getImageUrl(){

            return mImageUrl;
        }
    }




    private static class Adapter extends RecyclerView.Adapter<ViewHolder>{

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


        @Override @NonNull public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType){

            LayoutInflater inflater = getLayoutInflater();

            View view = inflater.inflate(R.layout.item_mile_exchange_colors, parent, false);

            return new ViewHolder(view);
        }


        @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position){

            if(mDataSets == null) return;

            if(mDataSets.size() <= position) return;


            DataSet data = mDataSets.get(position);

            // Entries without a URL are skipped when binding.
            if(data == null || data.getImageUrl() == null) return;


            String imageUrl = data.getImageUrl();

            setColorImage(holder.mColorImage, imageUrl);
        }



        private void setColorImage(ImageView imageView, String imageUrl){

            // The tag records which URL this view currently expects, and the load callbacks
            // compare against it. Visibility is reset because an earlier failed load may have
            // hidden a recycled view.
            imageView.setTag(imageUrl);
            imageView.setVisibility(View.VISIBLE);

            if(IC_PLUS.equals(imageUrl)){

                setPlusIcon(imageView);
            }
            else{

                Bundle args = HttpApiThumbnail.newArgs(imageUrl);

                // Until the load finishes, a recycled view keeps showing whatever bitmap it last
                // held.
                new HttpApiThumbnail().loadImage( getContext(), args, new HttpApiThumbnail.Listener() {
                    @Override public void onSuccess(Bitmap bitmap){

                        // The callback may arrive after the holder has been rebound to another
                        // position, so the image is applied only if the view still shows this URL.
                        if(!imageUrl.equals(imageView.getTag())) return;

                        imageView.setImageBitmap(bitmap);
                    }


                    @Override public void onFailure(){

                        // A failed load hides the view; binding it again makes it visible.
                        if(!imageUrl.equals(imageView.getTag())) return;

                        imageView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }


        private void setPlusIcon(ImageView imageView){

            imageView.setImageResource(R.drawable.ic_plus);
        }


        @Override public int getItemCount(){

            return mDataSets.size();
        }
    }


    private static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView mColorImage;


        private ViewHolder(View view){

            super(view);

            mColorImage = view.findViewById(R.id.image);
        }
    }
}
