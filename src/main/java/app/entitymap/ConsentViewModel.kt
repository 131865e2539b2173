package app.entitymap

import androidx.lifecycle.f0_2

import app.common.ConfigHolder

import com.lansano.otpublishers.headless.Internal.Helper.a_2

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The result value is produced once, when this view model is constructed.
 */
class ConsentViewModel : f0_2() {
    val result: PublishSubject<ConfigHolder> = a_2.q("create()")
}
