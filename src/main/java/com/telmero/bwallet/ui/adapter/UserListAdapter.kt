/*
 * Fills each adapter_user_item row from a User when BaseQuickAdapter calls convert for that
 * position.
 */
package com.telmero.bwallet.ui.adapter

import app.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.User

/**
 * Operator rows: the masked phone number, the role names and the creation time.
 */
class UserListAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.adapter_user_item) {

    override fun convert(holder: BaseViewHolder, item: User) {
        // Null roles show as blank text; roles named A and B join as "A  B", with two spaces
        // between names.
        holder.setText(R.id.tvUserPhone, StringUtils.maskNumericString(item.phonenumber))
            .setText(R.id.tvUserRoles, item.roles.orEmpty().joinToString("  ") { it.roleName })
            .setText(R.id.tvUserTime, item.getCreateTimeStr())
    }
}
