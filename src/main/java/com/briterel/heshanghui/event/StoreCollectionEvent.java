package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:门店详情--关注/取消关注--热门商品---商品
 * @fileName:StoreCollectionEvent
 */
public class StoreCollectionEvent extends BaseEvent {
}
