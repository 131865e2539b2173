/*
 * Use-case contract that adds nothing beyond ViewStateSource.
 */
package app.network

import app.common2.ViewStateSource

interface NetworkUseCase : ViewStateSource
