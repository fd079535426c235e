package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:我的--删除收藏时，若收藏为空，隐藏你可能喜欢
 * @fileName:MineLikeVisibilityEvent
 */
public class MineLikeVisibilityEvent extends BaseEvent {
}
