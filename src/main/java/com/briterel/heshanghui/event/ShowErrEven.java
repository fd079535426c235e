/*
 * Event that carries an error message, set once in the constructor and read through getErr.
 */
package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * @desc: 显示错误提示
 * @fileName:ShowErrEven
 */
public class ShowErrEven extends BaseEvent {



    private String err;

    public ShowErrEven(String err) {
        this.err = err;
    }

    public String getErr() {
        return err;
    }



}
