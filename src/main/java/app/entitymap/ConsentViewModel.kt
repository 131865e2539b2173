package app.entitymap

import androidx.lifecycle.f0_2

import app.common.ConfigHolder

import com.lansano.otpublishers.headless.Internal.Helper.a_2

import jp.b_2

/**
 * The result value is produced once, when this view model is constructed.
 */
class ConsentViewModel : f0_2() {
    val result: b_2<ConfigHolder> = a_2.q("create()")
}
