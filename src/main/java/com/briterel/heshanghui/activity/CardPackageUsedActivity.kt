/*
 * Shows one data card's status and its package usage on a single screen. initView binds every
 * view, reads a CardStatusModel from the intent extra "model", hides the change layout, fills the
 * card header through initInfo, then requests flow usage. The response is stored in cardUsedModel
 * by the success callback, and only then does initUsedUi render it. initInfo also writes the
 * real-name flag "phoneNumbindPhone" to preferences as a side effect.
 */
package com.briterel.heshanghui.activity

import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.model.CardStatusModel
import com.briterel.heshanghui.model.PackageUsedModel
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.briterel.heshanghui.util.LoginInfoUtil
import com.tm.gmy.R

class CardPackageUsedActivity : BaseTitleActivity() {
    //全部流量
    private lateinit var allTv: TextView
    //已用或超出百分比
    private lateinit var percentageUsedTv: TextView
    //已用
    private lateinit var usedTv: TextView
    //剩余百分比
    private lateinit var percentageSurplusTv: TextView
    //剩余
    private lateinit var surplusTv: TextView
    //套餐名字
    private lateinit var packageNameTv: TextView
    //流量有效期
    private lateinit var validPeriodTv: TextView

    /**
     * Header views for the card number, balance and ICCID, filled by initInfo.
     */
    private lateinit var liuliangKa_ssid: TextView
    private lateinit var liuliangKa_used: TextView
    private lateinit var liuliangKa_ICCID: TextView

    /**
     * Labels for the status code, the real-name code and the package name.
     */
    private lateinit var liuliangKa_state_txt: TextView
    private lateinit var liuliangKa_sm_txt: TextView
    private lateinit var liuliangKa_freeze_txt: TextView

    /**
     * Always hidden on this screen by initView.
     */
    private lateinit var liuliangKa_change_LL: LinearLayout

    /**
     * Passed in through the intent and read by initInfo, so it must be assigned before initInfo
     * runs.
     */
    private lateinit var model: CardStatusModel
    /**
     * Assigned only in the request's success callback; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardUsedModel: PackageUsedModel




    /**
     * Views are bound and the model is read first because both initInfo and the later callback
     * write to these fields.
     */
    override fun initView() {
        mTvTitle.text = "套餐用量"
        liuliangKa_change_LL = findViewById(R.id.liuliangKa_change_LL)

        liuliangKa_ssid = findViewById(R.id.liuliangKa_ssid)
        liuliangKa_used = findViewById(R.id.liuliangKa_used)
        liuliangKa_ICCID = findViewById(R.id.liuliangKa_ICCID)
        liuliangKa_state_txt = findViewById(R.id.liuliangKa_state_txt)
        liuliangKa_sm_txt = findViewById(R.id.liuliangKa_sm_txt)
        liuliangKa_freeze_txt = findViewById(R.id.liuliangKa_freeze_txt)
        packageNameTv = findViewById(R.id.packageNameTv)
        percentageUsedTv = findViewById(R.id.percentageUsedTv)
        usedTv = findViewById(R.id.usedTv)
        percentageSurplusTv = findViewById(R.id.percentageSurplusTv)
        surplusTv = findViewById(R.id.surplusTv)
        validPeriodTv = findViewById(R.id.validPeriodTv)
        allTv = findViewById(R.id.allTv)
        model = intent.getSerializableExtra("model") as CardStatusModel
        liuliangKa_change_LL.visibility = View.GONE
        initInfo()
       // Runs last; the usage fields stay at their layout defaults until the response arrives.
       requestUsedInfo()

    }

    private fun requestUsedInfo() {
        val request = LiuLiangKaRequest()
        val map = HashMap<String, String>()
        // The card number is taken from preferences, with an empty default, and sent as the
        // "CardNo" parameter.
        val phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "")
        map.put("CardNo", phoneNum)
        request.queryModel("Transfer/QueryFlowInfo", PackageUsedModel::class.java, map, object : LiuLiangKaRequest.OnQueryModelListener<PackageUsedModel> {
            override fun success(t: PackageUsedModel) {
                // Stored before initUsedUi is called, because initUsedUi reads only this field.
                cardUsedModel = t
                initUsedUi()
            }

            // A login response and a failure are handled the same way, by showing the server
            // message.
            override fun login(err: String?) {
                displayMessage(err)
            }

            override fun fail(err: String?) {
                displayMessage(err)
            }
        })
    }

    /**
     * Each percentage is the part divided by total, then multiplied by 100.
     */
    private fun initUsedUi() {
        packageNameTv.text = cardUsedModel.packageName
        surplusTv.text = cardUsedModel.remain.toString() + " GB"
        packageNameTv.text = cardUsedModel.packageName
        validPeriodTv.text = "流量有效期:${cardUsedModel.validityTime}"
        allTv.text = '共' + cardUsedModel.total.toString() + "GB"

        // A positive ccll selects the over-limit branch, which shows ccll in red. Otherwise the
        // used amount is shown in the default colours.
        if (cardUsedModel.ccll > 0) {
            percentageUsedTv.text = "超出" + (cardUsedModel.ccll / cardUsedModel.total * 100) + '%'
            // Context.getColor(int) needs API 23, so on older devices the text keeps its layout
            // colour.
            if (Build.VERSION.SDK_INT >= 23) {
                percentageUsedTv.setTextColor(this.getColor(R.color.used_red))
            }
            usedTv.text = cardUsedModel.ccll.toString() + " GB"
            if (Build.VERSION.SDK_INT >= 23) {
                usedTv.setTextColor(this.getColor(R.color.used_red))
            }
        } else {
            percentageUsedTv.text = "已用" + (cardUsedModel.used / cardUsedModel.total * 100) + '%'
            if (Build.VERSION.SDK_INT >= 23) {
                percentageUsedTv.setTextColor(this.getColor(R.color.black_50))
            }
            if (Build.VERSION.SDK_INT >= 23) {
                usedTv.setTextColor(this.getColor(R.color.black_dark))
            }
            usedTv.text = cardUsedModel.used.toString() + " GB"
        }
        percentageSurplusTv.text = "剩余" + (cardUsedModel.remain / cardUsedModel.total * 100) + '%'

    }

    /**
     * Status codes outside 0 to 4 leave the label empty. The same applies to real-name codes
     * outside 0 to 3.
     */
    private fun initInfo() {
        var freezeState = ""
        var state = ""
        when (model.status) {
            0 -> {
                freezeState = "未激活"
            }
            1 -> {
                freezeState = "正常"
            }
            2 -> {
                freezeState = "停机"
            }
            3 -> {
                freezeState = "采拆机"
            }
            4 -> {
                freezeState = "违章停机"
            }

        }
        liuliangKa_state_txt.text = freezeState
        when (model.is_realname) {

            0 -> {
                // The flag is true only for real-name code 2. Unknown codes leave the stored flag
                // unchanged.
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false)
                state = "未实名"
            }
            1 -> {
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false)
                state = "申请中"
            }


            2 -> {
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true)
                state = "已实名"
            }
            3 -> {
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false)
                state = "恶意实名"
            }

        }
        liuliangKa_sm_txt.text = state
        liuliangKa_freeze_txt.text = model.packageName
        // Formats to two decimals, so a balance of 12.5 becomes "余额：￥12.50".
        liuliangKa_used.text = String.format("余额：￥%.2f", model.balance)
        liuliangKa_ICCID.text = "ICCID：" + model.iccid
        // The number comes from LoginInfoUtil rather than from the passed model.
        liuliangKa_ssid.text = LoginInfoUtil.getPhoneNum()


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_package_used
    }
}
