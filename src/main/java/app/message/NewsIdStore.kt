package app.message

import java.io.File
import json.JsonParser

/// 共通のお知らせの取得IDを保存するクラスです
class NewsIdStore(
    newsFile: File,
    private val newsIdFile: File,
    private val gson: JsonParser
)
