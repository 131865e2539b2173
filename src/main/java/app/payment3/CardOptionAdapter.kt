/*
 * Lists the actions offered for a payment method in a bottom sheet. For a saved account these are
 * set-as-default or edit, plus delete. With no account they are the add options for bank, d払い and
 * credit card. The option set is chosen once at construction from the account and session state,
 * and it fixes the row count, titles and icons. Each row's click pushes the account or a trigger
 * into one of the view model's relays. Add rows read the view model's counts at bind time to
 * disable a row and swap its title for a limit message.
 */
package app.payment3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.payment.databinding.IconLabelBinding
import app.payment2.BasePaymentMethod
import com.norvovel.R

class CardOptionAdapter(
    val account: BasePaymentMethod?,
    val viewModel: PaymentCardListViewModel
) : RecyclerView.Adapter<CardOptionAdapter.CardOptionViewHolder>() {

    /**
     * Fixed for the adapter's life, so changes to the account or session flags after construction
     * show only in a new adapter.
     */
    val cardOptionType: CardOptionType

    init {
        // A non-null account gives DEFAULT when isDefault, else NORMAL. A null account gives ADD
        // when d払い is available, else ADD_EXCEPT_DPAY. For example, CardRegisterSheet passes null,
        // so its sheet always shows one of the two add sets.
        cardOptionType = if (account != null) {
            if (account.isDefault) CardOptionType.DEFAULT else CardOptionType.NORMAL
        } else if (viewModel.manager.sessionState.isDPayAvailable) {
            CardOptionType.ADD
        } else {
            CardOptionType.ADD_EXCEPT_DPAY
        }
    }

    // a normal account shows its own image on the first option
    private val optionImages = if (cardOptionType == CardOptionType.NORMAL) cardOptionType.run {
        // Works on a copy of the type's image list, so replacing index 0 with the account's own
        // image leaves the shared list alone. account!! holds because NORMAL is only chosen for a
        // non-null account.
        images.toMutableList().apply { set(0, getNormalImageRes(account!!)) }
    } else cardOptionType.images

    /**
     * Row count follows the titles, so optionImages needs at least as many entries or binding a
     * row indexes past its end.
     */
    override fun getItemCount() = cardOptionType.titles.size

    override fun onBindViewHolder(holder: CardOptionViewHolder, position: Int) {

        val context = holder.binding.root.context

        // Starts enabled, and only the add branches can clear it.
        var isEnable = true

        // var because the add branches may replace the title with a limit or error message.
        var title = cardOptionType.titles[position].let { context.getString(it) }
        val image = optionImages[position].let { ContextCompat.getDrawable(context, it) }


        when (cardOptionType) {
            CardOptionType.NORMAL -> {
                holder.binding.root.setOnClickListener {
                    // Row 0 makes this account the default, and every other row deletes it.
                    if (position == 0) viewModel.setDefaultAccountRelay.accept(account!!) else viewModel.deleteAccountRelay.accept(account!!)
                }
            }
            CardOptionType.DEFAULT -> {
                holder.binding.root.setOnClickListener {
                    // An account that is already default gets edit on row 0 instead of
                    // set-as-default.
                    if (position == 0) viewModel.editAccountRelay.accept(account!!) else viewModel.deleteAccountRelay.accept(account!!)
                }
            }
            CardOptionType.ADD -> {
                when (position) {
                    0 -> {

                        // Only one bank account is allowed: a count of 0 enables the row, and 1 or
                        // more disables it and shows the limit title.
                        isEnable = viewModel.bankCount.get() < 1

                        if (!isEnable) title = context.getString(
                            R.string.text_uqpay_regist_bankpay_up_to_1
                        )

                        holder.binding.root.setOnClickListener {
                            viewModel.addBankAccountRelay.accept(Unit)
                        }

                    }
                    1 -> {

                        // Disabled once a d払い card exists.
                        isEnable = !viewModel.hasDpayCard.get()

                        if (!isEnable) title = context.getString(
                            R.string.text_uqpay_register_d_pay_up_to_01
                        )

                        holder.binding.root.setOnClickListener {
                            viewModel.addDPayRelay.accept(Unit)
                        }

                    }
                    else -> {

                        // Credit card row: if cards are unavailable in the session, the row is
                        // disabled with an error title. Otherwise up to two cards are allowed, so
                        // a count of 1 enables the row and a count of 2 disables it with the limit
                        // title.
                        if (!viewModel.manager.sessionState.isCreditCardAvailable) {
                            isEnable = false

                            title = context.getString(
                                R.string.text_uqpay_error_credit_card
                            )

                        } else if (viewModel.creditCardCount.get() < 2) {
                            isEnable = true
                        } else {
                            isEnable = false

                            title = context.getString(
                                R.string.text_uqpay_regist_credit_card_up_to_2
                            )
                        }

                        // A listener is attached here only while the row is enabled.
                        if (isEnable) holder.binding.root.setOnClickListener {
                            viewModel.addCardRelay.accept(false)
                        }

                    }
                }
            }
            // Same rows as ADD without d払い, so every position from 1 on is the credit-card row.
            CardOptionType.ADD_EXCEPT_DPAY -> {

                when (position) {
                    0 -> {

                        isEnable = viewModel.bankCount.get() < 1

                        if (!isEnable) {
                            title = context.getString(R.string.text_uqpay_regist_bankpay_up_to_1)
                        }

                        holder.binding.root.setOnClickListener {
                            viewModel.addBankAccountRelay.accept(Unit)
                        }
                    }
                    else -> {
                        if (!viewModel.manager.sessionState.isCreditCardAvailable) {
                            isEnable = false
                            title = context.getString(R.string.text_uqpay_error_credit_card)
                        } else if (viewModel.creditCardCount.get() < 2) {
                            isEnable = true
                        } else {
                            isEnable = false
                            title = context.getString(R.string.text_uqpay_regist_credit_card_up_to_2)
                        }

                        if (isEnable) {
                            holder.binding.root.setOnClickListener {
                                viewModel.addCardRelay.accept(false)
                            }
                        }
                    }
                }
            }
        }

        // The binding is written only when the drawable resolves. If getDrawable returns null, the
        // row keeps its previous label, icon and enabled state.
        image?.let {
            holder.binding.label = title
            holder.binding.icon = it
            holder.binding.isEnabled = isEnable
        }
    }

    /**
     * Inflated without attaching to parent, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardOptionViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val binding = IconLabelBinding.inflate(
            inflater,
            parent, false
        )

        return CardOptionViewHolder(binding)
    }

    class CardOptionViewHolder(val binding: IconLabelBinding) :
        RecyclerView.ViewHolder(binding.root)
}
