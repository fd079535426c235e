package com.briterel.heshanghui.view;

import android.widget.PopupWindow;

/**
 * Declared by ChangeProductActivity for its SKU choice, which is never built; declares no members.
 */
public class SelectChangeProSkuPopupWindow extends PopupWindow {
}
