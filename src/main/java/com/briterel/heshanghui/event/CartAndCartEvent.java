package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:更新数量,选中状态的总价格
 * @fileName:CartAndCartEvent
 */
public class CartAndCartEvent extends BaseEvent {


}
