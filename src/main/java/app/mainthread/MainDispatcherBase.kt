/*
 * Sealed base joining a main-thread coroutine dispatcher with Delay support.
 */
package app.mainthread

import coroutines.Delay
import coroutines.MainCoroutineDispatcher

sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay
