/*
 * Shows one mile-exchange product on screen. newInstance stores the product in the arguments
 * Bundle, and initVariables reads it back into mProduct. settingsOnActivityCreated then fills the
 * image, name, gender and miles views from mProduct and passes it on to the child colors fragment.
 * Each fill step works on views in mView and returns early when mProduct is null, so the steps
 * rely on initVariables having run first.
 */
package com.norvovel.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.membership.Gender;
import com.norvovel.membership.MileExchangeProduct;
import com.norvovel.search.HttpApiThumbnail;

import java.util.Locale;

public class MileExchangeableProductFragment extends BaseFragment {

    private static final String KEY_PRODUCT = "product";

    private MileExchangeProduct mProduct;


    /**
     * The product lives in the fragment arguments rather than a constructor, so the framework can
     * restore it when it recreates the fragment.
     */
    static MileExchangeableProductFragment newInstance(MileExchangeProduct product){

        Bundle args = newArgs(product);

        MileExchangeableProductFragment f = new MileExchangeableProductFragment();
        f.setArguments(args);

        return f;
    }


    private static Bundle newArgs(MileExchangeProduct product){

        Bundle args = new Bundle();

        args.putSerializable(KEY_PRODUCT, product);

        return args;
    }


    /**
     * Returns null when there are no arguments or nothing is stored under KEY_PRODUCT.
     */
    private static MileExchangeProduct getProduct(Bundle args){

        if(args == null) return null;

        return (MileExchangeProduct)args.getSerializable(KEY_PRODUCT);
    }



    @Override protected int getLayoutResource(){

        return R.layout.fragment_mile_exchangeable_product;
    }



    @Override protected void initVariables(Bundle savedInstanceState){

        // The product comes only from the arguments; savedInstanceState is not used.
        mProduct = getProduct(getArguments());
    }


    @Override protected void initData(Bundle savedInstanceState){

    }

    @Override protected void settingsOnActivityCreated(){

        initProductImage();
        initProductColors();
        initProductName();
        initProductGender();
        initProductMiles();
    }



    private void initProductImage(){

        if(mProduct == null) return;

        setProductImage(mProduct.getImageUrl());
    }

    /**
     * The thumbnail loads asynchronously, and the view changes only inside the listener. A null
     * URL leaves the image view as the layout defines it.
     */
    private void setProductImage(String  imageUrl){

        if(imageUrl == null) return;



        Bundle args = HttpApiThumbnail.newArgs(imageUrl);

        new HttpApiThumbnail().loadImage( getContext(), args, new HttpApiThumbnail.Listener() {
            @Override public void onSuccess(Bitmap bitmap){

                setProductImageSrc(bitmap);
            }


            @Override public void onFailure(){

                setProductNoImage();
            }
        });
    }


    /**
     * Failure path: shows the bundled no-image drawable in place of the product image.
     */
    private void setProductNoImage(){

        ImageView imageView = mView.findViewById(R.id.product_image);
        imageView.setImageResource(R.mipmap.noimage_detail_half);
        imageView.setVisibility(View.VISIBLE);
    }

    private void setProductImageSrc(Bitmap bitmap){

        // A successful load that gives no bitmap leaves the view unchanged, whereas onFailure
        // shows the placeholder.
        if(bitmap == null) return;

        ImageView imageView = mView.findViewById(R.id.product_image);
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }



    /**
     * Creates no child fragment. It only hands the product to a fragment already placed at
     * R.id.product_colors, and does nothing if none is there. When mProduct is null, the child
     * gets a null product and skips building its list.
     */
    private void initProductColors(){

        Bundle args = MileProductColorsFragment.newArgs(mProduct);

        Fragment f = getChildFragmentManager().findFragmentById(R.id.product_colors);

        if(f == null) return;

        f.setArguments(args);
    }



    private void initProductName(){

        if(mProduct == null) return;

        setProductName(mProduct.getName());
    }

    private void setProductName(String  name){

        TextView textView = (TextView)mView.findViewById(R.id.product_name);
        textView.setText(name);
    }



    private void initProductGender(){

        if(mProduct == null) return;

        Gender gender = mProduct.getGender();

        if(gender == null) return;

        // The Gender value carries a string resource id, which is resolved to display text here.
        setProductGender(getString(gender.getStringResource()));
    }

    private void setProductGender(String  gender){

        TextView textView = (TextView)mView.findViewById(R.id.product_gender);
        textView.setText(gender);
    }



    private void initProductMiles(){

        if(mProduct == null) return;

        setProductMiles(mProduct.getMiles());
    }

    /**
     * Formats with the device default locale. If miles is null, Java's Formatter prints the text
     * "null" for most conversions instead of failing.
     */
    private void setProductMiles(Long  miles){

        TextView textView = (TextView)mView.findViewById(R.id.product_miles);

        String format = getString(R.string.mile_exchange_products_miles);

        textView.setText(String.format( Locale.getDefault(), format, miles));
    }


}
