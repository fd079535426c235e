/*
 * Lets the user request cancellation of the card whose number is stored in preferences under
 * "phoneNum". Clicking submit first validates the entered name, then shows a confirmation dialog,
 * and only its confirm button sends the "Transfer/DestroyCard" request. On success the screen
 * closes; on a login or failure callback the error is shown and the user stays here.
 */
package com.briterel.heshanghui.activity

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView

import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest
import com.briterel.heshanghui.util.LD_DialogUtil
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.tm.gmy.R

class DestroyCardActivity : BaseTitleActivity() {
    lateinit var cardNoEdit: EditText
    lateinit var actualNameEdit: EditText
    lateinit var idEdit: EditText
    lateinit var submitTv: TextView

    lateinit var cardNo: String
    var id = ""
    var name = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_destroycard
    }

    override fun initView() {
        mTvTitle.text = "申请销卡"
        // Falls back to an empty string when no number is stored, so the field can show blank.
        cardNo = LD_PreferencesUtil.getStringData("phoneNum", "")
        cardNoEdit = findViewById(R.id.cardNoEdit)
        cardNoEdit.setText(cardNo)
        cardNoEdit.isEnabled = false
        actualNameEdit = findViewById(R.id.actualNameEdit)
        idEdit = findViewById(R.id.idEdit)
        submitTv = findViewById(R.id.submitTv)
        submitTv.setOnClickListener {
            // Validation runs before the dialog, so the name field is filled in before submit()
            // reads it.
            if (!getInfoAndVerify()) {
                return@setOnClickListener
            }
            LD_DialogUtil.showDialog(this, "注意！", "注销操作之后不可恢复，是否确认注销", "确认", DialogInterface.OnClickListener { dialog, which ->
                submit()
            }, "取消", DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            })
        }
    }

    private fun submit() {
        dialogShow()
        LiuLiangKaRequest().queryString("Transfer/DestroyCard", hashMapOf<String, String>()
                .apply {
                    // The card number is read again from preferences, not taken from the disabled
                    // field or cardNo.
                    put("CardNo", LD_PreferencesUtil.getStringData("phoneNum", ""))
                    put("RealName", name)
                }, object : LiuLiangKaRequest.OnQueryStringListener {
            override fun success(response: String, err: String) {
                displayMessage("申请成功")
                finish()
                dialogDismiss()
            }

            override fun login(err: String) {
                dialogDismiss()
                displayMessage(err)
            }

            override fun fail(err: String) {
                dialogDismiss()
                displayMessage(err)
            }
        })
    }

    /**
     * Stores both trimmed inputs, but only the name is checked; a name of only spaces fails once
     * trimmed.
     */
    private fun getInfoAndVerify(): Boolean {
        id = idEdit.text.toString().trim()
        name = actualNameEdit.text.toString().trim()
        if (name.isEmpty()) {
            displayMessage("请输入您的真实姓名")
            return false
        }
        return true
    }
}
