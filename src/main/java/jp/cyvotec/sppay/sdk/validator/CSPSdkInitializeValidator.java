package jp.cyvotec.sppay.sdk.validator;

import android.content.Context;

import java.util.ArrayList;

import jp.cyvotec.sppay.sdk.constants.CSPSdkMode;
import jp.cyvotec.sppay.sdk.dto.initialize.CSPSdkInitializeDto;
import jp.cyvotec.sppay.sdk.dto.initialize.CSPSdkInitializeResultDto;

/**
 * The type Csp sdk initialize validator.<br><br>
 *
 * SDK初期化処理DTOバリデータ
 *
 */
public class CSPSdkInitializeValidator extends CSPValidatorBase<CSPSdkInitializeDto, CSPSdkInitializeResultDto> {

    /**
     * 1:動作モード<br>
     *
     * @param mode the mode 動作モード
     * @return the boolean
     */
    public boolean checkMode(CSPSdkMode mode) {
        // NONE は未設定扱い
        return mode != null && ! CSPSdkMode.NONE.equals(mode);
    }

    /**
     * 1:Application(Activity)コンテキスト<br>
     *
     * @param applicationContext the application context applicationContext
     * @return the boolean
     */
    public boolean checkApplicationContext(Context applicationContext) {
        // Only non-null is required; which kind of Context is passed is not checked here.
        return applicationContext != null;
    }

    /**
     * 必須パラメータチェック.
     *
     * @param commandDto CSPSdkInitializeDto
     * @param resultDto CSPSdkInitializeResultDto
     * @return the boolean
     */
    @Override
    public boolean validate(CSPSdkInitializeDto commandDto, CSPSdkInitializeResultDto resultDto) {

        // A new list per call, so errors from an earlier validation never carry over.
        ArrayList<String> argsConditionList = new ArrayList<>();


        // 1 ：モード確認
        if(! checkMode(commandDto.getMode())) {
            // NONE is reported under the same "mode" name as a null mode.
            argsConditionList.add("mode");
        }

        // 1 ：コンテキストチェック
        if(! checkApplicationContext(commandDto.getApplicationContext())) {
            argsConditionList.add("context");
        }

        // Both checks always run before this, so one call can report both "mode" and "context".
        return isError(resultDto, argsConditionList);
    }

}
