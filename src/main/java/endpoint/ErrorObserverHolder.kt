package endpoint

class ErrorObserverHolder() {
  /**
   * The name "errorObserver" is passed to q. Any code that looks the holder up by that name must
   * use the same string.
   */
  val errorObserver = com.lansano.otpublishers.headless.Internal.Helper.a_2.q<Any>("errorObserver")
}
