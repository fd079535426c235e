/*
 * Single-method callback, so a caller can supply it as an anonymous class; it receives the whole
 * group rather than the single option.
 */
package com.briterel.heshanghui.skuselect;

/**
 * Told by ShoppingSelectView of each choice made in a spec group.
 */
public interface OnSelectedListener {
    void onSelected(BigClassification classification);
}
