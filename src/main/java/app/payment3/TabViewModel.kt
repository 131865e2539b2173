/*
 * Empty view model that the tab fragment gets from its factory on attach.
 */
package app.payment3

import app.payment.BaseViewModel

class TabViewModel : BaseViewModel()
