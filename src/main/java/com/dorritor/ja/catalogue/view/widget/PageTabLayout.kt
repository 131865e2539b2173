/*
 * Shows the current page number and the total page count for a ViewPager. setViewPager writes the
 * adapter's count and the 1-based current position. It then attaches one page-change listener that
 * updates the current number whenever a page is selected.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import databinding.LayoutPageTabBinding

class PageTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: LayoutPageTabBinding
    private var pageChangeListener: androidx.viewpager.widget.ViewPager.OnPageChangeListener? = null

    init {
        binding = LayoutPageTabBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setViewPager(viewPager: androidx.viewpager.widget.ViewPager) {
        // When the pager has no adapter, nothing is written and no listener is attached.
        viewPager.adapter?.let { adapter ->
            binding.totalPage.text = adapter.count.toString()
            binding.currentPage.text = (viewPager.currentItem + 1).toString()

            // Only the first call attaches a listener. Later calls refresh both texts, but the
            // listener stays on the first pager and is never added twice.
            if (pageChangeListener != null) return

            pageChangeListener = object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Positions start at 0, so the page at position 2 is shown as 3.
                    binding.currentPage.text = (position + 1).toString()
                }

                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                ) {
                }
            }
            viewPager.addOnPageChangeListener(pageChangeListener!!)
        }
    }
}
