/*
 * Collects a real name, ID number and phone number for a card, checks that they are filled in, and
 * posts them to the Transfer/SaveAuth endpoint. initView reads the jump type and target from the
 * launching intent and the stored card number, binds the views and wires the submit and code
 * buttons. A successful post opens the target as a web page or a WeChat mini program and then
 * finishes the activity. The code button only runs a countdown that keeps it disabled until the
 * countdown ends.
 */
package com.briterel.heshanghui.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView

import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.constant.Constants
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest
import com.briterel.heshanghui.util.LD_DialogUtil
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.briterel.heshanghui.util.LoginInfoUtil
import com.briterel.heshanghui.util.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tm.gmy.R

private const val TAG = "RealNameSubmitActivity"

class RealNameSubmitActivity : BaseTitleActivity() {
    lateinit var cardNoEdit: EditText// 手机号码

    lateinit var actualNameEdit: EditText// 真实姓名

    lateinit var idEdit: EditText// 身份证

    lateinit var getCodeTv: TextView// 获取验证码

    lateinit var codeEdit: EditText// 验证码

    lateinit var phoneEdit: EditText// 手机号

    lateinit var submitTv: TextView

    /**
     * Read in submit's success callback, where 0 and 2 open jumpUrl as a web link, 1 launches it
     * as a mini program, and any other value leaves the screen open.
     */
    var jumpType = -1// 0h5 1 微信小程序
    var jumpUrl = ""// 跳转地址
    /**
     * Set by getInfoAndVerify as trimmed input, so submit must run the check first to send current
     * values.
     */
    var id = ""
    var name = ""
    var mobile = ""
    /**
     * Only used to fill cardNoEdit; submit sends LoginInfoUtil.getPhoneNum() as CardNo instead.
     */
    lateinit var cardNo: String

    // 倒计时工具
    val timer: CountDownTimer by lazy {
        // The extra 500 ms makes the first tick show 60S (60500 / 1000 = 60) rather than 59S.
        // Later ticks show 59S, 58S and so on.
        object : CountDownTimer(60500, 1000) {
            override fun onFinish() {
                getCodeTv.isEnabled = true
                getCodeTv.text = "获取验证码"
            }

            override fun onTick(millisUntilFinished: Long) {
                getCodeTv.text = "${(millisUntilFinished / 1000)}S"
                // The button is disabled on the first tick, so later clicks cannot restart the
                // countdown until onFinish enables it again.
                if (getCodeTv.isEnabled) {
                    getCodeTv.isEnabled = false
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_realname_submit

    override fun initView() {
        val intent = intent
        jumpType = intent.getIntExtra("jumpType", -1)
        jumpUrl = intent.getStringExtra("jumpUrl") ?: ""
        // 卡号
        cardNo = LD_PreferencesUtil.getStringData("phoneNum", "")
        cardNoEdit = findViewById(R.id.cardNoEdit)
        cardNoEdit.setText(cardNo)
        actualNameEdit = findViewById(R.id.actualNameEdit)
        idEdit = findViewById(R.id.idEdit)
        getCodeTv = findViewById(R.id.getCodeTv)
        codeEdit = findViewById(R.id.codeEdit)
        phoneEdit = findViewById(R.id.phoneEdit)
        submitTv = findViewById(R.id.submitTv)
        // 设置点击事件
        submitTv.setOnClickListener { submit() }
        // Only the countdown starts here; no request is sent.
        getCodeTv.setOnClickListener {
            timer.start()
        }
    }

    /**
     * Checks the name, then the ID, then the phone, and shows only the first empty one. Because
     * input is trimmed, whitespace alone counts as empty.
     */
    private fun getInfoAndVerify(): Boolean {
        id = idEdit.text.toString().trim()
        name = actualNameEdit.text.toString().trim()
        mobile = phoneEdit.text.toString().trim()
        if (name.isEmpty()) {
            displayMessage("请输入您的真实姓名")
            return false
        } else if (id.isEmpty()) {
            displayMessage("请输入您的身份证号")
            return false
        } else if (mobile.isEmpty()) {
            displayMessage("请输入您的手机号")
            return false
        }
        return true
    }

    // 提交
    private fun submit() {
        if (!getInfoAndVerify()) {
            return
        }
        val liuLiangKaRequest = LiuLiangKaRequest()
        val sortedMap = hashMapOf<String, String>()
        sortedMap["CardNo"] = LoginInfoUtil.getPhoneNum()
        sortedMap["Mobile"] = mobile
        sortedMap["IdCardNo"] = id
        sortedMap["RealName"] = name
        // On success the activity finishes only for jump types 0, 1 and 2. On failure it shows the
        // returned error and keeps the form, and the login callback does nothing.
        liuLiangKaRequest.queryString("Transfer/SaveAuth", sortedMap, object : LiuLiangKaRequest.OnQueryStringListener {
            override fun success(response: String, err: String?) {
                when (jumpType) {
                    0, 2 -> {
                        showWebWithUrl(jumpUrl)
                        finish()
                    }
                    1 -> {
                        showRequestWxMinApp(jumpUrl)
                        finish()
                    }
                    else -> {
                    }
                }
            }

            override fun fail(err: String) {
                displayMessage(err)
            }

            override fun login(err: String?) {
            }

        })
    }

    /**
     * In this dialog, 2 means a mini program and 1 means a web page, which is a different mapping
     * from jumpType. After "前往实名" it always queues the result dialog, and any other type value
     * only shows that dialog.
     */
    private fun showWxMiniRealNameDialog(miNiUserName: String, typeOfMiniOrWeb: Int, showInfo: String) {
        LD_DialogUtil.showDialog(this@RealNameSubmitActivity,
            "注意", showInfo,
            "前往实名", DialogInterface.OnClickListener { _, _ ->
                when {
                    typeOfMiniOrWeb == 2 -> // 微信小程序
                        showRequestWxMinApp(miNiUserName)
                    typeOfMiniOrWeb == 1 -> // 网页
                        showWebWithUrl(miNiUserName)
                }
                // 继续弹一个dialog
                showResultDialog()
            }, "取消", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
    }

    private fun showWebWithUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    // 开启微信小程序
    private fun showRequestWxMinApp(miNiUserName: String) {
        val api = WXAPIFactory.createWXAPI(this@RealNameSubmitActivity,
            Constants.AppID_WEIXIN)
        val req = WXLaunchMiniProgram.Req()
        req.userName = miNiUserName
        req.path = ""
        // 0 正式版，1 测试版，2 体验版
        req.miniprogramType = 0
        // A false return from sendReq means the request was not handed off to WeChat, so a toast
        // asks the user to check the floating-window permission.
        val sendReq = api.sendReq(req)
        if (!sendReq) {
            ToastUtil.showShortToast(this@RealNameSubmitActivity, "请检查微信悬浮窗权限是否打开")
        }
    }

    private fun showResultDialog() {
        LD_DialogUtil.showDialog(this@RealNameSubmitActivity,
            "注意", "请前往联通小程序进行活体认证？",
            "已完成实名", DialogInterface.OnClickListener { _, _ ->
            }, "取消", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
    }
}
