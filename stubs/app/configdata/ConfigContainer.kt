// Stand-in for Firebase Remote Config's internal ConfigContainer (not served): one set of config
// values and when it was made.
package app.configdata

import org.json.JSONObject

class ConfigContainer(val configs: JSONObject, val fetchTime: Long) {

    class Builder {
        var defaults: JSONObject = JSONObject()

        fun build() = ConfigContainer(JSONObject(defaults.toString()), System.currentTimeMillis())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
