package fragnav

import androidx.datastore.preferences.protobuf.HolderBase

/**
 * Empty holder type with no state of its own.
 */
class FragNavPlaceholder : HolderBase()
