/*
 * Shows a full-screen popup in which the user picks one SKU of a product by choosing one option in
 * each specification group, sets a quantity, and then adds it to the cart, buys it at once, or
 * just confirms the choice. The constructor builds the views, and initData fills the selector and
 * shows the price range and stock across all SKUs. Each pick goes through onSelected, then
 * checkHave greys out options that no in-stock SKU fits, and resetValues narrows the SKU list.
 * When exactly one SKU is left, resetValues sets skuId and its prices, and maxValue then refreshes
 * the price text, stock and quantity. The selection state (specificationId, skuId, count,
 * nowSkuCount, prices, content) lives in fields, and dismiss hands it to the registered listener.
 */
package com.briterel.heshanghui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briterel.heshanghui.activity.OrderConfirmActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.briterel.heshanghui.model.ProToSpecModel;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.model.SkuListModel;
import com.briterel.heshanghui.model.SpecificationModel;
import com.briterel.heshanghui.model.Speclist;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.skuselect.BigClassification;
import com.briterel.heshanghui.skuselect.FlowLayout;
import com.briterel.heshanghui.skuselect.OnSelectedListener;
import com.briterel.heshanghui.skuselect.ShoppingSelectView;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnSelectedListener so the ShoppingSelectView reports each option the user picks back
 * to onSelected.
 */
public class ProductSkuPopupWindow extends PopupWindow implements OnSelectedListener{
    private ProductDetailModel model;
    private PicPopupWindow picPopupWindow;
    private WindowManager.LayoutParams lp;
    private Activity context;
    private View mShowFlagView;
    private View myView;
    /**
     * The view fields below are only assigned when initView runs, so they stay null if the
     * constructor skipped it.
     */
    private ImageView skuCountmin;//数量减
    private TextView skuCount;//数量
    private ImageView skuCountadd;//数量加
    private TextView sku2Content;//弹出框商品规格选择栏
    private TextView sku2Money;//弹出框金额
    private TextView sku2_oldmoney;//弹出框原价金额
    private TextView sku2GoCart;//弹出框加入购物车
    private TextView skuGoBuy;//弹出框立即购买
    private TextView skuConfirm;//弹出框确认按钮
    private ImageView skuImg;//弹出框产品图片
    private TextView tvSalesOrQty;//库存数量
    private String skuId;//skuId
    private RelativeLayout numContent;//数量部分

    private Window window;

    /**
     * Starts at 1. The plus and minus buttons keep it between 1 and nowSkuCount, and maxValue
     * lowers it to the current stock.
     */
    private int count=1;//添加到购物车 立即购买的数量
    /**
     * Largest stock among the SKUs that still match the selection, written by maxValue. The cart
     * and buy buttons refuse to act when it is 0.
     */
    private int nowSkuCount;//现在细分的sku库存
    private String showPicUrl = "";//显示的商品图片地址, sku的图片，没有就是商品图片

    private ShoppingSelectView shoppingSelectView;//商品选择器
    /**
     * One slot per specification group, in group order. An empty string means nothing is picked in
     * that group yet, and the matching loops depend on that, so the slots must never be null.
     */
    private String[] specificationId;//存储选中的商品规格id

    private float oprice;//原价
    private float price;//普通会员价
    private float vipprice;//vip会员价
    /**
     * Text handed to the listener on dismiss: either the prompt that lists the groups still
     * unpicked, or the comma-joined titles of the picked options.
     */
    private String content;

    /**
     * Set true only by the confirm button and reset by setType and the cart button, then passed to
     * the listener so the caller can tell a confirmed choice from a plain close.
     */
    private boolean isBuyOrAdd=false;//是否通过确定按钮选定了sku
    public ProductSkuPopupWindow(Activity context, Window window, ProductDetailModel model, View mShowFlagView) {
        super(context);
        this.context=context;
        this.model = model;
        this.window=window;
        this.mShowFlagView=mShowFlagView;
        // Views are built only on API 17 and up, where Activity.isDestroyed exists, and only for a
        // live activity. Otherwise every view field stays null and the popup has no content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&!context.isDestroyed()) {
            initView();
        }

    }
    private void initView() {

        //默认显示商品图片
        showPicUrl=model._picpath;

        // Inflated with a null parent, so the popup's own MATCH_PARENT size set below controls the
        // layout.
        myView = context.getLayoutInflater().inflate(R.layout.poppup_productsku, null);
        sku2Money = (TextView) myView.findViewById(R.id.sku2_money);
        View hideView=myView.findViewById(R.id.hide_view);
        sku2Content=myView.findViewById(R.id.sku2_content);
        skuCountmin=myView.findViewById(R.id.sku_countmin);
        skuCount=myView.findViewById(R.id.sku_count);
        skuCountadd=myView.findViewById(R.id.sku_countadd);
        numContent=myView.findViewById(R.id.sku_num_content);
        sku2GoCart=myView.findViewById(R.id.sku2_goCart);
        skuGoBuy=myView.findViewById(R.id.sku_goBuy);
        tvSalesOrQty = (TextView) myView.findViewById(R.id.tvSalesOrQty);
        skuConfirm=myView.findViewById(R.id.sku_confirm);
        skuImg=myView.findViewById(R.id.sku_img);
        shoppingSelectView = (ShoppingSelectView) myView.findViewById(R.id.shoppingSelectView);
        sku2_oldmoney = (TextView) myView.findViewById(R.id.sku2_oldmoney);
        // Registers this class so option picks reach onSelected. It must be set before initData
        // calls setData on the selector.
        shoppingSelectView.setOnSelectedListener(this);
        ImageView dismissImg=myView.findViewById(R.id.sku_dissmiss_img);
        // The area outside the sheet closes the popup, and this still runs dismiss, so the
        // listener gets the current state.
        hideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductSkuPopupWindow.this.dismiss();
            }
        });

        // For the product whose id equals "19" the quantity row is hidden, so count stays at its
        // default unless maxValue clamps it.
        if (model._productid.equals("19")){
            numContent.setVisibility(View.GONE);
        }else{
            numContent.setVisibility(View.VISIBLE);
        }
        skuConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a single SKU is resolved, the prompt text (for example "请选择 颜色 ") is shown
                // as a toast and the popup stays open.
                if(TextUtils.isEmpty(skuId)){
                    Toast.makeText(context, sku2Content.getText().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                isBuyOrAdd=true;
                ProductSkuPopupWindow.this.dismiss();
            }
        });
        dismissImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductSkuPopupWindow.this.dismiss();
            }
        });
        skuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPopupWindow=new PicPopupWindow(context,showPicUrl);
                picPopupWindow.showAtLocation(mShowFlagView,Gravity.CENTER,0,0);
            }
        });

        // Order matters here. Zero stock shows a toast and closes without adding. A missing SKU
        // shows the prompt and returns while the popup stays open. Otherwise the item is added. In
        // both closing cases isBuyOrAdd is cleared before dismiss reports to the listener.
        sku2GoCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nowSkuCount==0){
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                }else {
                    if(TextUtils.isEmpty(skuId)){
                        Toast.makeText(context, sku2Content.getText().toString(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addToShopCart();
                }
                isBuyOrAdd=false;
                ProductSkuPopupWindow.this.dismiss();
            }
        });
        // Works like the cart button but sends a buy-now request. isBuyOrAdd is left as it was, so
        // the listener gets whatever value setType or confirm set last.
        skuGoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nowSkuCount==0){
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                }else {
                    if(TextUtils.isEmpty(skuId)){
                        Toast.makeText(context, sku2Content.getText().toString(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                   cardOrderConfirmRequest(buyProduct());
                }
                ProductSkuPopupWindow.this.dismiss();
            }
        });
        // Quantity cannot go above the stock of the current match. For example, with nowSkuCount 3
        // and count 3 the tap does nothing.
        skuCountadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(count>=nowSkuCount){
                    return;
                }
                count++;
                skuCount.setText(count+"");
            }
        });
        skuCountmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1 through this button.
                if(count<=1) return;
                count--;
                skuCount.setText(count+"");
            }
        });




        // Full-screen, focusable popup with a transparent background. The background drawable lets
        // outside touches and back presses close it. Clipping is disabled so the sheet can draw
        // past the screen edges.
        setContentView(myView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popupwindow_bottom);
        // Keeps the host window's attributes so the dimming animations can change their alpha in
        // place.
        lp = window.getAttributes();
        setClippingEnabled(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
       // Runs last, because it fills views that were found above.
       initData();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Animates the host window's alpha from 0.4 back to 1.0 over 300 ms, undoing the dim from
     * changeLight2Show. Each frame writes the value into lp and applies it to the window.
     */
    private void changeLight2close() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.4f,1.0f);
        valueAnimator.setDuration(300);

        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                lp.alpha = (float) (animation.getAnimatedValue());
                window.setAttributes(lp);
            }
        });
    }

    /**
     * Dims the host window from full brightness to 0.4 alpha over 300 ms, using the same lp and
     * window writes as changeLight2close.
     */
    private void changeLight2Show() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f,0.4f);
        valueAnimator.setDuration(300);

        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                lp.alpha = (float) (animation.getAnimatedValue());
                window.setAttributes(lp);
            }
        });
    }

    /**
     * 设置弹出选择框关闭时返回选择结果的监听
     * @param onSkuSelectListener
     */
    public void setOnSkuSelectListener(OnSkuSelectListener onSkuSelectListener){
        OnSkuSelectListener=onSkuSelectListener;
    }

/**
 * Holds at most one listener. It is called from dismiss only when set.
 */
private OnSkuSelectListener OnSkuSelectListener;
    /**
     * Called once per dismiss with the current selection. skuId is null when no single SKU
     * matches, and stock is the last nowSkuCount.
     */
    public interface OnSkuSelectListener{
        void SkuSelect(String skuId,int count,String skuSelect,int stock,boolean isBuyOrAdd,float price,float oprice,float vipprice);
    }




    /**
     * 根据SKU列表 获取最大库存 最大和最小价钱
     * @param skulist
     */
    private void maxValue(List<SkuListModel> skulist){
        //取最大库存
        int count=0;
        //取最大值
        float maxmoneyvalue=0.0f;
        //取最小值
        float minmoneyvalue=100000.0f;
        // Finds the largest _qty and the lowest and highest prices in one pass. The price is
        // _memberprice when the product's _isvip is 1, otherwise _price. For example, prices 12.5
        // and 20 with quantities 4 and 9 give "￥12.5-￥20" and stock 9. Equal min and max print a
        // single price.
        for(SkuListModel skuListModel:skulist){
            if(skuListModel._qty>=count){
                count=skuListModel._qty;
            }
            if(model._isvip==1) {
                float money = skuListModel._memberprice;
                if (money <= minmoneyvalue) {
                    minmoneyvalue = money;
                }
                if (money >= maxmoneyvalue) {
                    maxmoneyvalue = money;
                }
            }else {
                float money = skuListModel._price;
                if (money <= minmoneyvalue) {
                    minmoneyvalue = money;
                }
                if (money >= maxmoneyvalue) {
                    maxmoneyvalue = money;
                }
            }
        }

        if (maxmoneyvalue==minmoneyvalue){
            sku2Money.setText("￥"+ SomeUtil.killzero(maxmoneyvalue));
        }else {
            sku2Money.setText("￥" + SomeUtil.killzero(minmoneyvalue) + "-" + "￥" + SomeUtil.killzero(maxmoneyvalue));
        }
        // The stock shown is the largest single SKU quantity, not a sum. It becomes the new upper
        // limit for the quantity buttons.
        tvSalesOrQty.setText("库存数量：" + count);
        nowSkuCount=count;
        // Lowers the chosen quantity when the new match has less stock. For example, count 5 with
        // stock 3 becomes 3. With stock 0, count becomes 0 and the next check keeps it there.
        if(Integer.parseInt(skuCount.getText().toString())>count){
            skuCount.setText(""+count);
            this.count=count;
        }
        // Brings the quantity back to 1 after an earlier clamp to 0, once some stock is available
        // again.
        if(this.count<1&&count>0){
            skuCount.setText("1");
            this.count=1;
        }

    }

    //初始化数据 弹出框显示操作
    private void initData(){
        // With no model there is nothing to show, and specificationId stays null.
        if(model==null){
            return;
        }

        // Before any pick, the price range and stock cover every SKU of the product.
        maxValue(model._skulist);

        GlideImageLoader.getInstance().displayImage(context,model._picpath,skuImg,false,3);
        sku2Content.setText("请选择 ");
        List<BigClassification> bigClassifications = new ArrayList<>();
        // With no specification groups, no selector is built. A single SKU is then chosen directly.
        if(model._protospec.size()>0){
            //动态创建数组
            specificationId=new String[model._protospec.size()];
            // Fills every slot with "" so that the isEmpty and equals("") checks in onSelected,
            // getAccordSpecifications and resetValues treat the group as unpicked.
            for(int i=0;i<specificationId.length;i++){
                specificationId[i]="";
            }
            for(ProToSpecModel item:model._protospec){
                BigClassification bigClassification = new BigClassification();
                bigClassification.specificationTypeID=item._specificationtypeid;
                bigClassification.setTitle(item._title);
                // Builds a prompt such as "请选择 颜色 尺码 " naming every group. onSelected later
                // shrinks it to the groups still unpicked.
                sku2Content.setText(sku2Content.getText().toString()+item._title+" ");
                if(item._specification.size()>0){
                    List<BigClassification.SmallClassification> list = new ArrayList<>();
                    for(SpecificationModel ite:item._specification){
                        BigClassification.SmallClassification item2 = new BigClassification.SmallClassification();
                        item2.setName(ite._title);
                        // isQty and SpecificationID are copied so the selector can mark options
                        // and report the picked id back through selectSpecificationID.
                        item2.isQty=ite._isqty;
                        item2.SpecificationID=ite._specificationid;
                        list.add(item2);
                    }
                    bigClassification.setList(list);
                }
                bigClassifications.add(bigClassification);
            }
            // The selector builds its rows from these groups in order, and that order is what the
            // bigIndex passed to onSelected refers to.
            shoppingSelectView.setData(bigClassifications);
        }else if(model._skulist.size()==1){
            // An empty array means every SKU matches in resetValues, so the single SKU becomes the
            // selection without any pick.
            specificationId=new String[0];
            resetValues();
        }
    }

    /**
     * Types 2 and 3 show only the confirm button, for choosing a SKU for the caller. Any other
     * type shows the cart and buy buttons. Calling it also clears isBuyOrAdd for the new session.
     */
    public void setType(int type){
        isBuyOrAdd=false;
        if(type==2||type==3){
            sku2GoCart.setVisibility(View.GONE);
            skuGoBuy.setVisibility(View.GONE);
            skuConfirm.setVisibility(View.VISIBLE);
        }
        else {
            skuConfirm.setVisibility(View.GONE);
            sku2GoCart.setVisibility(View.VISIBLE);
            skuGoBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelected(BigClassification classification) {
        //先赋值给Model  然后判断现在能选的价格  然后显示出来

        for(int i=0;i<model._protospec.size();i++){
            if(classification.specificationTypeID.equals(model._protospec.get(i)._specificationtypeid)){
                model._protospec.get(i).selectSpecificationID=classification.selectSpecificationID;
            }
        }



        sku2Content.setText("请选择 ");
        // Records the pick in the group's slot, using bigIndex as the group's position in
        // model._protospec.
        specificationId[classification.bigIndex]=classification.selectSpecificationID;
        boolean isspecify = true;
        // Rebuilds the prompt from the groups still unpicked. For example, with colour picked and
        // size empty the text becomes "请选择 尺码 ". content follows this text.
        for(int i=0;i<specificationId.length;i++){
            if(TextUtils.isEmpty(specificationId[i])){
                sku2Content.setText(sku2Content.getText().toString()+model._protospec.get(i)._title+" ");
                content = sku2Content.getText().toString();
                isspecify=false;
            }
        }

        // checkHave must run before resetValues. It uses the full set of picks to enable or grey
        // out options in the other groups, and resetValues then resolves the SKU from the same
        // picks.
        checkHave(classification);
        resetValues();
        if(isspecify){
            StringBuilder skuSpecification = new StringBuilder();
            // Joins the picked option titles in group order, with commas between and none after
            // the last. For example, "红色,XL" is shown as "已选择 红色,XL" and stored in content.
            for(int i=0;i<specificationId.length;i++){
                for(ProToSpecModel proToSpecModel:model._protospec){
                    for(SpecificationModel specificationModel:proToSpecModel._specification){
                        if(specificationModel._specificationid.equals(specificationId[i])){
                            if(i!=specificationId.length-1){
                                skuSpecification.append(specificationModel._title).append(",");
                            }else {
                                skuSpecification.append(specificationModel._title);
                            }
                        }
                    }
                }
            }
            sku2Content.setText("已选择 "+skuSpecification);
            content = skuSpecification.toString();
        }

    }

    /**
     * Updates every group except the one just picked. For each option it checks whether any
     * in-stock SKU fits that option together with the other groups' picks. The option's radio
     * button is then enabled or disabled and coloured to match.
     */
    private void checkHave(BigClassification classification){
        for(int i=0;i<model._protospec.size();i++){
            ProToSpecModel proToSpecModel = model._protospec.get(i);
            // Each group's FlowLayout has the tag index plus 1000, and its radio buttons have
            // their option index as tags. The lookups depend on that tagging.
            FlowLayout flowLayout = (FlowLayout) shoppingSelectView.findViewWithTag(i+1000);
            if(proToSpecModel._specificationtypeid.equals(classification.specificationTypeID)){
                continue;
            }
            //迭代这个选中的规格完全一样的skuitem
            List<SkuListModel> skuListModels=getAccordSpecifications(proToSpecModel);
            //开启迭代单个规则 查询能不能根据规格选择库存

            for(int j=0;j<proToSpecModel._specification.size();j++){
                SpecificationModel specificationModel = proToSpecModel._specification.get(j);
                boolean haveQty = checkHaveQty(specificationModel,skuListModels);
                RadioButton radioButton = flowLayout.findViewWithTag(j);
                radioButton.setEnabled(haveQty);
                if(!haveQty){
                    radioButton.setTextColor(context.getResources().getColor(R.color.enable));
                }else {
                    // A selected button keeps its own colour, and only unselected enabled options
                    // go back to black.
                    if (!flowLayout.findViewWithTag(j).isSelected()){
                        radioButton.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
            }

        }
    }
    //获取与已选中规格(除去当前规格类型)相符的sku
    private List<SkuListModel> getAccordSpecifications(ProToSpecModel check){
        // Works on a copy, so blanking this group's own pick does not change the shared selection
        // array.
        String[] ids=new String[specificationId.length];
        for(int i=0;i<ids.length;i++){
            ids[i]=specificationId[i];
        }
        // Clears any slot equal to this group's current pick, so the group's options are judged
        // only against the other groups' picks.
        for(int i=0;i<ids.length;i++){
            if(check.selectSpecificationID!=null){
                if(ids[i].equals(check.selectSpecificationID))
                    ids[i]="";
            }

        }

        //迭代规格判断能不能选
        List<SkuListModel> skuListModels = new ArrayList<>();
        // A SKU matches when each non-empty id appears in its spec list. For example, ids
        // {"a","","c"} need two hits, and a SKU listing a and c matches while one listing only a
        // does not. With all slots empty, every SKU matches.
        for(SkuListModel skuListModel:model._skulist){
            int z =0;
            int nozerocount = 0;
            for(String id:ids){
                if(!id.equals("")){
                    nozerocount++;
                    for(Speclist speclist:skuListModel._speclistjsonvalue){
                        if(id.equals(speclist.SPECIFICATIONID)){
                            z++;
                        }
                    }
                }
            }
            if(z==nozerocount){
                skuListModels.add(skuListModel);
            }
        }

        return skuListModels;
    }
    //sku的集合里通过细分规格找库存
    private boolean checkHaveQty(SpecificationModel specificationModel,List<SkuListModel> skuListModels){
        // True as soon as any candidate SKU contains this option and has stock above 0. With an
        // empty candidate list the option is reported as unavailable.
        boolean isCheckHave = false;
        for(SkuListModel skuListModel:skuListModels){
            for(Speclist speclist:skuListModel._speclistjsonvalue){
                if(specificationModel._specificationid.equals(speclist.SPECIFICATIONID)&&skuListModel._qty>0){
                    isCheckHave=true;
                }
            }
        }


        return isCheckHave;
    }
    /**
     * Uses the same matching rule as getAccordSpecifications, applied to the full selection, to
     * narrow model._skulist down to the SKUs that fit every pick made so far.
     */
    private void resetValues(){
        List<SkuListModel> skuListModels = new ArrayList<>();
        for(SkuListModel skuListModel:model._skulist){
            int z =0;
            int nozerocount = 0;
            for(String id:specificationId){
                if(!id.equals("")){
                    nozerocount++;
                    for(Speclist speclist:skuListModel._speclistjsonvalue){
                        if(id.equals(speclist.SPECIFICATIONID)){
                            z++;
                        }
                    }
                }
            }
            if(z==nozerocount){
                skuListModels.add(skuListModel);
            }
        }
        // Exactly one match resolves the selection and takes that SKU's prices. Its picture
        // replaces the product picture when the picture path is not empty, and its original price
        // is shown struck through when it is non-zero.
        if(skuListModels.size()==1){
            skuId=skuListModels.get(0)._skuid;
            oprice=skuListModels.get(0)._oprice;
            vipprice=skuListModels.get(0)._memberprice;
            price=skuListModels.get(0)._price;
            if(skuListModels.get(0)._picpath!=null&&!skuListModels.get(0)._picpath.equals("")){
                GlideImageLoader.getInstance().displayImage(context,skuListModels.get(0)._picpath,skuImg,false,3);
                showPicUrl=skuListModels.get(0)._picpath;
            }
            if(skuListModels.get(0)._oprice!=0) {
                sku2_oldmoney.setVisibility(View.VISIBLE);
                sku2_oldmoney.setText("￥" + SomeUtil.killzero(skuListModels.get(0)._oprice));
                sku2_oldmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else {
            skuId=null;
            showPicUrl=model._picpath;
            GlideImageLoader.getInstance().displayImage(context,model._picpath,skuImg,false,3);
            sku2_oldmoney.setVisibility(View.GONE);
        }
        // Refreshes the price range, stock and quantity limit from the narrowed list, so one match
        // shows a single price.
        maxValue(skuListModels);
    }

    //添加到购物车
    private void addToShopCart(){
        // Sends ProductID, SkuID and Count. On success it posts both refresh events so cart
        // screens can reload. Login and failure replies only show their message.
        NewNetRequest<String> newNetRequest = new NewNetRequest<>();
        Map<String,Object> map = new HashMap<>();
        map.put("ProductID",model._productid);
        map.put("SkuID",skuId);
        map.put("Count",count);

        newNetRequest.upLoadData(NEWURLAPI.ADDCART, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String strInfo) {
                Toast.makeText(context,strInfo,Toast.LENGTH_SHORT).show();
              //告诉购物车刷新
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void login(String errMsg) {
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String errMsg) {
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Adapter that is always empty: zero items, null items and null views.
     */
    class  PlaceholderAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }
    }

    /**
     * Posts the buy-now JSON to the order-confirm endpoint. On success it opens
     * OrderConfirmActivity with the returned model and the same request string, so that screen can
     * reuse the request.
     */
    private void cardOrderConfirmRequest(String str){
        NewNetRequest<OrderConfirmModel> newNetRequest = new NewNetRequest<>();
        newNetRequest.queryModel(NEWURLAPI.ORDERCOMNEW, OrderConfirmModel.class, str, new NewNetRequest.OnQueryModelListener<OrderConfirmModel>() {
            @Override
            public void success(OrderConfirmModel orderConfirmModel) {
                Intent intent = new Intent(context, OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderConfirmModel", orderConfirmModel);
                bundle.putString("requestStr",str);
                intent.putExtras(bundle);//请求时用到的json字符串
                context.startActivity(intent);
            }

            @Override
            public void login(String errMsg) {
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String errMsg) {
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the buy-now body, for example {"Sku":[{"SkuID":"s1","Count":2}]}, holding the single
     * resolved SKU and the chosen quantity.
     */
    private String buyProduct(){
        JSONArray arr = new JSONArray();
        try {
            JSONObject skuObjec=new JSONObject();
            skuObjec.put("SkuID",skuId);
            skuObjec.put("Count",count);
            arr.put(skuObjec);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array is empty only when building the SKU object threw. In that case a toast is
        // shown and an empty string is returned instead of a body.
        if(arr.length()==0){
            Toast.makeText(context, "请选择要购买的商品",  //Toast显示的内容
                    Toast.LENGTH_SHORT).show();
            return "";
        }

        JSONObject paramsSku = new JSONObject();
        try {
            paramsSku.put("Sku",arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requeststr = paramsSku.toString();
        return requeststr;


    }

    /**
     * The parent popup is closed first, and then the listener gets the final state. This runs for
     * every close path, including outside taps and the buy button, not only the confirm button.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if(OnSkuSelectListener!=null){
            OnSkuSelectListener.SkuSelect(skuId,count,content,nowSkuCount,isBuyOrAdd,price,oprice,vipprice);

        }

    }
}
