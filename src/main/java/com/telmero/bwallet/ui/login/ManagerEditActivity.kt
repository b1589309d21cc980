/*
 * Runs one screen in two modes: it creates a new manager, or it shows an existing manager so it
 * can be edited or deleted. The mode depends on whether the intent carries a User under
 * "extras_data". checkPermissions lays out the page for the chosen mode, and onCreateFinished
 * subscribes to the view model's add, delete and operator-info flows. Role checkboxes are built
 * into a flexbox. Their ticks update selectedRoleIds, which is sent with every add or update
 * request. roleMap and isEditing let addRoleCheckBoxes reuse existing boxes instead of adding
 * duplicates.
 */
package com.telmero.bwallet.ui.login

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayout
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityManagerEditBinding
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.network.response.User
import com.telmero.bwallet.network.response.User.Roles
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import ext.DensityUtils
import flow.FlowObserver
import app.data.Resource
import app.util.CryptoUtils
import app.util.KeyboardUtils
import app.util.StringUtils
import app.util.ValidateUtils
import app.ui.widget.SimpleTextWatcher

@Route(path = "/merchant/managerEdit")
@AndroidEntryPoint
class ManagerEditActivity : Hilt_ManagerEditActivity() {
    private lateinit var binding: ActivityManagerEditBinding
    private val viewModel: AccountViewModel by viewModels()
    /**
     * A one-element array that holds the edited user's id. Element 0 goes to updateUser and the
     * whole array goes to deleteUsers; in add mode it stays as created.
     */
    private var userIds = arrayOf("")
    /**
     * Filled from operatorInfo and later used to show every role, either in add mode or once edit
     * mode starts.
     */
    private val allRoles = arrayListOf<Roles>()
    /**
     * Role ids sent with add and update. They are seeded from the operator's own roleIds and then
     * toggled by onRoleChecked.
     */
    private val selectedRoleIds = arrayListOf<Int>()
    /**
     * Roles that already have a checkbox from the operatorInfo path, keyed by roleId. In edit
     * mode, addRoleCheckBoxes uses it to re-enable those boxes rather than create new ones.
     */
    private val roleMap = SparseArray<Roles>()
    /**
     * Set only by enterEditMode and never cleared.
     */
    private var isEditing = false
    private var isAddMode = false

    override fun createContentView(): View {
        binding = ActivityManagerEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBar(): TitleBar = binding.titleBar

    override fun onCreateFinished() {
        // Every emission dismisses the loading dialog, but only Success shows a toast and closes
        // the screen.
        FlowObserver.observe(this, viewModel.addUserResult) {
            DialogUtils.dismissLoadingDialogs()
            if (it is Resource.Success) {
                ToastUtils.show(R.string.tips_success)
                finish()
            }
        }

        FlowObserver.observe(this, viewModel.deleteUserResult) {
            DialogUtils.dismissLoadingDialogs()
            if (it is Resource.Success) {
                ToastUtils.show(R.string.tips_success)
                finish()
            }
        }

        FlowObserver.observe(this, viewModel.operatorInfo) {
            // Emissions that are not Success, or that carry no data or no roles, are ignored.
            if (it !is Resource.Success) return@observe
            val data = it.data?.data ?: return@observe
            val allRoles = data.roles
            if (allRoles.isNullOrEmpty()) return@observe
            // addAll appends, so each qualifying emission adds to the list.
            this.allRoles.addAll(allRoles)
            val allRolesMap = SparseArray<Roles?>().also { map ->
                allRoles.forEachIndexed { index, role ->
                    map.put(role.roleId, role)
                }
            }
            // Example: roles with ids 1, 2 and 3 and roleIds [2, 5]. Both ids go into
            // selectedRoleIds, but only role 2 is found, so only it is mapped and shown as a
            // disabled, checked box.
            val myRoles = data.roleIds
            var myRoleList = arrayListOf<Roles>()
            if (!myRoles.isNullOrEmpty()) {
                myRoles.forEachIndexed { index, roleId ->
                    val role = allRolesMap.get(roleId.toInt())
                    selectedRoleIds.add(roleId.toInt())
                    role?.let {
                        myRoleList.add(it)
                        roleMap.put(it.roleId, it)
                    }
                }
                addRoleCheckBoxes(myRoleList, false)
            } else if (isAddMode) {
                addRoleCheckBoxes(this.allRoles, true)
            }
        }
    }

    override fun checkPermissions() {
        // Sets up the page here, so both the mode and the listeners depend on this call. The
        // delete listener is wired in both modes, but the button is hidden in add mode.
        initPageFromIntent()
        binding.btnDelete.setOnClickListener(::onDeleteClick)
    }

    override fun onDestroy() {
        roleMap.clear()
        allRoles.clear()
        super.onDestroy()
    }

    /**
     * Checks the phone with isMobilePhone; an invalid phone only shows a toast and sends nothing.
     * Otherwise it shows loading, which the result observers dismiss, and sends an update or an
     * add with the current selectedRoleIds.
     */
    private fun search(phone: String, isUpdate: Boolean, pin: String) {
        if (!ValidateUtils.isMobilePhone(phone)) {
            ToastUtils.show(R.string.tips_error_phone)
            return
        }
        DialogUtils.showLoading(hostActivity)
        if (isUpdate) {
            // The update path is reached only from onUpdateClick, which passes the unmasked phone
            // and an empty pin.
            viewModel.updateUser(userIds[0] ?: "", pin, phone, selectedRoleIds)
        } else {
            viewModel.addUser(pin, phone, selectedRoleIds)
        }
    }

    private fun updateSubmitButton(accountNumber: String, pin: String) {
        val phoneNumNormal = ValidateUtils.isMobilePhone(accountNumber)
        // The tag is null until the pin watcher first runs, so the safe cast plus the elvis
        // operator treat it as false. As a result, submit stays off until a strong pin has been
        // typed.
        val isPinValidate = binding.ivPwdFlag.tag as? Boolean ?: false
        binding.btnCommit.isEnabled = phoneNumNormal && isPinValidate
    }

    /**
     * This is the second stage after the Edit press. Every role becomes enabled and the commit
     * listener is replaced, so the next press sends an update.
     */
    private fun enterEditMode(phone: String) {
        isEditing = true
        binding.tvTips.visibility = View.VISIBLE
        binding.btnCommit.setText(R.string.btn_update)
        addRoleCheckBoxes(allRoles, true)
        binding.btnCommit.setOnClickListener { onUpdateClick(phone, it) }
    }

    private fun onUpdateClick(phone: String, v: View) {
        search(phone, true, "")
    }

    private fun onDeleteClick(v: View) {
        DialogBuilder(hostActivity)
            .setTitle(R.string.warm_tips)
            .setMessage(R.string.tips_delete_user)
            .setCallback(object : ActionClickListener() {
                override fun onAction(dialogBuilder: DialogBuilder?, di: DialogInterface?) {
                    dialogBuilder?.dismissSafely(di)
                    DialogUtils.showLoading(hostActivity)
                    // The loading dialog shown here is dismissed by the deleteUserResult observer.
                    viewModel.deleteUsers(userIds)
                }
            }).show()
    }

    private fun onSaveClick(v: View) {
        val pin = binding.edtPwd.text.toString().trim()
        val phone = binding.edtAccount.text.toString().trim()
        // The pin is trimmed and sent as a SHA-1 hex digest, never as typed.
        search(phone, false, CryptoUtils.sha1Hex(pin))
    }

    private fun onEditClick(phone: String, v: View) {
        enterEditMode(phone)
    }

    private fun onRoleChecked(button: CompoundButton?, checked: Boolean) {
        // The tag was set to the role id when the box was created in addRoleCheckBoxes.
        val roleId = button?.tag as Int
        // The id is added only when checked and not yet present. In every other case where the id
        // is present, it is removed.
        if (checked && !selectedRoleIds.contains(roleId)) {
            selectedRoleIds.add(roleId)
        } else if (selectedRoleIds.contains(roleId)) {
            // Called with an Int element, so this removes by value, not by index.
            selectedRoleIds.remove(roleId)
        }
    }

    private fun initPageFromIntent() {
        // A null extra means add mode; otherwise the parcel's user is shown and can be edited.
        val manager = intent.getParcelableExtra<User?>("extras_data")
        if (null == manager) {
            isAddMode = true
            binding.apply {
                edtAccount.isEnabled = true
                edtPwd.isEnabled = true
                edtPwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                btnCommit.setText(R.string.btn_confirm_add)
                btnDelete.visibility = View.GONE
                ivPwdFlag.visibility = View.VISIBLE
                tvPwdTips.visibility = View.VISIBLE

                // Both watchers recompute the submit state, so editing either field re-evaluates
                // the phone together with the stored pin result.
                edtAccount.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        val account = s.toString().trim()
                        val pin = binding.edtPwd.text.toString().trim()
                        updateSubmitButton(account, pin)
                    }
                })

                edtPwd.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        val pin = s.toString().trim()
                        val ok = ValidateUtils.isStrongPassword(pin)
                        if (ok) {
                            ivPwdFlag.setImageResource(R.drawable.icn_code_checked)
                        } else {
                            ivPwdFlag.setImageResource(R.drawable.icn_code_unchecked)
                        }
                        // the icon's tag records whether the password passed validation
                        ivPwdFlag.tag = ok
                        // Reads the account from the other field, so the button reflects both
                        // inputs.
                        val account = binding.edtAccount.text.toString().trim()
                        updateSubmitButton(account, pin)
                    }
                })
                btnCommit.setOnClickListener(::onSaveClick)
            }
        } else {
            // The raw number is captured so a later update sends it unmasked, even while the field
            // shows the masked form.
            val phone = manager.phonenumber
            KeyboardUtils.hideKeyboard(binding.edtAccount)

            getTitleBar().setTitle(hostActivity.getString(R.string.label_manager_update))
            userIds[0] = manager.userId
            binding.apply {
                // Shows the masked form of the number until the eye button is toggled.
                edtAccount.setText(StringUtils.maskNumericString(manager.phonenumber))
                edtAccount.isEnabled = false
                edtPwd.isEnabled = false
                edtAccount.isFocusable = false
                edtPwd.isFocusable = false
                btnCommit.setText(R.string.btn_edit)
                // The commit button is hidden in this mode, although its text, enabled state and
                // listener are still set.
                btnCommit.visibility = View.GONE
                edtPwd.setText("********")
                edtPwd.visibility = View.GONE
                tvPwd.visibility = View.GONE
                // phone open
                igbtnPhoneOpen.visibility = View.VISIBLE
                // A local flag captured by the listener. The first tap shows the full number with
                // the open-eye icon, and the next tap restores the mask.
                var isOpen = false
                igbtnPhoneOpen.setOnClickListener {
                    isOpen = !isOpen
                    if (isOpen) {
                        edtAccount.setText(manager.phonenumber)
                        igbtnPhoneOpen.setImageResource(R.drawable.icn_eye_open)
                    } else {
                        edtAccount.setText(StringUtils.maskNumericString(manager.phonenumber))
                        igbtnPhoneOpen.setImageResource(R.drawable.icn_eye_close)
                    }
                }
                edtPwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL
                btnDelete.visibility = View.VISIBLE

                // hide dividers
                divider.visibility = View.GONE
                divider2.visibility = View.GONE
                divider3.visibility = View.GONE
                // force enable
                btnCommit.isEnabled = true
                // for manager edit
                manager.roles?.let {
                    // The manager's roles appear as disabled, checked boxes because isChecked is
                    // the inverse of isEnabled.
                    addRoleCheckBoxes(it, false)
                }
                btnCommit.setOnClickListener { onEditClick(phone, it) }
            }
        }
    }

    /**
     * The role id doubles as the view id, so findViewById can locate an existing box. An enabled
     * box starts unchecked and a disabled one starts checked. Empty or null input does nothing.
     */
    private fun addRoleCheckBoxes(roles: List<Roles>?, isEnabled: Boolean) {
        if (roles.isNullOrEmpty()) return
        roles.forEach {
            // This is reached only after enterEditMode, for roles added through the operatorInfo
            // path; it just switches the enabled state of their boxes.
            if (isEditing && roleMap.get(it.roleId) != null) {
                binding.flexPermissions.findViewById<CheckBox?>(it.roleId)?.isEnabled = isEnabled
            } else {
                val checkbox = CheckBox(hostActivity).apply {
                    buttonDrawable = null
                    textSize = 14f
                    text = it.roleName
                    tag = it.roleId
                    id = it.roleId
                    setEnabled(isEnabled)
                    // The initial state is set before the listener is attached, so it does not
                    // change selectedRoleIds.
                    isChecked = !isEnabled
                    setBackgroundResource(R.drawable.tab_check_box)
                    val colors = intArrayOf(
                        Color.WHITE,
                        ContextCompat.getColor(hostActivity, R.color.textColorSecondary)
                    )
                    // A checked box gets white text, and every other state, matched by the empty
                    // array, gets the secondary text colour.
                    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
                    setTextColor(ColorStateList(states, colors))
                    // Adds 17dp of horizontal padding, with no vertical padding, inside the
                    // 30dp-high chip.
                    setPadding(
                        DensityUtils.dp2px(this@ManagerEditActivity, 17f),
                        0,
                        DensityUtils.dp2px(this@ManagerEditActivity, 17f),
                        0
                    )
                    setOnCheckedChangeListener { button, checked -> onRoleChecked(button, checked) }
                }
                val layoutParams =
                    FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dp2px(this@ManagerEditActivity, 30f)
                    ).apply {
                        // The 10dp top and right margins separate the chips as the flexbox wraps
                        // them.
                        topMargin = DensityUtils.dp2px(this@ManagerEditActivity, 10f)
                        rightMargin = DensityUtils.dp2px(this@ManagerEditActivity, 10f)
                    }
                binding.flexPermissions.addView(checkbox, layoutParams)
            }
        }
    }
}
