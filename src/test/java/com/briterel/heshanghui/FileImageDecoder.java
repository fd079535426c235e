/*
 * Robolectric shadow of ImageDecoder that sends creation from a file descriptor through the
 * input-stream decoder.
 */
package com.briterel.heshanghui;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/** Legacy graphics lacks SDK 35's file-descriptor decoder (ImageView.setImageURI of a file): decode the file as a stream. */
@Implements(ImageDecoder.class)
public class FileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        // The length and preferAnimation arguments are dropped, and the stream reads from the
        // descriptor's current position.
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), null, src);
    }
}
