/*
 * Shows a full-screen popup in which the user types a six-digit payment code on an on-screen
 * keypad. The constructor fills `mDatas` with twelve key labels, inflates the layout, and binds
 * the labels to a three-column RecyclerView. Each key's click listener calls `change`, which
 * appends or removes one character in `pwd`. `change` also moves `currentPosition` and shows or
 * hides the six dot images, so the dots mirror how many digits have been entered. A close image
 * dismisses the popup, and `setTitle` writes into a title view found during construction.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.util.LogUtil;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额输入支付密码
 */
public class BalancePayPopupWindow extends PopupWindow {

    private FrameLayout pwdFrame1;
    private FrameLayout pwdFrame2;
    private FrameLayout pwdFrame3;
    private FrameLayout pwdFrame4;
    private FrameLayout pwdFrame5;
    private FrameLayout pwdFrame6;

    private ImageView pwdDot1;
    private ImageView pwdDot2;
    private ImageView pwdDot3;
    private ImageView pwdDot4;
    private ImageView pwdDot5;
    private ImageView pwdDot6;

    private View myView;
    private Window window;
    private WindowManager.LayoutParams lp;
    private Activity context;

    /**
     * `initData` must run before `initView`, because `initView` calls `initAdapter`, which hands
     * `mDatas` to the adapter.
     */
    public BalancePayPopupWindow(Activity context) {

        this.context = context;
        initData();
        initView();
    }

    private List<String> mDatas = new ArrayList<>();
    private RecyclerView recyclerView;
    private CommonAdapter<String> adapter;
    /**
     * Builds the twelve key labels in grid order: "1" to "9", then "" at index 9, "0" at index 10
     * and "X" at index 11. For example, loop value i = 10 lands at index 9 as the blank cell.
     */
    private void initData() {
        for (int i = 1; i < 13; i++) {
            if (i == 10){
                mDatas.add("");
                continue;
            }
            if (i == 11){
                mDatas.add("0");
                continue;
            }
            if (i == 12){
                mDatas.add("X");
                continue;
            }
            mDatas.add(""+i);
        }
    }

    private void initAdapter() {
        // Binds each label to the `n1` TextView of one grid cell and attaches that cell's own
        // click listener.
        adapter = new CommonAdapter<String>(context,R.layout.item_recycler_number,mDatas) {
            @Override
           protected void convert(ViewHolder holder, final String s, final int i) {
                TextView tv = holder.getView(R.id.n1);
                tv.setText(s);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here `i` is the adapter position. Position 9 (the blank cell) does
                        // nothing, position 11 ("X") deletes, and any other position appends its
                        // label. For example, tapping position 10 appends "0".
                        if (i == 9 || i == 11){
                            if (i == 11){
                                change(true,s);
                            }
                        }else {
                            change(false,s);
                        }
                    }
                });
            }
        };
        // With three columns the twelve labels form four rows: 1-2-3, 4-5-6, 7-8-9 and blank-0-X.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * `currentPosition` counts the digits entered and moves in step with `pwd.length()`, from 0 to
     * 6. Dots 1 through `currentPosition` are the visible ones.
     */
    private int currentPosition = 0;
    private String pwd = "";

    /**
     * 当前密码框变化
     * @param isDelete 是否删除
     * @param content 输入的字符
     */
    private void change(boolean isDelete,String content){
        if (isDelete){
            if (currentPosition < 0){
                return;
            }
            // When `pwd` is empty, a delete leaves everything as it is. This also keeps
            // `substring` from being called with an end index of -1.
            if (pwd.length() != 0){
                // Drops the last character. For example, with `pwd` "123" and position 3, this
                // gives substring(0,2) = "12", and the position then drops to 2.
                pwd = pwd.substring(0,currentPosition -1);
                LogUtil.d("TAG", "change: "+pwd.length());
                currentPosition --;
                // After the decrement, hides every dot from index `currentPosition + 1` onward.
                // For example, a new count of 2 hides dots 3 to 6. A count of 6 cannot occur here,
                // so there is no case for it.
                switch (currentPosition){
                    case 0:
                        pwdDot1.setVisibility(View.GONE);
                        pwdDot2.setVisibility(View.GONE);
                        pwdDot3.setVisibility(View.GONE);
                        pwdDot4.setVisibility(View.GONE);
                        pwdDot5.setVisibility(View.GONE);
                        pwdDot6.setVisibility(View.GONE);
                        break;
                    case 1:
                        pwdDot2.setVisibility(View.GONE);
                        pwdDot3.setVisibility(View.GONE);
                        pwdDot4.setVisibility(View.GONE);
                        pwdDot5.setVisibility(View.GONE);
                        pwdDot6.setVisibility(View.GONE);
                        break;
                    case 2:
                        pwdDot3.setVisibility(View.GONE);
                        pwdDot4.setVisibility(View.GONE);
                        pwdDot5.setVisibility(View.GONE);
                        pwdDot6.setVisibility(View.GONE);
                        break;
                    case 3:
                        pwdDot4.setVisibility(View.GONE);
                        pwdDot5.setVisibility(View.GONE);
                        pwdDot6.setVisibility(View.GONE);
                        break;
                    case 4:
                        pwdDot5.setVisibility(View.GONE);
                        pwdDot6.setVisibility(View.GONE);
                        break;
                    case 5:
                        pwdDot6.setVisibility(View.GONE);
                        break;
                }
            }
            LogUtil.d("TAG", "currentPosition: "+currentPosition);
        }else{
            // Six digits is the cap: a seventh tap returns without changing `pwd` or the dots.
            if (currentPosition < 6) {
                pwd += content;
                LogUtil.d("TAG", "change: "+pwd.length());
                currentPosition++;
                // Only the dot for the new count is shown, because the earlier dots are already
                // visible from previous taps.
                switch (currentPosition) {
                    case 1:
                        pwdDot1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        pwdDot2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        pwdDot3.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        pwdDot4.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        pwdDot5.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        pwdDot6.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                return;
            }
            LogUtil.d("TAG", "currentPosition: "+currentPosition);
        }


    }

    private TextView tvTitle;
    /**
     * Inflates `popup_window_pwd`, wires the close and confirm buttons, and looks up the six dot
     * images and frames.
     */
    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.popup_window_pwd, null);
        ImageView img_finish = (ImageView) myView.findViewById(R.id.img_finish);
        img_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalancePayPopupWindow.this.dismiss();
            }
        });

        pwdDot1 = (ImageView) myView.findViewById(R.id.pwd_1);
        pwdDot2 = (ImageView) myView.findViewById(R.id.pwd_2);
        pwdDot3 = (ImageView) myView.findViewById(R.id.pwd_3);
        pwdDot4 = (ImageView) myView.findViewById(R.id.pwd_4);
        pwdDot5 = (ImageView) myView.findViewById(R.id.pwd_5);
        pwdDot6 = (ImageView) myView.findViewById(R.id.pwd_6);
        pwdFrame1 = (FrameLayout) myView.findViewById(R.id.popup_f1);
        pwdFrame2 = (FrameLayout) myView.findViewById(R.id.popup_f2);
        pwdFrame3 = (FrameLayout) myView.findViewById(R.id.popup_f3);
        pwdFrame4 = (FrameLayout) myView.findViewById(R.id.popup_f4);
        pwdFrame5 = (FrameLayout) myView.findViewById(R.id.popup_f5);
        pwdFrame6 = (FrameLayout) myView.findViewById(R.id.popup_f6);

        TextView btn_sure = (TextView) myView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,""+pwd,Toast.LENGTH_SHORT).show();
            }
        });
        tvTitle = (TextView) myView.findViewById(com.gxz.R.id.title);
        // `recyclerView` must be assigned before `initAdapter`, which uses it to set the layout
        // manager and adapter.
        recyclerView = (RecyclerView)myView. findViewById(R.id.recycler_input);
        initAdapter();

        // Sets a full-screen, focusable popup. Disabling clipping lets the popup draw beyond the
        // screen bounds.
        setContentView(myView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);

        window = context.getWindow();
        lp = window.getAttributes();
        setClippingEnabled(false);

    }


    /**
     * `tvTitle` is assigned in `initView`, so this works on any instance once the constructor has
     * returned.
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

}
