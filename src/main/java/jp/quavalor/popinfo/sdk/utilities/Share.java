/*
 * Holds two process-wide static values, a message URL and a flag for news opened from outside,
 * behind plain getters and setters. They start as an empty string and false.
 */
package jp.quavalor.popinfo.sdk.utilities;

/**
 * 共有する静的な値を格納
 */
public class Share {
  private static String popinfoMessageUrl = "";

  private static Boolean newsOpenFromExternal = false;

  public static String getPopinfoMessageUrl() {
    return popinfoMessageUrl;
  }

  public static void setPopinfoMessageUrl(String popinfoMessageUrl) {
    Share.popinfoMessageUrl = popinfoMessageUrl;
  }

  public static Boolean isNewsOpenFromExternal() {
    return newsOpenFromExternal;
  }

  /**
   * The field is a boxed Boolean, so null can be stored and is returned as it is.
   */
  public static void setNewsOpenFromExternal(Boolean newsOpenFromExternal) {
    Share.newsOpenFromExternal = newsOpenFromExternal;
  }
}
