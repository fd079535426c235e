package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:商品加入购物车,修改购物车总数量
 * @fileName:ProductDetailCarNum
 */
public class ProductDetailCarNum extends BaseEvent {

}
