// Stand-in for Google Play services Maps (com.google.android.gms.maps.model.BitmapDescriptorFactory),
// which the registry does not serve.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() { }

    public static BitmapDescriptor fromBitmap(Bitmap image) { return new BitmapDescriptor(image); }
}
