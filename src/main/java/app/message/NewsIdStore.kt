package app.message

import java.io.File
import com.google.gson.Gson

/// 共通のお知らせの取得IDを保存するクラスです
class NewsIdStore(
    newsFile: File,
    val newsIdFile: File,
    val gson: Gson
)
