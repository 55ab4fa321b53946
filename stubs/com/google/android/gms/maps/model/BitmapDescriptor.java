// Stand-in for Google Play services Maps (com.google.android.gms.maps.model.BitmapDescriptor), which
// the registry does not serve: a marker's icon image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }
}
