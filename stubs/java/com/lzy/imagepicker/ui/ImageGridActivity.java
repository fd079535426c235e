// Stand-in for the lzy ImagePicker's ImageGridActivity (not served): with no gallery or camera here,
// it hands back the images its intent gave it under "IMAGES", or ends cancelled when there are none.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<?> images = (ArrayList<?>) getIntent().getSerializableExtra("IMAGES");
        if (images != null && !images.isEmpty()) {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
