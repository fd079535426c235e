/*
 * Lists the user's flow cards, lets the user pick one as the current card or remove cards in edit
 * mode, and opens the bind screen to add a card. The list is loaded into dataList2 on start, on a
 * refresh event and on reloadData, and each load replaces the whole list. Picking a card stores
 * its number and id through LoginInfoUtil, posts LiuliangKaRefreshEvent and returns the number as
 * the result. Deleting a card asks for confirmation and calls the server; if the deleted card was
 * the stored one, its saved preferences are cleared.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaGLRefreshEvent;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.LiuliangkaGLListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiuliangKaGLActivity extends BaseTitleActivity {
    LD_EmptyRecycleView recycler;
    TextView addDevice;
    RelativeLayout emptyview;
    CommonAdapter<LiuliangkaGLListModel> adapter2;


    /**
     * type comes from the starting intent and is passed unchanged to BindCardIdActivity; -1 means
     * none was given.
     */
    int type = -1;
    boolean isXieyiIntent = false;
    /**
     * Text for the remove confirmation; initView sets it before requesting the list, ahead of any
     * row tap.
     */
    String dialogContent = "";
    List<LiuliangkaGLListModel> dataList2 = new ArrayList<>();
    /**
     * Edit mode shows the delete icons and blocks picking a card; each tap on the right title
     * action flips it.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llb_gl;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        isXieyiIntent = intent.getBooleanExtra("isXieyiIntent", false);
        mTvRight.setText("编辑");
        // The edit action is made visible only when the exchange extra is false or absent;
        // otherwise its visibility stays as the layout set it.
        if (!intent.getBooleanExtra("exchange", false)) {
            mTvRight.setVisibility(View.VISIBLE);
        }

        adapter2 = new CommonAdapter<LiuliangkaGLListModel>(this, R.layout.item_llb_gl, dataList2) {

            @Override
            protected void convert(ViewHolder holder, final LiuliangkaGLListModel o, final int position) {
                holder.setText(R.id.ssid, o._mobile);
                final ImageView deleteView = holder.getView(R.id.img_delete);
                holder.getView(R.id.iv_headd).setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the row's layout the same in both modes.
                if (isEdit) {
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.INVISIBLE);
                }
                // The listener is attached in both modes, but an invisible icon receives no taps,
                // so it acts only in edit mode.
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LD_DialogUtil.showDialog(LiuliangKaGLActivity.this, "提示", dialogContent, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The card is read from dataList2 at the bound position when the
                                // dialog is confirmed. notifyDataSetChanged after each list change
                                // rebinds the rows, so that position tracks the current list.
                                deleteMobile(dataList2.get(position)._liuliangkaid, position);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

            }

        };


        adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps are ignored in edit mode, so removing cards cannot also switch the current
                // card. Otherwise, tapping the second row, for example, stores that card's _mobile
                // and _liuliangkaid, tells listeners to refresh, and returns the number under the
                // device extra.
                if (!isEdit) {
                    LoginInfoUtil.setPhoneNum(dataList2.get(position)._mobile);
                    LoginInfoUtil.setLiuLiAngKaId(dataList2.get(position)._liuliangkaid);
                    EventBus.getDefault().post(new LiuliangKaRefreshEvent());
                    setResult(RESULT_OK, new Intent().putExtra("device", dataList2.get(position)._mobile));
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setAdapter(adapter2);
        recycler.setEmptyView(emptyview);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mTvTitle.setText("流量卡管理");
        dialogContent = "确定移除该流量卡吗？";
        addDevice.setText("+ 添加流量卡");
        requestCard();
    }

    /**
     * On success the row at position is removed locally without reloading the list. If the removed
     * id equals the stored current card id, the saved liuliangkaid and phoneNum preferences are
     * removed, so no deleted card stays selected.
     */
    private void deleteMobile(final String liuliangkaId, final int position) {
        dialogShow();
        NewNetRequest<LiuliangkaGLListModel> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("LiuliangkaID", liuliangkaId);
        request.upLoadData(NEWURLAPI.DELLIULIANGKA, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String data) {

                dialogDismiss();
                displayMessage("移除成功");
                dataList2.remove(position);
                adapter2.notifyDataSetChanged();
                if (liuliangkaId.equals(LoginInfoUtil.getLiuLiAngKaId())) {
                    LD_PreferencesUtil.removeData("liuliangkaid");
                    LD_PreferencesUtil.removeData("phoneNum");
                }
            }

            @Override
            public void login(String data) {

                dialogDismiss();
                gotoLogin();

            }

            @Override
            public void fail(String data) {

                dialogDismiss();
                displayMessage(data);

            }
        });

    }

    /**
     * Sends an empty parameter map. On success the list is cleared and then refilled, so repeated
     * loads do not duplicate rows.
     */
    private void requestCard() {
        dialogShow();
        NewNetRequest<LiuliangkaGLListModel> request = new NewNetRequest<>();
        HashMap<String, Object> parmas = new HashMap<>();

        request.queryList("FlowPrecious/LiuliangkaList", LiuliangkaGLListModel.class, parmas, new NewNetRequest.OnQueryListListener<LiuliangkaGLListModel>() {
            @Override
            public void success(List<LiuliangkaGLListModel> list) {
                dialogDismiss();
                dataList2.clear();
                dataList2.addAll(list);
                adapter2.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });

    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        if (isEdit) {
            isEdit = false;
            mTvRight.setText("编辑");
        } else {
            isEdit = true;
            mTvRight.setText("完成");
        }
        adapter2.notifyDataSetChanged();
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof LiuliangKaGLRefreshEvent) {
            requestCard();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        requestCard();
    }


    /**
     * Opens the bind screen with the incoming type. startActivity is used, so this screen does not
     * wait for a result from it.
     */
    public void onViewClicked() {
        startActivity(new Intent(this, BindCardIdActivity.class).putExtra("type", type));
    }
}
