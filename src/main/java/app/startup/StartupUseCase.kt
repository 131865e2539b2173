/*
 * Startup contract that adds nothing beyond what ViewStateSource already declares.
 */
package app.startup

import app.common2.ViewStateSource

interface StartupUseCase : ViewStateSource {

}
