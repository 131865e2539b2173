package app.dialog

import androidx.biometric.BiometricPrompt

/// 成功時やエラー時の処理をまとめています。
interface BiometricCallback {

    /// 成功時の処理です。
    fun onSuccess(result: BiometricPrompt.AuthenticationResult)

    /// エラー時の処理です。
    fun onError(errString: CharSequence)

    /// Biometricsの失敗時の処理です。
    fun onFailure()
}
