/*
 * Turns one zero-argument function type into many producers: invoke switches on kind, and each
 * branch casts the untyped owner and capture slots to the types it needs, so a kind paired with
 * the wrong objects throws ClassCastException. Most kinds yield a ViewModel factory for a given
 * fragment. Others update permission sets from a grant map, build a preferences file, build a
 * name-to-index map, build a descriptor, or show a gig. Nothing is stored between calls beyond the
 * three constructor fields.
 */
package app.leaderboard

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment
import gig.GigDetailFragment
import app.gig.ui.GigFragment
import app.home.HomeFragment
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import app.nearby.DirectedOutletMapFragment
import app.nearby.DirectedOutletsFragment
import app.payment.setup.WalletFragment

/** One function object shared by several call sites; [kind] selects what [invoke] does. */
class ProducerLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val capture: Any?,
) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? = when (kind) {
      // Reading the Lazy's value resolves the store owner; if it lacks
      // HasDefaultViewModelProviderFactory, LeaderboardFragment's own default factory is used
      // instead.
      0 -> ((capture as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as LeaderboardFragment).defaultViewModelProviderFactory
      1 -> {
          val permissions = capture as Map<String, Boolean>
          val receiver = owner as D8.h
          // When receiver.k0() is false, the map is ignored and the branch only returns Unit.
          if (receiver.k0()) {
              val builder = receiver.E0
              builder.f.clear()
              val rationaleList = ArrayList<String>()
              val deniedList = ArrayList<String>()
              // Granted entries go into builder.f and leave g and h; denied entries join g when
              // receiver.i0 is true for them, otherwise join h and leave g.
              permissions.forEach { (permission, isGranted) ->
                  if (isGranted) {
                      builder.f.add(permission)
                      builder.g.remove(permission)
                      builder.h.remove(permission)
                  } else {
                      if (receiver.i0(permission)) {
                          rationaleList.add(permission)
                          builder.g.add(permission)
                      } else {
                          deniedList.add(permission)
                          builder.h.add(permission)
                          builder.g.remove(permission)
                      }
                  }
              }
              // The copy lets the loop below remove entries from builder.g without iterating the
              // set it changes.
              val nonGrantedPermissions = ArrayList<String>().apply {
                  addAll(builder.g)
                  addAll(builder.h)
              }
              // A permission passing id.d_2.h for receiver.d0() moves from g to f, but stays in h
              // if it was there.
              for (permission in nonGrantedPermissions) {
                  if (id.d_2.h(receiver.d0(), permission)) {
                      builder.g.remove(permission)
                      builder.f.add(permission)
                  }
              }
              if (builder.f.size == builder.c.size) {
                  receiver.F0.f()
              } else {
                  receiver.F0.f()
              }
          }
          // Returning Unit keeps this branch's value within the Any? result type.
          Unit
      }

      2 -> ((capture as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as DirectedOutletsFragment).defaultViewModelProviderFactory
      3 -> ((capture as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as DirectedOutletMapFragment).defaultViewModelProviderFactory
      4 -> {
          val context = owner as Context
          val name = (capture as H0.b_2).a
          // For a name of "settings" this gives filesDir/datastore/settings.preferences_pb under
          // the application context.
          val fileName = "$name.preferences_pb"
          File(context.applicationContext.filesDir, "datastore/$fileName")
      }

      5 -> ((capture as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as WalletFragment).defaultViewModelProviderFactory
      6 -> {
          // The owner's b function maps the captured KClass, and its result is wrapped in Tc.j_2.
          @Suppress("UNCHECKED_CAST") Tc.j_2(
              ((owner as io.sentry.internal.debugmeta.c_2).b as (KClass<*>) -> Pc.b_2).invoke(
                  capture as KClass<*>
              )
          )
      }

      7 -> {
          val descriptor = owner as Tc.A_2
          // An existing descriptor.b is returned as is; otherwise a Tc.z_2 sized to descriptor.a
          // is built, adding each value's name with false, in order.
          descriptor.b ?: descriptor.a.let { values ->
              Tc.z_2((capture as String), values.size).apply {
                  for (v in values) {
                      l(v.name, false)
                  }
              }
          }
      }

      8 -> {
          val map = mutableMapOf<String, Int>()
          val options = capture as Uc.d_2
          val descriptor = owner as Rc.g_2
          // Keys are lowercased with Locale.ROOT only when options.a.m holds and descriptor.c()
          // equals Rc.k.c.
          val declaredIgnoreCase =
              options.a.m && descriptor.c() == Rc.k.c
          Vc.t_2.p(descriptor, options)
          // Each index i maps every name from its first Uc.x_2 entry to i, e.g. names a and b on
          // element 2 give a→2 and b→2; when lowercasing, descriptor.e(i) is added too.
          for (i in 0 until descriptor.d()) {
              descriptor.i(i)
                  .filterIsInstance<Uc.x_2>().firstOrNull()?.names?.forEach { name ->
                      val key = if (declaredIgnoreCase) name.lowercase(Locale.ROOT) else name
                      Vc.t_2.f(map, descriptor, key, i)
                  }

              var impl: String? = null
              if (declaredIgnoreCase) {
                  impl = descriptor.e(i).lowercase(Locale.ROOT)
              }

              if (impl != null) {
                  Vc.t_2.f(map, descriptor, impl, i)
              }
          }

          val tmp = map
          // An empty result is swapped for the shared emptyMap() instead of the mutable map.
          if (tmp.isNotEmpty()) tmp else kotlin.collections.emptyMap()
      }

      // Shows the captured gig in the owning GigFragment; the result is Unit.
      9 -> {
          (owner as GigFragment).showGig((capture as Gig))
          Unit
      }
      10 -> ((capture as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as GigFragment).defaultViewModelProviderFactory
      11 -> ((capture as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as GigDetailFragment).defaultViewModelProviderFactory
      12 -> ((capture as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as HomeFragment).defaultViewModelProviderFactory
      13 -> ((capture as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ConnectFlutterWaveBankFragment).defaultViewModelProviderFactory
      else -> {
          // Every kind outside 0–13 lands here, with capture as vb.e_2 and owner as kc.j_2,
          // returning the b of the call's result.
          val content = capture as vb.e_2
          D2.m_2.H(
              Dc.d0_2.a,
              owner as kc.j_2,
              false,
              kb.g_2(content, null),
          ).b
      }
  }
}
