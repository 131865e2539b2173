/*
 * Renders one personalization step as a titled card holding a nested list of options. The item
 * keeps the last binding it was given, so the host can later call hideOptionView, showLoadingState
 * and showContentState to toggle that card's views. Before the first bind these calls do nothing.
 */
package app.preferences.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import app.onboarding2.OnboardingViewModel2
import app.onboarding2.PersonalizationStep
import com.norvovel.R
import app.binding.SummaryTextBinding
import com.dorritor.ja.catalogue.ext.setRequiredLabel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

class ShoppingPreferenceItem(
    val newOnBoardingViewModel: OnboardingViewModel2,
    val title: PersonalizationStep
) : BindableItem<SummaryTextBinding>() {

    var binding: SummaryTextBinding? = null
    /**
     * Each item has its own nested adapter, reattached on every bind, so options added to it
     * outlive view recycling.
     */
    val nestedAdapter = GroupAdapter<GroupieViewHolder>()

    override fun getLayout(): Int {
        return R.layout.cell_shopping_preference_item
    }

    /**
     * Items match by step, so a list diff treats a new item for the same step as the same row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is ShoppingPreferenceItem && other.title == title
    }

    /**
     * Unlike isSameAs, this ignores the step.
     */
    fun isSameType(other: Item<*>): Boolean {
        return other is ShoppingPreferenceItem
    }

    override fun bind(viewBinding: SummaryTextBinding, position: Int) {
        this.binding = viewBinding
        viewBinding.listView.run {
            // A fresh view gets the same layout manager the selection handlers give this step.
            if (layoutManager == null) layoutManager = if (title == PersonalizationStep.CATEGORY)
                FlexboxLayoutManager(context).apply { setFlexDirection(0) } else LinearLayoutManager(context)
            adapter = nestedAdapter
        }

        viewBinding.firstText.let {
            val titleText = it.context.getString(title.message)
            val labelText = it.context.getString(title.option)
            it.setRequiredLabel(titleText, labelText)
        }
    }

    fun hideOptionView() {
        binding?.secondText?.visibility = View.GONE
    }

    fun showLoadingState() {
        binding?.run {
            listView.visibility = View.GONE
            thirdText.visibility = View.VISIBLE
            secondText.visibility = View.GONE
        }
    }

    /**
     * secondText is left as it is, so an option view hidden by showLoadingState or hideOptionView
     * stays hidden.
     */
    fun showContentState() {
        binding?.run {
            listView.visibility = View.VISIBLE
            thirdText.visibility = View.GONE
        }
    }

}
