/*
 * Side filter panel shown as a PopupWindow over an Activity. The user can toggle 自营, 有货 and 包邮
 * flags, type a price range, and pick one brand from a grid that is loaded from the network by
 * keyword and type ID. Clicks only update fields. Every dismissal parses the price boxes and sends
 * all filter values to the registered SelectListener. Showing the popup fades the host window's
 * alpha from 1.0 to 0.4, and dismissing fades it back. changeKey swaps the keyword, resets every
 * filter, reloads the brands and reports the reset state.
 */
package com.briterel.heshanghui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.GridSpacingItemDecoration;
import com.briterel.heshanghui.model.BrandModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RulePopupWindow extends PopupWindow {
    private View myView;
    private TextView tvSelf, tvHave, tvFree, tvBrand;
    private EditText etMax, etMin;
    private LinearLayout llBrand;
    private CommonAdapter<BrandModel> adapter;
    private RecyclerView ruleRecycler;
    private List<BrandModel> list = new ArrayList<>();
    private boolean isSelfSelected = false;//是否自营
    private boolean isHaveSelect = false;//是否有货
    private boolean isFreeSelected = false;//是否包邮
    /**
     * Codes sent to the listener: isFreeType is 0 when 包邮 is selected and 2 otherwise, while
     * isSelfType and isHave are 1 when selected and 0 otherwise.
     */
    private int isFreeType = 2;
    private int isSelfType = 0;
    private int isHave = 0;
    private float minAmount = 0, maxAmount = 0;//价格区间
    private int brandId = 0;//品牌ID
    /**
     * Recomputed just before each report: true when any flag, either price bound or the brand
     * differs from its default.
     */
    private boolean isXuanZe = false;//是否选择了条件

    /**
     * The host window's attribute object, written by both alpha animators and pushed back with
     * setAttributes on every frame.
     */
    private WindowManager.LayoutParams lp;
    private Window window;
    private String keyWord, typeId;
    private Activity activity;

    public RulePopupWindow(Activity context, String keyWord, String typeId) {
        activity = context;
        this.keyWord = keyWord;
        this.typeId = typeId;
        initView();
    }

    /**
     * Inflates the layout and wires the listeners, sizes the panel, configures the popup, and
     * finally builds the brand grid, which also fires the first brand request.
     */
    private void initView() {
        myView = activity.getLayoutInflater().inflate(R.layout.popup_rule, null);
        tvSelf = (TextView) myView.findViewById(R.id.rule_tv_self);
        tvHave = (TextView) myView.findViewById(R.id.rule_tv_have);
        tvFree = (TextView) myView.findViewById(R.id.rule_tv_free);
        tvBrand = (TextView) myView.findViewById(R.id.rule_tv_brand);
        Button btnSure = (Button) myView.findViewById(R.id.rule_btn_sure);
        Button btnReset = (Button) myView.findViewById(R.id.rule_btn_reset);
        etMin = (EditText) myView.findViewById(R.id.rule_et_min);
        etMax = (EditText) myView.findViewById(R.id.rule_et_max);
        llBrand = (LinearLayout) myView.findViewById(R.id.rule_ll_brand);
        ruleRecycler = (RecyclerView) myView.findViewById(R.id.rule_recycler);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores flags, price fields and codes to their defaults; nothing is reported
                // until the popup is dismissed.
                tvFree.setSelected(false);
                tvHave.setSelected(false);
                tvSelf.setSelected(false);
                isSelfSelected = false;
                isHaveSelect = false;
                isFreeSelected = false;

                etMax.setText("");
                etMin.setText("");
                maxAmount = 0;
                minAmount = 0;

                isSelfType = 0;
                isHave = 0;
                isFreeType = 2;
                brandId = 0;
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input becomes 0, so 0 means no bound. Text that is not a number is also
                // read as 0.
                maxAmount = parseAmount(etMax);
                minAmount = parseAmount(etMin);

                // Reporting happens in the dismiss override, so this button only commits the
                // prices and closes the panel.
                dismiss();

            }
        });
        tvSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag; the selected state maps to code 1.
                isSelfSelected = !isSelfSelected;
                if (isSelfSelected) {
                    isSelfType = 1;
                } else {
                    isSelfType = 0;
                }
                tvSelf.setSelected(isSelfSelected);
            }
        });
        tvHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHaveSelect = !isHaveSelect;
                if (isHaveSelect) {
                    isHave = 1;
                } else {
                    isHave = 0;
                }
                tvHave.setSelected(isHaveSelect);
            }
        });
        tvFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other toggles, selecting here gives code 0 and deselecting gives 2.
                isFreeSelected = !isFreeSelected;
                if (isFreeSelected) {
                    isFreeType = 0;
                } else {
                    isFreeType = 2;
                }
                tvFree.setSelected(isFreeSelected);
            }
        });
        tvBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen brand label clears the choice and shows the grid again.
                tvBrand.setText("");
                tvBrand.setVisibility(View.GONE);
                ruleRecycler.setVisibility(View.VISIBLE);
                brandId = 0;
            }
        });

        LinearLayout linearLayout = (LinearLayout) myView.findViewById(R.id.content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        //设置宽度占屏幕宽度的0.7
        params.width = (int) (LD_SystemUtils.getScreenWidth(activity) * 0.7);
        linearLayout.setLayoutParams(params);

        LinearLayout llBar = (LinearLayout) myView.findViewById(R.id.rule_ll_bar);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llBar.getLayoutParams();
        // The bar is twice the status bar height, for example 72 px becomes 144 px.
        params1.height = LD_SystemUtils.getStatusBarHeight(activity) * 2;
        llBar.setLayoutParams(params1);


        setContentView(myView);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.popwin_anim_style); //设置加载动画


        // With clipping off and MATCH_PARENT height, the popup can reach under the status bar.
        setClippingEnabled(false);
        window = activity.getWindow();
        //浅色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Translucent black backdrop behind the panel.
        this.setBackgroundDrawable(new ColorDrawable(0x40000000));
        this.setFocusable(true);
        this.setClippingEnabled(false);

        // 设置点击window外边窗口消失
        this.setOutsideTouchable(true);

        //设置popupWindow 加载时 背景阴影效果
        lp = window.getAttributes();
        // Every dismissal, from any cause, fades the host window back to full brightness.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeLight2close();
            }
        });


        initAdapter();
    }

    //更改后台搜索关键字，并刷新品牌
    public void changeKey(String pKey) {
        // pKey must not be null. The same keyword returns early, so filters are kept and nothing
        // is reported.
        if (pKey.equals(keyWord)) {
            return;
        } else {
            keyWord = pKey;
            // Emptied first because requestData appends to list rather than replacing it.
            list.clear();
            tvBrand.setVisibility(View.GONE);
            ruleRecycler.setVisibility(View.VISIBLE);
            isSelfSelected = false;
            isHaveSelect = false;
            isFreeSelected = false;
            isHave = 0;//是否有货
            brandId = 0;//品牌ID
            minAmount = 0;
            maxAmount = 0;
            isSelfType = 0;
            isFreeType = 2;
            tvSelf.setSelected(false);
            tvHave.setSelected(false);
            tvFree.setSelected(false);
            requestData();
            etMax.setText("");
            etMin.setText("");
            // All fields were just reset, so isXuanZe comes out false and the listener gets 0, 0,
            // 2, 0.0, 0.0, false, 0.
            if (OnSelectListener != null) {
                if (!isSelfSelected && !isHaveSelect && !isFreeSelected && minAmount == 0 && maxAmount == 0 && brandId == 0) {
                    isXuanZe = false;
                } else {
                    isXuanZe = true;
                }
                OnSelectListener.Select(isSelfType, isHave, isFreeType, minAmount, maxAmount, isXuanZe, brandId);
            }
        }
    }

    private void initAdapter() {
        // The adapter holds the list field itself, so the later addAll plus notifyDataSetChanged
        // updates the grid in place.
        adapter = new CommonAdapter<BrandModel>(activity, R.layout.recycler_rule_brand_item, list) {
            @Override
            protected void convert(ViewHolder holder, BrandModel brandModel, int position) {
                holder.setText(R.id.item_tv_brand, brandModel._brandname);
            }
        };
        ruleRecycler.setAdapter(adapter);
        // Three columns with spacing 10 and no outer edge spacing, matching the three-span layout
        // manager.
        ruleRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        ruleRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        ruleRecycler.setHasFixedSize(true);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The pick replaces the grid with a label showing the brand name and stores its ID
                // for the next report.
                tvBrand.setText(list.get(position)._brandname);
                tvBrand.setVisibility(View.VISIBLE);
                ruleRecycler.setVisibility(View.GONE);
                brandId = list.get(position)._brandid;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        requestData();
    }

    //请求品牌
    private void requestData() {
        // Sends Keyword and TypeID to the brand-list endpoint, and the reply is appended to list.
        NewNetRequest<BrandModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", keyWord);
        map.put("TypeID", typeId);
        request.queryList(NEWURLAPI.BRANDLIST, BrandModel.class, map, new NewNetRequest.OnQueryListListener<BrandModel>() {
            @Override
            public void success(List<BrandModel> data) {

                // Replies that arrive after the activity is destroyed are dropped, so destroyed
                // views are never touched.
                if (activity.isDestroyed()) {
                    return;
                }
                // A null or empty reply hides the whole brand section; the existing list is left
                // as it is.
                if (data == null || data.size() == 0) {
                    llBrand.setVisibility(View.GONE);
                } else {
                    llBrand.setVisibility(View.VISIBLE);
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String desc) {

            }

            @Override
            public void login(String desc) {

            }
        });
    }


    /**
     * 重写展示到parent的操作 使其有透明度渐变效果
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The fade starts only after the popup has been added to the window.
        changeLight2Show();
    }

    //加载popupWindow的时候背景透明度渐变效果
    private void changeLight2Show() {
        // Animates over 300 ms from 1.0 to 0.4, writing each value to the host window's alpha.
        final ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.4f);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                lp.alpha = alpha;
                window.setAttributes(lp);
            }
        });
    }

    //popupWindow消失的时候背景透明度渐变
    private void changeLight2close() {
        // Reverse of the show fade: 0.4 back up to 1.0 over 300 ms.
        final ValueAnimator animator = ValueAnimator.ofFloat(0.4f, 1.0f);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                lp.alpha = alpha;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * Optional listener; when it is null, dismissals and keyword changes report nothing.
     */
    SelectListener OnSelectListener;

    public void setSelectListener(SelectListener selectListener) {
        OnSelectListener = selectListener;
    }

    public interface SelectListener {
        /**
         * Receives the flag codes, the price bounds (0 meaning none), whether any filter is
         * active, and the brand ID (0 meaning none).
         */
        void Select(int isSelfType, int isHave, int isFreeType, float minAmount, float maxAmount, boolean isXuanZe, int brandId);
    }

    /**
     * Trims the text and returns 0 for blank or non-numeric input, so " 12.5 " gives 12.5 and
     * "abc" gives 0.
     */
    private float parseAmount(EditText et) {
        String text = et.getText().toString().trim();
        try {
            return text.equals("") ? 0 : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void dismiss() {
        // Every dismissal, including a tap outside or Back, commits and reports the current
        // filters, not only the confirm button. Text that is not a number is read as 0.
        super.dismiss();
        //设置值
        maxAmount = parseAmount(etMax);
        minAmount = parseAmount(etMin);

        // For example, setting only a maximum of 100 gives isXuanZe true, and the other values
        // stay at their defaults.
        if (OnSelectListener != null) {
            if (!isSelfSelected && !isHaveSelect && !isFreeSelected && minAmount == 0 && maxAmount == 0 && brandId == 0) {
                isXuanZe = false;
            } else {
                isXuanZe = true;
            }
            OnSelectListener.Select(isSelfType, isHave, isFreeType, minAmount, maxAmount, isXuanZe, brandId);
        }
    }
}
