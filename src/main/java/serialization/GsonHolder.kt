package serialization

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson by lazy { Gson() }

}
