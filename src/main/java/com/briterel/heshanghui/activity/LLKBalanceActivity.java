/*
 * Shows a data card's recharge screen: the card number, status, real-name state, package, balance
 * and ICCID, a three-column grid of preset top-up amounts, a free-entry amount field and a list of
 * notes. initView fills the header from the intent's CardStatusModel or, if there is none, from a
 * QueryCardInfo request, then loads the preset amounts and the notes. The field `mianzhi` is the
 * one amount that gets paid; a grid tap, typed text or the first preset amount each overwrite it,
 * and `selectIndex` tracks which grid cell is highlighted. The recharge button needs a saved card
 * number and a real-name flag that initInfo writes to preferences, then a confirm dialog passes
 * the amount on to the pay screen.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.CardInfo;
import com.briterel.heshanghui.model.CardStatusModel;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SimpleTextWatcher;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LLKBalanceActivity extends BaseTitleActivity {
  @BindView(R.id.img_logo) CircleImageView imgLogo;
  @BindView(R.id.liuliangKa_ssid) TextView liuliangKaSsid;
  @BindView(R.id.liuliangKa_used) TextView liuliangKaUsed;
  @BindView(R.id.liuliangKa_change_LL) LinearLayout liuliangKaChangeLL;
  @BindView(R.id.liuliangKa_state_txt) TextView liuliangKaStateTxt;
  @BindView(R.id.liuliangKa_sm_txt) TextView liuliangKaSmTxt;
  @BindView(R.id.liuliangKa_sm_Ll) LinearLayout liuliangKaSmLl;
  @BindView(R.id.liuliangKa_freeze_txt) TextView liuliangKaFreezeTxt;
  @BindView(R.id.liuliangKa_freeze_Ll) LinearLayout liuliangKaFreezeLl;
  @BindView(R.id.liuliangbao_cz_ssid2) TextView liuliangbaoCzSsid2;
  @BindView(R.id.recycler) RecyclerView recycler;
  @BindView(R.id.tv_info) TextView tvInfo;
  @BindView(R.id.liuliangKa_cz_btn) Button liuliangKaCzBtn;
  @BindView(R.id.liuliangKa_ICCID) TextView liuliangKaICCID;
  @BindView(R.id.infoGroup) LinearLayout infoGroup;
  @BindView(R.id.customPrice) EditText customPrice;
  /**
   * Amount that will be sent to the pay screen; last writer wins among the preset response, a grid
   * tap and the text field.
   */
  EditText customPrice1;
  String phoneNum;
  float mianzhi = 0f;
  private CommonAdapter<Float> adapter;
  private CardStatusModel model;
  /**
   * Grid position drawn as selected; -1 means no cell is highlighted, which is set while the user
   * types a custom amount.
   */
  private int selectIndex = 0;
  /**
   * Confirmation text built in initView from the saved card number and shown by showCzDialog.
   */
  private String dialogHints = "";
  /**
   * Backing list shared with the adapter, so rows appear only after requestBalance appends to it
   * and notifies.
   */
  List<Float> modelList = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_llk_balance;
  }

  @Override
  protected void initView() {
    liuliangKaChangeLL.setVisibility(View.GONE);
    mTvTitle.setText("余额充值");
    phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "");
    // A missing or wrong-typed extra leaves model null, which later makes initView fetch the card
    // info instead.
    model = getIntent().getSerializableExtra("bean") instanceof CardStatusModel ? (CardStatusModel) getIntent().getSerializableExtra("bean") : null;
    // Size the custom amount field to one cell of the three-column grid
    customPrice.post(new Runnable() {
      @Override
      public void run() {
        ViewGroup.LayoutParams layoutParams = customPrice.getLayoutParams();
        // Integer pixel math, e.g. a 1080 px screen at density 3: (1080 - 60) / 3 - 24 = 316 px.
        layoutParams.width = ((getWindowManager().getDefaultDisplay().getWidth()) - dp2px(20f)) / 3 - dp2px(8f);
        customPrice.setLayoutParams(layoutParams);
      }

      int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
      }
    });

    // Typing takes over from the grid: the text becomes the amount and any highlighted preset cell
    // is cleared.
    customPrice.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
          String s1 = s.toString();
          // Empty text sets the amount to 0, and text that fails to parse, such as ".", also gives
          // 0; showCzDialog then rejects it as below the minimum.
          if (s1.equals("")) {
            mianzhi = 0;
          }
          else {
            try {
              mianzhi = Float.parseFloat(s1);
            } catch (NumberFormatException e) {
              mianzhi = 0;
            }
          }
          selectIndex = -1;
          adapter.notifyDataSetChanged();
        }
      }
    });
    liuliangKaSsid.setText(phoneNum);
    liuliangbaoCzSsid2.setText(phoneNum);
    dialogHints = "您当前充值的卡号是：" + phoneNum + "，请仔细核对卡号，充值成功后将无法帮助到您转移或退款。";
    // The adapter must exist before requestBalance returns, because its success callback calls
    // notifyDataSetChanged on it.
    initAdapter();
    requestBalance();

    // An intent model is shown at once; without one the card info comes from the server through
    // onLoad.
    if (model == null) {
      onLoad();
    } else {
      initInfo();
    }

    requestSmInfo();
  }

  /**
   * Fetches the card's notes and appends a heading plus one numbered line per entry, e.g. the
   * second entry is shown as "2、" followed by its text, to infoGroup; each call adds another full
   * set of views.
   */
  private void requestSmInfo() {
    dialogShow();
    LiuLiangKaRequest request = new LiuLiangKaRequest();
    HashMap<String, Object> params = new HashMap<>();
    params.put("cardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
    params.put("Status", "balance");
    request.queryList("Transfer/CardInfo", CardInfo.class, params, new LiuLiangKaRequest.OnQueryListListener2<CardInfo>() {

      @Override
      public void success(List<CardInfo> list, String msg) {
        TextView textView = new TextView(LLKBalanceActivity.this);
        textView.setTextColor(LLKBalanceActivity.this.getResources().getColor(R.color.black_dark));
        textView.setText("注意事项");
        infoGroup.addView(textView);
        for (int i = 0; i < list.size(); i++) {
          TextView info = new TextView(LLKBalanceActivity.this);
          info.setTextSize(12);
          info.setText((i + 1)+"、"+ list.get(i).info);
          infoGroup.addView(info);
        }
      }

      @Override
      public void fail(String msg) {

      }

      @Override
      public void login(String msg) {

      }
    });
  }

  /**
   * Loads the preset recharge amounts for the card number into the grid.
   */
  private void requestBalance() {
    dialogShow();
    LiuLiangKaRequest request = new LiuLiangKaRequest();
    HashMap<String, Object> params = new HashMap<>();
    params.put("CardNo", phoneNum);
    request.queryList("Transfer/GetCardRechargeList", Float.class, params, new LiuLiangKaRequest.OnQueryListListener2<Float>() {
      @Override
      public void success(List<Float> list, String msg) {
        dialogDismiss();
        // An empty list keeps the grid empty and leaves the amount untouched.
        if (list.size() <= 0) {
          return;
        }
        // Presetting the amount to the first entry matches selectIndex starting at 0, so the
        // highlighted cell and the paid amount agree until the user changes either.
        mianzhi = list.get(0);
        modelList.addAll(list);
        adapter.notifyDataSetChanged();
      }

      @Override
      public void login(String msg) {
        dialogDismiss();
        displayMessage(msg);
      }

      @Override
      public void fail(String msg) {
        dialogDismiss();
        displayMessage(msg);
      }
    });
  }

  private void initAdapter() {
    adapter = new CommonAdapter<Float>(this, R.layout.recycleritem_yue_cz, modelList) {

      @Override
      protected void convert(ViewHolder holder, Float model, int position) {
        TextView textView = (TextView) holder.getView(R.id.recycler_yue_cz_txt_money);
        holder.setText(R.id.recycler_yue_cz_txt_money, String.format("￥%.2f", model));
        LinearLayout cardView = (LinearLayout) holder.itemView.findViewById(R.id.recycler_yue_cz_LL);

        if (selectIndex == position) {
          textView.setTextColor(getResources().getColor(R.color.white));
          cardView.setBackgroundResource(R.drawable.llb_cz_recycleritem_select);
        } else {
          textView.setTextColor(getResources().getColor(R.color.colorTabBlue));
          cardView.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal);
        }
      }
    };

    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Guards against a click whose holder is no longer bound to an adapter position.
        if (position == -1) return;

        // A grid tap overrides any typed amount but leaves the text field's content as it was.
        mianzhi = modelList.get(position);

        selectIndex = position;
        adapter.notifyDataSetChanged();
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });

    recycler.setAdapter(adapter);
    // Three columns here match the custom-field width computed in initView.
    recycler.setLayoutManager(new GridLayoutManager(this, 3));
  }

  /**
   * Writes the model's fields into the header views; status codes outside 0..4 show an empty
   * state.
   */
  private void initInfo() {

    String state;
    String sm = "";

    if (model != null) {
      switch (model.status) {
        case 0:
          state = "未激活";
          break;
        case 1:
          state = "正常";
          break;
        case 2:
          state = "停机";
          break;
        case 3:
          state = "采拆机";
          break;
        case 4:
          state = "违章停机";
          break;
        default:
          state = "";
          break;
      }
      liuliangKaStateTxt.setText(state);
      // Only a fully verified card may be topped up
      switch (model.is_realname) {
        case 0:
          sm = "未实名";
          // This preference is the only gate onViewClicked checks before allowing a recharge, and
          // it persists across screens.
          LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
          break;
        case 1:
          sm = "申请中";
          LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
          break;
        case 2:
          sm = "已实名";
          LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true);
          break;
        case 3:
          sm = "恶意实名";
          LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
          // Any is_realname value other than 0..3 leaves the text empty and the saved flag at its
          // previous value.
          break;
      }
      liuliangKaSmTxt.setText(sm);
      liuliangKaFreezeTxt.setText(model.packageName);
      // Balance is shown to two decimals, e.g. 12.5 gives "余额：￥12.50".
      liuliangKaUsed.setText(String.format("余额：￥%.2f", model.balance));
      liuliangKaICCID.setText("ICCID：" + model.iccid);
    }
  }

  @Override
  protected void onBackClick() {
    super.onBackClick();
    finish();
  }

  @Override
  public void event(BaseEvent event) {
    super.event(event);
    // A refresh event re-queries the card info so the header reflects the latest server state.
    if (event instanceof LiuliangKaRefreshEvent) {
      onLoad();
    }
  }

  /**
   * Queries the card info by the saved card number and redraws the header; every callback returns
   * early once the activity is destroyed, so no view is touched after teardown.
   */
  private void onLoad() {
    LiuLiangKaRequest request = new LiuLiangKaRequest();
    HashMap<String, Object> params = new HashMap<>();
    params.put("CardNo", LD_PreferencesUtil.getStringData("phoneNum", ""));
    request.queryModel("Transfer/QueryCardInfo", CardStatusModel.class, params, new LiuLiangKaRequest.OnQueryModelListener<CardStatusModel>() {

      @Override
      public void success(CardStatusModel result) {
        if (isDestroy) return;

        model = result;
        initInfo();
      }

      @Override
      public void login(String msg) {
        if (isDestroy) return;

        displayMessage(msg);
      }

      @Override
      public void fail(String msg) {
        if (isDestroy) return;

        displayMessage(msg);
      }
    });
  }

  /**
   * Asks the user to confirm the card number; one button opens LiuliangKaGLActivity with type 1
   * and closes this screen, the other continues to payment.
   */
  private void showCzDialog() {
    View view = LayoutInflater.from(this).inflate(R.layout.view_czdialog, null, false);
    TextView textView = (TextView) view.findViewById(R.id.showContent);
    textView.setText(dialogHints);
    LD_DialogUtil.showDialog(this, "提示", view, "更改卡号", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        startActivity(new Intent(LLKBalanceActivity.this, LiuliangKaGLActivity.class).putExtra("type", 1));
        finish();
      }

    }, "继续充值", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Log.d("TAG", "mianzhi: " + mianzhi);
        // Amounts below 1 stop here, e.g. 0.5 is rejected and 1 is accepted.
        if (mianzhi == 0 || mianzhi < 1f) {
          displayMessage("最低充值金额为1！");
          return;
        }

        // The amount travels as a float extra named "price"; this screen stays open under the pay
        // screen.
        startActivity(new Intent(LLKBalanceActivity.this, LiuLiangKaPayActivity.class).putExtra("price", mianzhi));

      }

    });

  }

  /**
   * Only the recharge button has behavior here; clicks on the state and freeze rows reach this
   * method and do nothing.
   */
  @OnClick({ R.id.liuliangKa_cz_btn, R.id.liuliangKa_state_ll, R.id.liuliangKa_freeze_Ll }) public void onViewClicked(View
      view) {
    if (view.getId() == R.id.liuliangKa_cz_btn) {
      // An empty saved card number means no card is bound, which is checked before the real-name
      // flag.
      if (!LD_PreferencesUtil.getStringData("phoneNum", "").equals("")) {
			if (LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
				showCzDialog();
			}
			else {
				displayMessage("请先实名");
			}
      }
      else {
        displayMessage("请先绑定流量卡");
      }
      return;
    }
  }
}
