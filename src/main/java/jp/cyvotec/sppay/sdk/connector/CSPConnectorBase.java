/*
 * Runs the web-screen step of three API flows and maps data between DTOs and JSON or query strings
 * by reflection. transfer picks a flow by API key. Each flow builds an Intent through an abstract
 * prepare method that a subclass supplies, asks the input DTO's delegate to show the page, and
 * blocks on CSPContextManager's shared queue until a CSPWebViewStatus arrives. It then records any
 * failure on the output DTO and dismisses the page in finally. The 3-D Secure flow also parses the
 * page's result text and copies it into the response DTO with convertToResponse.
 */
package jp.cyvotec.sppay.sdk.connector;

import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.cyvotec.sppay.sdk.common.CSPContextManager;
import jp.cyvotec.sppay.sdk.connector.transfer.CSPWebViewStatus;
import jp.cyvotec.sppay.sdk.dto.CSPDto;
import jp.cyvotec.sppay.sdk.dto.CSPDtoUtilities;
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountDto;
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto;
import jp.cyvotec.sppay.sdk.dto.account.bankpay.CSPAccountBankPayDto;
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantDto;
import jp.cyvotec.sppay.sdk.dto.certification.CSPThreeDSecureResultDto;
import jp.cyvotec.sppay.sdk.dto.certification.CSPThreeDSecureVerifyResultDto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * SDK共通部
 *
 */
public abstract class CSPConnectorBase implements CSPConnector {

	/**
	 * JsonStringEntityに対する文字列置換
	 * 
	 * JSON文字列リテラルのエスケープ解除と前後にある「"」を削除
	 * 
	 * @param str 置換対象文字列
	 * @return 置換後文字列
	 * @throws JSONException JSON文字列リテラルが閉じていない場合
	 */
	private String replaceJsonString(String str) throws JSONException {
		
		// A JSON string literal, the form evaluateJavascript gives the page's text in, is decoded and
		// loses its quotes; other text is kept as it is. An empty string makes the substring calls
		// below throw StringIndexOutOfBoundsException.
		String retStr = str.startsWith("\"") ? (String) new JSONTokener(str).nextValue() : str;
		
		// 先頭が「"」か？
		if ("\"".equals(retStr.substring(0, 1))) {
			// 先頭から「"」を削除
			retStr = retStr.substring(1, retStr.length());
		}
		
		// 末尾が「"」か？
		if ("\"".equals(retStr.substring(retStr.length() - 1, retStr.length()))) {
			// 末尾から「"」を削除
			retStr = retStr.substring(0, retStr.length() - 1);
		}
		
		// Example: the quoted literal "{\"statusCode\":200}" decodes to {"statusCode":200}, which
		// has no outer quotes left to strip, while unquoted text such as abc" only loses its
		// trailing quote.
		return retStr;
	}
	
	/**
	 * 口座振替口座登録(振込書)画面遷移
	 * 
	 * @param inputDto 口座振替口座登録(振込書)APIに渡されたDTO
	 * @param outputDto APIサーバーレスポンスのDTO
	 * @return 処理結果
	 */
	private boolean transferBankPay(CSPAccountBankPayDto inputDto, CSPAccountRegisterResultDto outputDto) {
		
		// 口座振替画面URL、メソッド、パッシングデータ、セッション情報が指定されている場合のみ画面遷移します。
		if ((outputDto.getFinanceURL() != null) && 
			(outputDto.getFinanceURL().length() > 0)) {
		
			// The checks run in the order financeURL, method, passingData, sessionInfo, so only
			// the first missing or empty value is reported and no page is shown.
			if ((outputDto.getMethod() != null) && 
				(outputDto.getMethod().length() > 0)) {
				
				if ((outputDto.getPassingData() != null) && 
					(outputDto.getPassingData().length() > 0)) {
					
					if ((outputDto.getSessionInfo() != null) && 
							(outputDto.getSessionInfo().length() > 0)) {
						
						// Declared before the try so that finally passes the same Intent to
						// dismissWebPage.
						Intent intent = null;
						
						// Intentの準備
						intent = prepareAccountBankPayIntent(inputDto, outputDto);

						// Webページのロード
						inputDto.getDelegate().showWebPage(intent);
						
						// WebViewに対して画面遷移
						try {
							// take() has no timeout, so this thread waits until the web side puts
							// a status into the queue; a page that never reports leaves the call
							// blocked.
							CSPWebViewStatus webVResult = CSPContextManager.getInstance().getQueue().take();

                            // 画面処理に失敗した場合
                            if (!webVResult.getResult()) {
                                // A failure with an error code is recorded as a WebView error with
                                // that code and description; a failure without one is recorded as
                                // a cancel.
                                if (webVResult.getErrorCode() != null) {
                                    CSPDtoUtilities.setErrorWebViewError(outputDto, "Android",
                                            webVResult.getErrorCode().toString(), webVResult.getDescription());
                                } else {
                                    CSPDtoUtilities.setErrorWebViewCanceled(outputDto);
                                }
                            }
						} catch (InterruptedException e) {
					    	// An interrupt while waiting is recorded as an internal error carrying
					    	// the exception class and message, and the page is still dismissed in
					    	// finally.
					    	CSPDtoUtilities.setErrorInternalError(outputDto, "Android", "CSPConnectorBase", "画面の処理に失敗しました。" + e.getClass().getName() + " : " + e.getMessage());
						} finally {
							// Webページのクローズ
							inputDto.getDelegate().dismissWebPage(intent);
						}
					} else {
						CSPDtoUtilities.setErrorResponseInvalidParameter(outputDto, "sessionInfo");
					}				
				} else {
					CSPDtoUtilities.setErrorResponseInvalidParameter(outputDto, "passingData");
				}
			} else {
				CSPDtoUtilities.setErrorResponseInvalidParameter(outputDto, "method");
			}
		} else {
			CSPDtoUtilities.setErrorResponseInvalidParameter(outputDto, "financeURL");
		}
		
		// Nothing on the success path sets the result, so the value returned is whatever outputDto
		// already held.
		return outputDto.getResult();
	}
	
	/**
	 * 口座振替口座登録(即時)画面遷移
	 * 
	 * @param inputDto 口座振替口座登録(即時)APIに渡されたDTO
	 * @param outputDto APIサーバーレスポンスのDTO
	 * @return 処理結果
	 */
	private boolean transferInstant(CSPAccountInstantDto inputDto, CSPAccountRegisterResultDto outputDto) {
		
		// 口座振替画面URL、メソッド、パッシングデータ、セッション情報が指定されている場合のみ画面遷移します。
		if ((outputDto.getFinanceURL() != null) && 
			(outputDto.getFinanceURL().length() > 0)) {
			
			if ((outputDto.getMethod() != null) && 
				(outputDto.getMethod().length() > 0)) {
				
				if ((outputDto.getPassingData() != null) && 
					(outputDto.getPassingData().length() > 0)) {				
				
					if ((outputDto.getSessionInfo() != null) && 
						(outputDto.getSessionInfo().length() > 0)) {
			
						// Same sequence as transferBankPay, except that the Intent comes from
						// prepareAccountInstantIntent.
						Intent intent = null;
						// Intentの準備
						intent = prepareAccountInstantIntent(inputDto, outputDto);
						
						// Webページのロード
						inputDto.getDelegate().showWebPage(intent);
						
						// WebViewに対して画面遷移
						try {
							CSPWebViewStatus webVResult = CSPContextManager.getInstance().getQueue().take();

                            // 画面処理に失敗した場合
                            if (!webVResult.getResult()) {
                                if (webVResult.getErrorCode() != null) {
                                    CSPDtoUtilities.setErrorWebViewError(outputDto, "Android",
                                            webVResult.getErrorCode().toString(), webVResult.getDescription());
                                } else {
                                    CSPDtoUtilities.setErrorWebViewCanceled(outputDto);
                                }
                            }
						} catch (InterruptedException e) {
					    	CSPDtoUtilities.setErrorInternalError(outputDto, "Android", "CSPConnectorBase", "画面の処理に失敗しました。" + e.getClass().getName() + " : " + e.getMessage());
						} finally {
							// Webページのクローズ
							inputDto.getDelegate().dismissWebPage(intent);
						}
					} else {
						CSPDtoUtilities.setErrorResponseInvalidParameter(outputDto, "sessionInfo");
					}
				} else {
					CSPDtoUtilities.setErrorResponseInvalidParameter(outputDto, "passingData");
				}
			} else {
				CSPDtoUtilities.setErrorResponseInvalidParameter(outputDto, "method");
			}
		} else {
			CSPDtoUtilities.setErrorResponseInvalidParameter(outputDto, "financeURL");
		}
		
		return outputDto.getResult();
	}

	/**
	 *  3-Dセキュア画面遷移
	 *  
	 * @param inputDto 3-Dセキュア画面APIに渡されたDTO
	 * @param outputDto APIサーバーレスポンスのDTO
	 * @return 処理結果
	 */
	private boolean transferThreeDSecure(CSPThreeDSecureResultDto inputDto, CSPThreeDSecureVerifyResultDto outputDto) {
		
		// Intentの準備
		Intent intent = prepareThreeDSecureIntent(inputDto);

		// Webページのロード
		inputDto.getDelegate().showWebPage(intent);
		
		// Unlike the account flows, no response fields are checked before the page is shown; the
		// page's own result text becomes the response.
		try {
			// 画面の処理結果を待つ
			CSPWebViewStatus webVResult = CSPContextManager.getInstance().getQueue().take();
			// 画面の処理が想定以外で終了した場合
			if (!webVResult.getResult()) {
				if (webVResult.getErrorCode() != null) {
					CSPDtoUtilities.setErrorWebViewError(outputDto, "Android", 
							webVResult.getErrorCode().toString(), webVResult.getDescription());
				} else {
					CSPDtoUtilities.setErrorWebViewCanceled(outputDto);
				}
			} else {
				// 処理結果のJsonObject化
				JSONObject result = new JSONObject(replaceJsonString(webVResult.getResultData()));
				// Any JSON key without a matching field makes convertToResponse throw
				// IllegalArgumentException, which the generic catch below records as an internal
				// error.
				convertToResponse(result, outputDto);
				// Only a parsed statusCode of 200 sets success; any other code leaves the result
				// as convertToResponse left it.
				if (outputDto.getStatusCode() == 200) {
					outputDto.setResult(true);
				}
			}
		} catch (InterruptedException e) {
			CSPDtoUtilities.setErrorInternalError(outputDto, "Android", "CSPConnectorBase", "画面の処理に失敗しました。" + e.getClass().getName() + " : " + e.getMessage());
		} catch (Exception e) {
			// Catches JSON parse errors, unknown keys and reflection failures from the parsing
			// step. InterruptedException is caught first because it is the narrower type.
			CSPDtoUtilities.setErrorInternalError(outputDto, "Android", "CSPConnectorBase", e.getClass().getName() + " : " + e.getMessage());
		} finally {
			// Webページのクローズ
			inputDto.getDelegate().dismissWebPage(intent);
		}

		return outputDto.getResult();
	}

	/**
	 * Dtoの値をJSON化します。
	 *
     * @param target 対象のDTOオブジェクト
     * @param targetParams 対象とするプロパティ名の集合
	 * @return JSON文字列
     * @throws IllegalAccessException そのインスタンス化を許さない
     * @throws JSONException parameterにJSONObject型、JSONArray型が含まれていた場合、パースに失敗した場合
     */
	public String convertToJson(Object target, List<String> targetParams) throws IllegalAccessException, JSONException {

		JSONObject json = new JSONObject();

		// リフレクションを使うための準備
		Field[] fieldList;
		Map<String, Object> valueList = new HashMap<String, Object>();

		// 渡されたDtoとその親のフィールドを読み取る
		Class<? extends Object> cl = target.getClass();
		// Subclass fields come first and superclass fields after, so when two classes declare the
		// same name, the superclass value is put into the map last and wins.
		fieldList = getFieldsFromClass(cl).toArray(new Field[0]);

		Field f;

		for(int i=0;i<fieldList.length;i++){

			f= fieldList[i];

			f.setAccessible(true);

			// JSON化する値を格納
			valueList.put(f.getName(), f.get(target));
		}

		// JSON化したいプロパティ名ごとに、対応したフィールドの値をJSON化
		for (String param : targetParams){
			if(!valueList.containsKey(param)){
				// A requested name with no field fails the whole conversion instead of being
				// skipped.
				throw new IllegalArgumentException();
			}

			Object jsonChild = valueList.get(param);

			// Null values are left out, so they are absent from the JSON rather than JSON null.
			if(jsonChild != null){

				json.put(param, jsonChild);
			}
		}

		// 作成されたJSONを取得
		return json.length() == 0 ? "{}" : json.toString();
	}

	/**
	 * Dtoの値をクエリパラメータの文字列にします。
	 *
     * @param target 対象のDTOオブジェクト
     * @param targetParams 対象とするプロパティ名の集合
	 * @return クエリパラメータの文字列
     * @throws UnsupportedEncodingException そのエンコーディングがサポートされていないことを示します。
     * @throws IllegalAccessException そのインスタンス化を許さない
     */
	public String convertToQueryParam(CSPDto target, List<String> targetParams) throws UnsupportedEncodingException, IllegalAccessException {

		// リフレクションを使うための準備
		Field[] fieldList;
		Map<String, Object> valueList = new HashMap<String, Object>();

		// 渡されたDtoとその親のフィールドを読み取る
		Class<? extends Object> cl = target.getClass();
		fieldList = getFieldsFromClass(cl).toArray(new Field[0]);

		Field f;

		for(int i=0;i<fieldList.length;i++){

			f= fieldList[i];

			f.setAccessible(true);

			// クエリ化する値を格納
			valueList.put(f.getName(), f.get(target));
		}

		StringBuilder buf = new StringBuilder();

		// URLクエリ化したいプロパティ名ごとに、対応したフィールドの値をURLクエリ化
		for (String param : targetParams){

			if(!valueList.containsKey(param)){
				throw new IllegalArgumentException();
			}

			Object uriPram = valueList.get(param);

			if (uriPram != null) {

				// The first non-null value opens with ? and later ones join with &. Example: id 12
				// and name "a b" give ?id=12&name=a%20b.
				if (buf.length() == 0) {
					buf.append("?");
				} else {
					buf.append("&");
				}
				buf.append(encodeStr(param));
				buf.append("=");
				buf.append(encodeStr(uriPram.toString()));
			}
		}

		// Empty when the list is empty or every requested value is null, so a bare ? is never
		// produced.
		return buf.length() < 1 ? "" : buf.toString();
	}

	/**
	 * CSPConnector 処理結果をレスポンスDtoに設定します。
	 * 
	 * @param output 処理結果のJSONオブジェクト
	 * @param target 設定先のレスポンスオブジェクト
     * @throws IllegalAccessException そのインスタンス化を許さない
     * @throws InstantiationException そのインスタンス化を許さない
     * @throws JSONException JSONオブジェクトに対する不正処理の場合
     */
	public void convertToResponse(JSONObject output, Object target) throws IllegalAccessException, InstantiationException, JSONException {
		// リフレクションを使うための準備
		Field f;

		// Every key of the JSON object must name a field of target or one of its superclasses, and
		// each value is assigned according to its JSON kind.
		Iterator<String> entries = output.keys();
		while(entries.hasNext()){

			String key = entries.next();

			Object entry = output.get(key);
			
			f = getFieldFromClass(target.getClass(), key);
			
			// レスポンスモデルの各プロパティに対して処理
			if (f == null) {
				// Json内のフィールド名がレスポンスモデル内で定義されていない場合、エラー
				throw new IllegalArgumentException(key);
			}

			if(entry instanceof JSONArray){
				// 配列型
				JSONArray jsonArray = (JSONArray)entry;

				// The element class is read from the field's generic type, so the field must be
				// declared with a type argument such as List<Item>; a raw List makes this cast
				// throw ClassCastException.
				Class<?> c =  (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
				
				List<Object> list = new ArrayList<Object>();

				// JSONの中身を一つずつ処理
				for(int j = 0;j<jsonArray.length();j++){
					
					// Integer elements are added as they are. Every other element is read with
					// getJSONObject, so a string in an array throws JSONException.
					if (jsonArray.get(j) instanceof Integer) {
					// JSONが数値の場合はそのまま設定
						list.add(jsonArray.get(j));
					} else {
						// The element class needs a no-argument constructor that newInstance can
						// reach.
						Object outputObj = c.newInstance();
						
						// JSONオブジェクトがある場合
						convertToResponse(jsonArray.getJSONObject(j), outputObj);
						
						list.add(outputObj);
					}
				}
				try {
					// Any failure to assign the list is reported as IllegalArgumentException
					// carrying the field name.
					f.set(target, list);
				} catch(Exception e) {
					throw new IllegalArgumentException(f.getName());
				}
				
			}else if(entry instanceof JSONObject){
				// フィールドがインナークラスの場合
				
				// JSONObject型に設定する場合
				if (f.getType().equals(JSONObject.class)) {
					// A field declared as JSONObject receives the raw object, with no recursion.
					f.set(target, entry);
					continue;
				}
					
				JSONObject jsonInner = (JSONObject)entry;
					
				// フィールドのクラスをインスタンス化
				Object outputObj = f.getType().newInstance();
					
				// 再帰
				convertToResponse(jsonInner, outputObj);
					
				try {
					f.set(target, outputObj);
				} catch(Exception e) {
					throw new IllegalArgumentException(f.getName());
				}
			}else{
				// 文字列、数字

				if (entry == JSONObject.NULL) {
					// JSON null leaves the field's current value untouched.
					continue;
				}

				try {
					// Strings and numbers are set as org.json parsed them. A value that cannot be
					// converted to the field's type surfaces as IllegalArgumentException with the
					// field name.
					f.set(target, entry);
				} catch(Exception e) {
					throw new IllegalArgumentException(f.getName());
				}
			}
		}
	}

	/**
	 * 文字列をURLエンコードした文字列に置換します
	 * 
	 * @param str　置換対象文字列
	 * @return URLエンコード後文字列
	 * @throws UnsupportedEncodingException 未サポートのエンコーディング使用時
	 */
	public String encodeStr(String str) throws UnsupportedEncodingException {

		// URLEncoder turns spaces into +, which are swapped for %20, while a literal + in the
		// input was already encoded as %2B. Example: "a b&c" becomes a%20b%26c.
		return URLEncoder.encode(str, "UTF-8").replace("+", "%20");
	}

	/**
	 * 引数クラスとその親クラスから、指定した名前のフィールドを取得します。
	 * 
	 * @param cl　フィールド取得対象クラス
	 * @param name フィールド名
	 *
	 * @return 該当するフィールド(見つからない場合はnull)
	 */
	public Field getFieldFromClass(Class<?> cl, String name){
		Field f = null;

		// 親クラスの変数も取得できるように、すべての親を取得
		while (cl != null) {
			try {
				f = cl.getDeclaredField(name);
				f.setAccessible(true);
			} catch (NoSuchFieldException | SecurityException e) {
				// A missing field moves the search to the superclass. The first class that
				// declares the name wins, so a subclass field hides a parent field of the same
				// name.
				cl = cl.getSuperclass();
				continue;
			}
			break;
		}
		// Null once the search has passed Object without a match.
		return f;
	}

	/**
	 * 引数クラスの親クラスのフィールドを含めた、フィールドを取得します。
	 * 
	 * @param cl　フィールド取得対象クラス
	 *
	 * @return 引数クラスの親クラスのフィールドを含めた、フィールド
	 */
	public List<Field> getFieldsFromClass(Class<? extends Object> cl){

		List<Field> fieldList = new ArrayList<>();

		// 親クラスの変数も取得できるように、すべての親を取得
		for (; cl != null; cl = cl.getSuperclass()) {
		    Field[] declaredFields = cl.getDeclaredFields();
		    fieldList.addAll(Arrays.asList(declaredFields));
		}

		// Fields are in order from the runtime class up to Object, and a name appears once for
		// each class that declares it.
		return fieldList;
	}
	
	/*
	 * (非 Javadoc)
	 * @see jp.cyvotec.sppay.sdk.connector.CSPConnector#transfer(java.lang.String, jp.cyvotec.sppay.sdk.dto.CSPDto, jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase)
	 */
	@Override
	public boolean transfer(String apiKey, CSPDto inputDto, CSPResultDtoBase outputDto) {

		// The API key picks the flow and fixes the DTO types, so pairing a key with other DTO
		// classes throws ClassCastException at these casts.
		if ("account_instant_register".equals(apiKey) || "account_instant_modify".equals(apiKey)) {
			return transferInstant((CSPAccountInstantDto)inputDto, (CSPAccountRegisterResultDto)outputDto);
		} else if ("threeds_request".equals(apiKey)) {
			return transferThreeDSecure((CSPThreeDSecureResultDto)inputDto, (CSPThreeDSecureVerifyResultDto)outputDto);
		} else if ("account_bankpay_register".equals(apiKey) || "account_bankpay_modify".equals(apiKey)) {
			return transferBankPay((CSPAccountBankPayDto)inputDto, (CSPAccountRegisterResultDto)outputDto);
		}
		
		// Any other key is recorded as an internal error without showing a page.
		CSPDtoUtilities.setErrorInternalError(outputDto, "Android", "CSPConnectorBase", "画面の表示に失敗しました");
		return outputDto.getResult();
	}
	
	/**
	 * 口座振替口座登録(振込書) Intentの準備
	 * @param inputDto APIパラメータ
	 * @param outputDto APIサーバーレスポンスのDTO
	 * @return 口座振替口座登録(振込書) Intent
	 */
	public abstract Intent prepareAccountBankPayIntent(CSPAccountDto inputDto, CSPAccountRegisterResultDto outputDto);
	
	/**
	 * 口座振替口座登録(即時) Intentの準備
	 * @param inputDto APIパラメータ
	 * @param outputDto APIサーバーレスポンスのDTO
	 * @return 口座振替口座登録(即時) Intent
	 */
	public abstract Intent prepareAccountInstantIntent(CSPAccountDto inputDto, CSPAccountRegisterResultDto outputDto);

	/**
	 * 3-Dセキュア画面 Intentの準備
	 * @param inputDto APIパラメータ
	 * @return 3-Dセキュア画面 Intent
	 */
	public abstract Intent prepareThreeDSecureIntent(CSPThreeDSecureResultDto inputDto);

}
