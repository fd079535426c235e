package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:我的 signbg
 * @fileName:MineQbageEvent
 */
public class MineQbageEvent extends BaseEvent {
}
