// Stand-in for an internal Firebase Messaging class (Firebase is not served by the registry): the
// app's component names it only as a constructor parameter that it does not keep.
package com.google.firebase.messaging;

public final class p_2 {
}
