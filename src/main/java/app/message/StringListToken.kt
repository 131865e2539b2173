package app.message

import com.google.gson.reflect.TypeToken

/// Stringのリストを表すTypeToken
class StringListToken : TypeToken<List<String>>()
