package app.usecase2

import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy

/** Use cases in the tests run on the calling thread and log nothing. */
val trampolineScheduler = UseCaseScheduler(Schedulers.trampoline(), Schedulers.trampoline())

object SilentLogger : UseCaseLogger {
    override fun logMessage(message: () -> String) {}
    override fun logError(message: () -> Throwable) {}
}

/** An implementation of the interface [T] whose calls [answer] answers from the method's name and arguments. */
inline fun <reified T> standIn(crossinline answer: (String, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args ?: emptyArray())
    } as T
