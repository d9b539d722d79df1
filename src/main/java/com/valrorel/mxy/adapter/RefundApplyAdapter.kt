/*
 * Renders refund-order rows and decides, from each order's status, how the refund button looks and
 * whether a refund may be requested. The single private mapping getRefundStatusUi feeds both
 * onBindViewHolderPlus and the public isRefundAvailable and getRefundUnavailableMessage. Because
 * of this, the button a user sees and the eligibility check behind a click can't disagree. A
 * non-blank status name from the order replaces each state's default label, while colors,
 * eligibility and messages come only from the status.
 */
package com.valrorel.mxy.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.formatAmount
import com.valrorel.mxy.databinding.ItemRefundApplyBinding
import com.valrorel.mxy.entity.OrderStatus
import com.valrorel.mxy.entity.RefundOrder

class RefundApplyAdapter : BaseBindingQuickAdapter<RefundOrder, ItemRefundApplyBinding>() {

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemRefundApplyBinding>,
        position: Int,
        item: RefundOrder?
    ) {
        // A null item returns before any view is touched, so a recycled holder keeps the previous
        // row's texts and colors.
        val refundOrder = item ?: return
        // Computed once and reused for the label, the text color and both background states below.
        val refundStatusUi = getRefundStatusUi(refundOrder)

        // ifBlank also catches whitespace-only titles, not just empty ones.
        holder.binding.nameTv.text = refundOrder.title.ifBlank { DEFAULT_ORDER_TITLE }
        holder.binding.expiredAtValueTv.text = refundOrder.expiredAt
        holder.binding.startAtValueTv.text = refundOrder.paidDate
        holder.binding.payTypeValueTv.text = getPayTypeText(refundOrder)
        holder.binding.orderIdValueTv.text = refundOrder.id
        holder.binding.priceValueTv.text = "¥${refundOrder.totalPrice.formatAmount()}"

        // OR-ing the flag keeps any flags already set, and repeating it on every bind leaves the
        // value unchanged.
        holder.binding.copyTv.paintFlags = holder.binding.copyTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        holder.binding.refundActionTv.text = refundStatusUi.text
        holder.binding.refundActionTv.setTextColor(refundStatusUi.textColor)
        // helper is nullable, so when it is null the background keeps whatever color it had.
        // Normal and pressed get the same color, so pressing does not change the background.
        holder.binding.refundActionTv.helper?.setBackgroundColorNormal(refundStatusUi.backgroundColor)
        holder.binding.refundActionTv.helper?.setBackgroundColorPressed(refundStatusUi.backgroundColor)
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemRefundApplyBinding {
        return ItemRefundApplyBinding.inflate(inflater, parent, false)
    }

    /**
     * Only the WAIT_REFUND_APPLY status yields true; a null order is treated as not refundable.
     */
    fun isRefundAvailable(order: RefundOrder?): Boolean {
        if (order == null) return false
        return getRefundStatusUi(order).canApply
    }

    /**
     * Null orders, and the apply and UNKNOWN states that keep the constructor default, all return
     * the generic REFUND_UNAVAILABLE_MESSAGE.
     */
    fun getRefundUnavailableMessage(order: RefundOrder?): String {
        if (order == null) return REFUND_UNAVAILABLE_MESSAGE
        return getRefundStatusUi(order).unavailableMessage
    }

    /**
     * Used as an expression with no else branch, this when must cover every OrderStatus value, so
     * adding a status will not compile until it gets a branch here.
     */
    private fun getRefundStatusUi(item: RefundOrder): RefundStatusUi {
        val statusName = item.statusName
        return when (item.orderStatus) {
            OrderStatus.WAIT_REFUND_APPLY -> RefundStatusUi.apply(statusName)
            OrderStatus.REFUND_REVIEWING -> RefundStatusUi.reviewing(statusName)
            OrderStatus.REFUNDED -> RefundStatusUi.refunded(statusName)
            OrderStatus.REFUND_REJECTED -> RefundStatusUi.rejected(statusName)
            OrderStatus.UNKNOWN -> RefundStatusUi.unavailable(statusName)
        }
    }

    /**
     * An explicit payType string wins when it is non-blank. Otherwise paidGateway 0 or 1 picks one
     * of two fixed labels, and any other code gives an empty string, e.g. payType "" with
     * paidGateway 1 shows the second label.
     */
    private fun getPayTypeText(item: RefundOrder): String {
        if (item.payType.isNotBlank()) {
            return item.payType
        }
        return when (item.paidGateway) {
            PAY_GATEWAY_WECHAT -> "微信"
            PAY_GATEWAY_ALIPAY -> "支付宝"
            else -> ""
        }
    }

    /**
     * Pairs the button's look with its eligibility; unavailableMessage falls back to the generic
     * text unless a factory overrides it.
     */
    private data class RefundStatusUi(
        val text: String,
        val textColor: Int,
        val backgroundColor: Int,
        val canApply: Boolean,
        val unavailableMessage: String = REFUND_UNAVAILABLE_MESSAGE
    ) {
        /**
         * Each factory substitutes its own default label when the status name is blank, and only
         * apply sets canApply to true.
         */
        companion object {
            fun apply(text: String): RefundStatusUi {
                return RefundStatusUi(
                    text = text.ifBlank { "申请退款" },
                    textColor = COLOR_WHITE,
                    backgroundColor = COLOR_APPLY,
                    canApply = true
                )
            }

            fun reviewing(text: String): RefundStatusUi {
                return RefundStatusUi(
                    text = text.ifBlank { "退款审核中" },
                    textColor = COLOR_PURPLE,
                    backgroundColor = COLOR_LIGHT_PURPLE,
                    canApply = false,
                    unavailableMessage = "退款申请正在审核中，请勿重复提交"
                )
            }

            fun refunded(text: String): RefundStatusUi {
                return RefundStatusUi(
                    text = text.ifBlank { "已退款" },
                    textColor = COLOR_PURPLE,
                    backgroundColor = COLOR_LIGHT_PURPLE,
                    canApply = false,
                    unavailableMessage = "该订单已完成退款"
                )
            }

            fun rejected(text: String): RefundStatusUi {
                return RefundStatusUi(
                    text = text.ifBlank { "已驳回" },
                    textColor = COLOR_RED,
                    backgroundColor = COLOR_LIGHT_RED,
                    canApply = false,
                    unavailableMessage = "该订单退款申请已驳回，如有疑问请联系客服"
                )
            }

            /**
             * Reached for UNKNOWN, it keeps the generic unavailable message instead of a specific
             * one.
             */
            fun unavailable(text: String): RefundStatusUi {
                return RefundStatusUi(
                    text = text.ifBlank { "暂不可退" },
                    textColor = COLOR_PURPLE,
                    backgroundColor = COLOR_LIGHT_PURPLE,
                    canApply = false
                )
            }
        }
    }

    companion object {
        private const val DEFAULT_ORDER_TITLE = "会员订单"
        private const val REFUND_UNAVAILABLE_MESSAGE = "当前订单暂不可申请退款"
        private const val PAY_GATEWAY_WECHAT = 0
        private const val PAY_GATEWAY_ALIPAY = 1
        /**
         * Parsed once when the companion object initializes; Color.parseColor throws
         * IllegalArgumentException on a malformed string.
         */
        private val COLOR_APPLY = Color.parseColor("#6C60FE")
        private val COLOR_LIGHT_PURPLE = Color.parseColor("#F1F0FC")
        private val COLOR_PURPLE = Color.parseColor("#6C60FE")
        private val COLOR_LIGHT_RED = Color.parseColor("#FCF0F0")
        private val COLOR_RED = Color.parseColor("#F52B2B")
        private val COLOR_WHITE = Color.parseColor("#FFFFFF")
    }
}
