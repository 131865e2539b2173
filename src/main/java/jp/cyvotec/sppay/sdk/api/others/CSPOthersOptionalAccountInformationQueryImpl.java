/*
 * Ties the optional account information query to the shared API base: the constructor supplies its
 * request DTO, validator and API key, and each initResultDto call replaces the result DTO with a
 * new empty one. The inner-SDK check is left to the base class's connection check.
 */
package jp.cyvotec.sppay.sdk.api.others;

import jp.cyvotec.sppay.sdk.api.CSPApiBase;
import jp.cyvotec.sppay.sdk.dto.others.CSPOthersOptionalAccountInformationQueryDto;
import jp.cyvotec.sppay.sdk.dto.others.CSPOthersOptionalAccountInformationQueryResultDto;
import jp.cyvotec.sppay.sdk.validator.CSPOthersOptionalAccountInformationQueryValidator;

/**
 * 任意のアカウント情報取得API(CSPOthersOptionalAccountInformationQuery)の実装クラス
 *
 */
public class CSPOthersOptionalAccountInformationQueryImpl
	extends CSPApiBase<CSPOthersOptionalAccountInformationQueryDto, 
											CSPOthersOptionalAccountInformationQueryResultDto> 
	implements CSPOthersOptionalAccountInformationQuery {

	/**
	 * APIキー
	 */
	private final static String API_KEY = "others_optional_account_information_query";
	
	/**
	 * コンストラクタ
	 */
	public CSPOthersOptionalAccountInformationQueryImpl(){
		this.mCspDto = new CSPOthersOptionalAccountInformationQueryDto();
		this.mCspValidator = new CSPOthersOptionalAccountInformationQueryValidator();
		this.mApiKey = API_KEY;
	}
	
	@Override
	public void initResultDto() {
		this.mCspResultDto = new CSPOthersOptionalAccountInformationQueryResultDto();
	}
	
	@Override
	public boolean isInnerSdkCheck() {
		return super.isConnectionApiInnerSdkCheck();
	}
}
