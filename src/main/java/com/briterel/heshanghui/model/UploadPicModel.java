/*
 * Extends the image picker's ImageItem with an int picType and a String picPath.
 */
package com.briterel.heshanghui.model;

import com.lzy.imagepicker.bean.ImageItem;

public class UploadPicModel extends ImageItem {

    public int picType;

    public String picPath;

}
