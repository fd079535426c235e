/*
 * Holds nine int fields with no logic; each is 0 until assigned, so an unset object reads as all
 * zeros.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class CardUIStatusModel extends BaseModel {

    public int auth;
    public int authing;
    public int auth_finish;
    public int recharge;
    public int addFlowMonth;
    public int addFlowCheap;
    public int addFlowNext;
    public int queryFlow;
    public int addFlowNoreset;

}
