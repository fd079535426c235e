package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc:我的 signInInfo
 * @fileName:SignInInfoEvent
 */
public class SignInInfoEvent extends BaseEvent {
}
