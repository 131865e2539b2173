package app.cms

import java.io.File

/**
 * The home screen's CMS content kept on the device in [cacheFile]; the account clearing deletes it.
 */
class CmsLocalDataSource(val cacheFile: File)
