/*
 * Marks each product returned by the ProductListUseCase as not synchronized, calling
 * SetProductSynchronized with false.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import io.reactivex.Completable
import io.reactivex.rxkotlin.toObservable

class SyncDownloadedFiles constructor(
    private val getDownloadedFiles: ProductListUseCase,
    private val setIsSynchronizedProduct: SetProductSynchronized,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<Unit>(scheduler, logger) {

    override fun build(param: Unit): Completable {
        return getDownloadedFiles.execute(param)
            .flatMapObservable { it.toObservable() }
            .flatMapSingle { product ->
                setIsSynchronizedProduct.execute(
                    SetProductSynchronized.Param(
                        product.id,
                        product.brand!!,
                        false
                    )
                )
                    .toSingleDefault(Unit)
            }
            .toList()
            .ignoreElement()
    }
}
