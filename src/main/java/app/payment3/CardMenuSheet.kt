/*
 * Shows a bottom sheet, titled with the help text, holding a one-column grid of icon-and-label
 * menu rows. When its view is created it fetches the card list view model scoped to its parent
 * fragment, so it shares state with that fragment, and hands that view model to the adapter. The
 * factory must be assigned before onCreateView runs, because it is a lateinit field read there.
 */
package app.payment3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.provider.PayCardContract
import app.payment.databinding.IconLabelBinding
import app.payment.databinding.RecyclerListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvovel.R

class CardMenuSheet : BottomSheetDialogFragment(), PayCardContract {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var parentViewModel: PaymentCardListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping to requireParentFragment means the sheet must be shown as a child fragment;
        // otherwise this call throws.
        parentViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(PaymentCardListViewModel::class.java)

        val binding = RecyclerListBinding.inflate(
            LayoutInflater.from(requireContext()), container, false
        )

        binding.title = resources.getString(R.string.text_help)

        binding.recyclerView.apply {
            adapter = MenuAdapter(parentViewModel)
            layoutManager = GridLayoutManager(context, 1)
        }

        return binding.root
    }

    class MenuAdapter(
        val cardListViewModel: PaymentCardListViewModel
    ) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
        /**
         * Images and titles are read by the same index, so the two lists must stay the same
         * length; the item count comes from images.
         */
        private val images = listOf(R.drawable.lib_payment_ic_store)
        private val titles = listOf(R.string.lib_payment_card_menu_store_list)

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {

            val binding: IconLabelBinding =
                IconLabelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            return MenuViewHolder(binding)
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            holder.binding.root.apply {

                // Only the first row gets a click listener, which receives the adapter itself and
                // the value 1.
                if (position == 0) {
                    setOnClickListener(SwitchClickListener(this@MenuAdapter, 1))
                }

                val label = context.resources.getString(titles[position])
                val icon = context.resources.getDrawable(images[position], null)

                holder.binding.label = label
                holder.binding.icon = icon
            }
        }

        class MenuViewHolder(val binding: IconLabelBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
