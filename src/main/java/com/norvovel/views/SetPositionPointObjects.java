/*
 * Places several text views and a layout around a logo image by setting absolute X and Y
 * coordinates taken from the logo's measured size, its bitmap width and a margin dimension.
 * setObjects keeps the views in static fields and derives the logo's left and right edges, the
 * margin and two lengths scaled from the logo view. It then runs the four placement methods and
 * clears the references. The views must already be measured, because getWidth and getHeight return
 * 0 before layout. Order matters: setTextRankUp reads the Y that setTextMoney has just set.
 */
package com.norvovel.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;

public class SetPositionPointObjects {
    // Object
    private static Context mContext;
    private static ImageView mImageLogo;
    private static TextView mTextMoney;
    private static TextView mTextNextRank;
    private static TextView mTextRank;
    private static RelativeLayout mRelativePercent;
    private static TextView mTextPercent;
    private static Bitmap mLogoBitmap;
    private static float margin;

    // Logo
    private static int logoLeft;
    private static int logoRight;
    private static float logoLineWidth;
    private static float logoRightSpace;

    // LogoRatio
    private static final float ratioLogoLineWidth = 0.08408537F;
    private static final float ratioLogoRightSpace = 0.1766756F;

    /**
     * The logo's drawable must be a BitmapDrawable, or the cast below throws ClassCastException.
     */
    public static void setObjects(Context context, ImageView imageLogo, TextView textMoney,
            TextView textNextRank, TextView textRank,
            RelativeLayout relativePercent, TextView textPercent) {

        // object
        mContext = context;
        mImageLogo = imageLogo;
        mTextMoney = textMoney;
        mTextNextRank = textNextRank;
        mTextRank = textRank;
        mRelativePercent = relativePercent;
        mTextPercent = textPercent;

        mLogoBitmap = ((BitmapDrawable)imageLogo.getDrawable()).getBitmap();
        // Logo, logoLeft is the left edge of the horizontally centered logo bitmap
        logoLeft = (ImageUtilities.getWidthPixels(context) - mLogoBitmap.getWidth()) / 2;
        // For example, a screen 1080 pixels wide and a bitmap 600 wide give logoLeft 240 and
        // logoRight 840.
        logoRight = logoLeft + mLogoBitmap.getWidth();
        // Margin
        margin = context.getResources().getDimension(R.dimen.margin_extra_super_small);

        // mRelativePercent
        logoLineWidth = mImageLogo.getWidth()*ratioLogoLineWidth;
        // Both lengths scale the measured logo view, by width and by height, so they are in view
        // pixels rather than bitmap pixels.
        logoRightSpace = mImageLogo.getHeight()*ratioLogoRightSpace;

        setTextMoney();
        setTextRankUp();
        setTextRank();
        setTextPercent();

        // Drop view and context references once layout is applied.
        mContext = null;
        // The private placement methods dereference these fields, so they work only while
        // setObjects is running, before this clearing.
        mImageLogo = null;
        mTextMoney = null;
        mTextNextRank = null;
        mTextRank = null;
        mRelativePercent = null;
        mTextPercent = null;
        mLogoBitmap = null;

    }

    /**
     * The right edge of the text ends 1.5 margins left of a point half the logo view's width right
     * of logoLeft. The margin is truncated to int first. With logoLeft 240, view width 600, text
     * width 200 and margin 4.7, X is 240 + 300 - 200 - 6 = 334. Y centers the text on the logo's
     * vertical middle, using integer halves.
     */
    private static void setTextMoney() {
        // Calculate MarginRight
        mTextMoney.setX(logoLeft + mImageLogo.getWidth()/2
                -mTextMoney.getWidth()
                -((int)margin)*1.5F);
        mTextMoney.setY(mImageLogo.getY()
                +mImageLogo.getHeight()/2
                -mTextMoney.getHeight()/2);
        Logger.d(String.valueOf(mTextMoney.getHeight()));
        Logger.d(String.valueOf(mTextMoney.getLineHeight()));
        Logger.d(String.valueOf(logoLineWidth));
    }

    /**
     * The bottom of this text sits one truncated margin above the top of mTextMoney, so
     * setTextMoney must run first. X lies 2.5 margins right of logoLeft plus logoLineWidth.
     */
    private static void setTextRankUp() {
        mTextNextRank.setX(logoLeft
                +logoLineWidth
                +((int)margin)*2.5F);
        mTextNextRank.setY(mTextMoney.getY()
                -mTextNextRank.getHeight()
                -((int)margin));
    }

    /**
     * Only Y is set; X keeps whatever the layout gave the view.
     */
    private static void setTextRank() {
        // The rank text is centered at two thirds of the logo height
        float maginHeight = mImageLogo.getHeight()*(2/3F);
        mTextRank.setY(mImageLogo.getY()+
                maginHeight-mTextRank.getHeight()/2);
    }

    private static void setTextPercent() {
        float valueTop = 0F;
        if (logoRightSpace-mTextPercent.getHeight() > 0) {
            valueTop = logoRightSpace-logoLineWidth/2-mTextPercent.getHeight();
        } else if (logoRightSpace-mTextPercent.getHeight() == 0) {
            valueTop = logoRightSpace-mTextPercent.getHeight();
        } else {
            valueTop = logoRightSpace-logoLineWidth/2-mTextPercent.getHeight();
        }
        // The right edge of the layout sits half a line width left of logoRight.
        mRelativePercent.setX(logoRight
                -mRelativePercent.getWidth()
                -logoLineWidth/2);
        // With logo Y 100, height 400, view width 600 and text height 40, logoLineWidth is about
        // 50.45 and logoRightSpace about 70.67. Y is then 100 + 200 - 25.23 - 40 - 15.34, about
        // 219.44.
        mRelativePercent.setY(mImageLogo.getY()
                +mImageLogo.getHeight()/2
                -logoLineWidth/2
                -mTextPercent.getHeight()
                +(mTextPercent.getHeight()-logoRightSpace)/2);
        Logger.d("TextView.Height:"+String.valueOf(mTextPercent.getHeight()));
        Logger.d("TextView.TextSize:"+String.valueOf(mTextPercent.getTextSize()));
        Logger.d(String.valueOf(mRelativePercent.getHeight()/2));
        Logger.d(String.valueOf(mTextPercent.getHeight()/2));
    }

}
