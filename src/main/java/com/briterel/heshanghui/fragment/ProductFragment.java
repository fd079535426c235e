/*
 * Shows one product's details on a page. The host passes a serialized product model and an id
 * through the fragment arguments; onCreateView restores them and remembers the host if it is a
 * ProductDetailActivity. initView then fills in the title, price, sales, commission, the image
 * slider, the first review and the flash-sale block. For flash sales, a CountDownTimer ticks every
 * second and rewrites the hour, minute and second labels, but only when the host activity was
 * captured. The timer is kept in a field so that both onDestroyView and onDestroy can cancel it,
 * and setContent lets the host update the chosen spec text.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.view.McoyScrollView;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProductFragment extends BaseFragmentNoTitle {

    TextView productTitle;
    TextView productPrice;
    SliderLayout productSlider;
    McoyScrollView scrollView;
    LinearLayout productLlNorms;
    TextView productTvNorms;
    TextView productNum;
    TextView productGoAll;
    CircleImageView productHead;
    TextView productName;
    TextView productContext;
    LinearLayout productLlEvaluate;
    LinearLayout productLlNoEvaluate;
    TextView productSale;
    TextView productCommission;
    LinearLayout seckillView;
    TextView seckillTimeNotice;
    TextView homeMiaoshaHour;
    TextView homeMiaoshaMinite;
    TextView homeMiaoshaSecond;
    private ProductDetailModel model;
    private String productId = "";

    /**
     * Model and id travel in a Bundle so they are restored with the fragment; the model must be
     * Serializable for putSerializable.
     */
    public static ProductFragment newInstance(ProductDetailModel model, String productId) {
        ProductFragment fragment = new ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putString("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView() {
        // Every scroll callback calls fullScroll(FOCUS_UP), so each reported scroll sends the
        // content back to the top.
        scrollView.setOnJDScrollListener(new McoyScrollView.OnJDScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldx, int oldy) {
scrollView.fullScroll(View.FOCUS_UP);
            }
        });
        // The slider height is set to the screen width in pixels; for example, a 1080 px wide
        // screen gives a 1080 px tall slider.
        productSlider.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity());
        initHomeSlider();
        if (model != null) {
            productTitle.setText(model._productname);
            // Always two decimals after the yuan sign: a price of 12.5 shows as ￥12.50.
            productPrice.setText(String.format("￥%.2f", model._price));
            productSale.setText("销量:" + model._showcount);
            // A share value of exactly 0 hides the commission line; any other value, including a
            // negative one, shows it.
            if (model._share == 0) {
                productCommission.setVisibility(View.GONE);
            } else {
                productCommission.setVisibility(View.VISIBLE);
                productCommission.setText("分享得佣金" + model._share + "元");
            }
        }
        initEvaluate();
        miaoSha();
    }

    private void miaoSha() {
        // _issec picks the sale state. 0 hides the block and 1 counts down to the end date. 2
        // counts down to the start date, or shows the ended text when no start date is set. Any
        // other value leaves the block's visibility as laid out.
        if (model._issec == 0) {
            seckillView.setVisibility(View.GONE);
        } else if (model._issec == 1) {
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购结束");
            initMiaosha(model._enddate);
        } else if (model._issec == 2) {
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购开始");
            if(model._startdate == null){
                seckillTimeNotice.setText("抢购结束");
            }else {
                initMiaosha(model._startdate);
            }

        }
    }

    private ProductDetailActivity activity;
    private void initMiaosha(String date) {
        Date d2 = new Date();
        // The date string must match this pattern, and it is read in the device's default time
        // zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long diff = 0;
        try {
            // If parsing fails, diff stays 0. A date already in the past gives a negative diff. In
            // both cases the timer starts with no time left.
            diff = df.parse(date).getTime() - d2.getTime();//这样得到的差值是毫秒级别
        } catch (ParseException e) {
            e.printStackTrace();
        }
        countDownTimer = new CountDownTimer(diff, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.i("time", "time");
                // Ticks pass the remaining milliseconds to initTimeData, but are ignored when the
                // host was not a ProductDetailActivity.
                if (activity != null) {
                    initTimeData(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Holds the running countdown so the lifecycle methods below can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and then nulling the field turns this check into a no-op in whichever of
        // onDestroyView or onDestroy runs second.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks from writing into label views once the view hierarchy is torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initTimeData(long result) {
        // Splits milliseconds into whole hours, minutes and seconds: 3,725,000 ms gives 1 h
        // (3,725,000 / 3,600,000), 2 min (125,000 / 60,000) and 5 s (5,000 / 1,000). Hours are not
        // wrapped at 24, so two days shows as 48.
        int hour = (int) (result / (1000 * 3600));
        int minite = (int) (result % (1000 * 3600) / (1000 * 60));
        int second = (int) (result % (1000 * 60) / (1000));
        homeMiaoshaHour.setText(getTimeString(hour));
        homeMiaoshaMinite.setText(getTimeString(minite));
        homeMiaoshaSecond.setText(getTimeString(second));
    }

    private String getTimeString(int time) {
        // Pads to at least two digits: 5 becomes "05", while 123 stays "123".
        return String.format("%02d", time);
    }

    private void initEvaluate() {
        // Only the first review is shown. The header count comes from _evaluatecount, not from the
        // list size, and it is set only when the list is non-empty.
        if (model._evaluate.size() == 0) {
            productLlEvaluate.setVisibility(View.GONE);
            productLlNoEvaluate.setVisibility(View.VISIBLE);
        } else {
            GlideImageLoader.getInstance().displayImage(getContext(), model._evaluate.get(0)._customerpic, productHead, false, 3);
            productName.setText(model._evaluate.get(0)._customername);
            productContext.setText(model._evaluate.get(0)._content);
            productNum.setText("产品评价(" + model._evaluatecount + ")");

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments and host are read before super.onCreateView, so these fields already hold the
        // model and activity when the base class builds the view.
        productId = getArguments().getString("productId");
        model = (ProductDetailModel) getArguments().getSerializable("model");
        if (getActivity() instanceof ProductDetailActivity) {
            activity = (ProductDetailActivity) getActivity();
        }
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    private void initHomeSlider() {
        // The slider is cleared first so that calling this again does not append duplicate slides.
        // One slide is then added per product picture, in list order, each with a click handler
        // that does nothing.
        productSlider.removeAllSliders();
        for (int i = 0; i < model._productpic.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView.image(model._productpic.get(i)._picpath);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView baseSliderView) {

                }
            });
            productSlider.addSlider(textSliderView);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Only the spec row is handled; any other id reaching here does nothing.
            case R.id.product_ll_norms:
                //选择产品规格
                if (model == null) {
                    return;
                }

                // Hands the spec choice over to the host activity's showSkuPopup.
                activity.showSkuPopup(1);
                break;
        }
    }

    public void setContent(String s) {
        // Null or empty text is ignored, so the previously shown spec text stays in place.
        if(!TextUtils.isEmpty(s)) {
            productTvNorms.setText(s);
        }
    }
}
