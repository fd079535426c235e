/*
 * Two payment methods with their integer codes, read through getType: ALI_PAY is 1 and WECHAT_PAY
 * is 2.
 */
package com.briterel.heshanghui.paymodule;

/**
 * Payment methods; the type is the pay_way / PayType value the payment screens send.
 */
public enum PaywayType {
    ALI_PAY(1),
    WECHAT_PAY(2);

    private final int type;

    PaywayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
