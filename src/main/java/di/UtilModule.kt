/*
 * Supplies use-case plumbing: a logger that forwards lazy messages and errors to AppLogger, the
 * Android main-thread scheduler, and a UseCaseScheduler pairing the io scheduler with whichever
 * post scheduler is passed in.
 */
package di

import app.product2.AppLogger
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UtilModule {

  fun provideLogger(): UseCaseLogger = LoggerImpl()

  fun provideMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

  fun provideTaskExecutor(postScheduler: Scheduler): UseCaseScheduler =
    UseCaseScheduler(Schedulers.io(), postScheduler)


  private class LoggerImpl : UseCaseLogger{
    override fun logMessage(message: () -> String) {
      AppLogger.logMessage(message)
    }

    override fun logError(throwable: () -> Throwable) {
      AppLogger.logThrowable(throwable)
    }
  }

}
