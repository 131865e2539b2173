/*
 * Wraps an android Uri parsed from a custom URL string and exposes its parts. The scheme is the
 * scheme, the authority is the module, the first path segment is the method name, the later
 * segments are the arguments, and query parameters are read by name. A null string is rejected
 * when the object is built.
 */
package jp.quavalor.popinfo.sdk;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PopinfoCustomUrlParser {
  private Uri mUri;

  public PopinfoCustomUrlParser(String url) throws IllegalArgumentException {
    if (url == null) {
      throw new IllegalArgumentException("Argument Error.");
    }

    mUri = Uri.parse(url);
  }

  /**
   * スキーマを取得
   */
  public String getPopinfoScheme() {
    return mUri.getScheme();
  }

  /**
   * Authorityを取得
   */
  public String getPopinfoModule() {
    return mUri.getAuthority();
  }

  /**
   * PathSegmentsの1つ目を取得(メソッド名)
   */
  public String getPopinfoMethod() {
    List<String> PathSegmentsList = mUri.getPathSegments();

    // A URL with no path yields null instead of throwing on get(0).
    if (PathSegmentsList != null && PathSegmentsList.size() == 0) {
      return null;
    } else {
      return PathSegmentsList.get(0);
    }
  }

  /**
   * PathSegmentsの2つ目以降を取得(引数)
   */
  public List<String> getPopinfoArguments() {
    List<String> PathSegmentsList = mUri.getPathSegments();

    // An empty segment list is returned as it is, with nothing to remove.
    if (PathSegmentsList != null && PathSegmentsList.size() == 0) {
      return PathSegmentsList;
    }
    // Uri.getPathSegments() は変更不可のため複製してから先頭を除く
    List<String> arguments = new ArrayList<String>(PathSegmentsList);
    arguments.remove(0);

    return arguments;
  }

  /**
   * QueryParameterを取得(jsCmd)
   */
  public String getPopinfoJsCmd(String jsCmd) {
    // jsCmd is the parameter name; Uri returns its first value, or null when the parameter is
    // absent.
    return mUri.getQueryParameter(jsCmd);
  }
}
