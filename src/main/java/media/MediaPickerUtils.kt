package media

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * Package lookups through the flags-object overloads that API 33 added (the int-flags ones are
 * deprecated there); the help centre uses them to see whether WhatsApp is installed.
 */
object MediaPickerUtils {
    /** WhatsApp's package info; throws [PackageManager.NameNotFoundException] when it is missing. */
    @JvmStatic
    fun getPackageInfo(pm: PackageManager, flags: PackageManager.PackageInfoFlags): PackageInfo =
        pm.getPackageInfo("com.whatsapp", flags)

    /** No extra information asked for: only whether the package is there. */
    @JvmStatic
    fun packageInfoFlags(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0)
}
