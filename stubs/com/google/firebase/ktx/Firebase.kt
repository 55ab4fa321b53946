// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), which the
// registry does not serve: the receiver of the services' ktx accessors.
package com.google.firebase.ktx

object Firebase
