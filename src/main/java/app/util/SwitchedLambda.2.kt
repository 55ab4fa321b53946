// SwitchedLambda's other kinds, moved here unchanged with their imports: DataStore's, Hilt's and
// kotlinx.serialization's internals and a view's post under R8's names (1, 5, 9, 10, 11, 15, 16),
// the leaderboard's and the outlet search's sources over names the first commit does not hold or
// a class it leaves out (3, 4), owner producers over classes it lacks, keeps private or leaves out
// (6, 7, 18 to 26), the settings launcher and the loader dialog over missing classes (13, 14).
// Not built.
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.callbacks.VideoPickedCallback
import app.data.paging.OutletSearchPagingSource
import app.data.paging.SurveyOrLeaderboardPagingSource
import app.nearby.DirectedOutletsProvider
import app.nearby.OutletsMapProvider
import app.payment.setup.ActivityStoreProvider
import app.payment.setup.FragmentOwnerAccessor
import app.payment.setup.StoreOwnerProducer
import builders.DescriptorBuilders
import com.renlaro.app.features.leaderboard.LeaderboardViewModel
import com.renlaro.app.features.outlets.SearchOutletViewModel
import datastore.SingleFileStore
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.OpenPolymorphicKind
import di.PreferencesFileProducer
import di.ProvidedValue
import dialog.BaseDialog
import entrypoint.AppEntryPoint
import entrypoint.EntryPointHolder
import fragments.BaseFragment
import inject.EntryPointAccessor
import permissions.SettingsOpener
import polymorphic.BaseClassSerializer
import reflection.TypeProjection
import widget.AppView
import widget.ViewRunnable
import java.io.File

        /**
         * Each branch casts target to the type its kind implies and yields its last expression. A
         * target of another type throws ClassCastException, and only the nullable casts let a null
         * target through.
         */
        1 -> target as ProvidedValue?
        3 -> {
            // Kind 3 reads the period from the view model's saved state and uses "all" when no
            // string is stored under that key.
            val b = target as LeaderboardViewModel
            SurveyOrLeaderboardPagingSource(
                b.savedStateHandle.get<String>("com.renlaro.app.extras.LEADERBOARD_PERIOD") ?: "all",
                VideoPickedCallback(b, 2),
                b.dataSource
            )
        }
        4 -> {
            // Kind 4 stores the new source in the view model's repository and returns whatever
            // that property then reads.
            val b = target as SearchOutletViewModel
            b.repository = OutletSearchPagingSource(b.request, b.dataSource)
            b.repository
        }
        5 -> {
            // Kind 5 only queues the runnable on the view, so it runs later and not inside this
            // call; the branch itself returns Unit.
            val l = target as AppView
            l.post(ViewRunnable(l, 3))
            Unit
        }
        /**
         * Kinds 6 and 7, and 18 to 26 below, all follow one pattern: invoke the producer and cast
         * its result to g0_2?. A non-null result of another type throws ClassCastException.
         */
        6 -> (target as DirectedOutletsProvider).invoke() as g0_2?
        7 -> (target as OutletsMapProvider).invoke() as g0_2?
        9 -> {
            // Kind 9 registers the produced file's absolute path as active, so a second store over
            // the same file fails when it is created.
            val b = target as SingleFileStore
            val file = b.produceFile.invoke() as File
            val absolutePath = file.absolutePath
            val companion = SingleFileStore.activeFilesLock
            // The contains test and the add run under one lock. Without it, two stores racing on
            // one path could both pass the test.
            synchronized(companion) {
                val set = SingleFileStore.activeFiles
                if (set.contains(absolutePath)) {
                    throw IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                        .toString())
                } else {
                    set.add(absolutePath)
                }
            }
            file
        }
        10 -> {
            // Kind 10 accepts the produced file only if the text after its last dot is exactly
            // "preferences_pb". For example, "user.preferences_pb" passes. "user" fails because
            // the fallback "" is used when there is no dot, and "user.preferences_pb.bak" fails
            // because only the last suffix counts.
            val b = target as PreferencesFileProducer
            val file = b.invoke() as File
            val requiredExt = "preferences_pb"
            val fileExt = file.name.substringAfterLast('.', "")
            if (fileExt != requiredExt) {
                throw IllegalStateException(("File extension for file: " + file + " does not match required extension for Preferences file: " + requiredExt)
                    .toString())
            } else {
                file
            }
        }
        11 -> {
            val b = target as EntryPointHolder

            // The lookup goes through the application context of the holder's context, not the
            // holder's context itself.
            EntryPointAccessor.get(b.context.applicationContext, AppEntryPoint::class.java) as AppEntryPoint?
        }
      13 -> {
        val b =
          target as SettingsOpener
        // Kind 13 opens the system's app-details settings page for this package. The URI is built
        // from scheme "package", the package name and no fragment, and it is sent through the
        // holder's launcher.
        val context: Context = b.context
        val intent = Intent()
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.setData(Uri.fromParts("package", context.packageName, null as String?))
        b.settingsLauncher.launch(intent)
        Unit
      }
      14 -> {
        val b =
          target as BaseFragment
        // requireContext throws IllegalStateException when the fragment is not attached. The
        // branch returns the dialog without showing it.
        val context = b.requireContext()
        val dialog = BaseDialog(
          context,
          2131951984
        )
        dialog.prepareWindow()
        dialog.setCancelable(false)
        dialog.setContentView(2131493137)
        dialog
      }
      15 -> {
        // Kind 15 describes a polymorphic value with no element descriptors and wraps that
        // description with the serializer's base class.
        val kind = OpenPolymorphicKind
        val b = target as BaseClassSerializer
        val descriptor = DescriptorBuilders.buildDescriptor(
          "kotlinx.serialization.Polymorphic",
          kind,
          arrayOf<Descriptor>(),
          VideoPickedCallback(b, 10)
        )
        ContextualDescriptor(descriptor, b.baseClass)
      }
      16 -> {
        // Kind 16 resolves only the first element. An empty list throws IndexOutOfBoundsException.
        val b = target as java.util.ArrayList<*>
        (b[0] as TypeProjection).resolveType()
      }
      18 -> {
        val b = target as ActivityStoreProvider
        b.invoke() as g0_2?
      }
      19 -> {
        val b = target as ActivityStoreProvider
        b.invoke() as g0_2?
      }
      20 -> {
        val b = target as ActivityStoreProvider
        b.invoke() as g0_2?
      }
      21 -> {
        val b = target as FragmentOwnerAccessor
        b.invoke() as g0_2?
      }
      22 -> {
        val b = target as FragmentOwnerAccessor
        b.invoke() as g0_2?
      }
      23 -> {
        val b = target as FragmentOwnerAccessor
        b.invoke() as g0_2?
      }
      24 -> {
        val b = target as StoreOwnerProducer
        b.invoke() as g0_2?
      }
      25 -> {
        val b = target as StoreOwnerProducer
        b.invoke() as g0_2?
      }
      26 -> {
        val b = target as StoreOwnerProducer
        b.invoke() as g0_2?
      }
