// PreferenceUtils' member over a library registry's handler type (app.registry.ClassHandler, an
// internal class of a library under its R8 name that no served or stand-in member offers), moved
// here unchanged with its import. Not built.
import app.registry.ClassHandler

        /**
         * Each call makes a fresh map, so entries one caller adds never reach another.
         */
        @JvmStatic
        fun singletonMap(key: Class<*>, value: ClassHandler): HashMap<Class<*>, ClassHandler> {
            // The result is a mutable HashMap, so callers may add more entries.
            val map = hashMapOf<Class<*>, ClassHandler>()
            map[key] = value
            return map
        }

