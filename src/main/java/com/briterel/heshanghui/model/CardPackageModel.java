/*
 * Holds one card package option with a selection flag, and renders itself as text through
 * toString.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class CardPackageModel extends BaseModel {

    public int main_body_status;
    public float package_flow;
    public String package_type;
    public float package_price;
    public String package_name;
    public String package_id;
    public boolean isSelected;

    /**
     * The text leaves out main_body_status. Strings print in quotes, so a null name gives
     * package_name='null', and floats print with a decimal, so 10 becomes package_flow=10.0.
     */
    @Override
    public String toString() {
        return "CardPackageModel{" +
                "package_flow=" + package_flow +
                ", package_type='" + package_type + '\'' +
                ", package_price=" + package_price +
                ", package_name='" + package_name + '\'' +
                ", package_id='" + package_id + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
