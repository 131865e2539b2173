package json

import com.google.gson.annotations.SerializedName

/**
 * The JSON field name of a property: Gson's [SerializedName] under the name the entities use.
 */
typealias JsonName = SerializedName
