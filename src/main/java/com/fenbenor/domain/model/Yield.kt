package com.fenbenor.domain.model

import kotlinx.serialization.Serializable

/**
 * @property modelName Nombre del modelo.
 * @property sku Código SKU.
 * @property type Tipo.
 */
@Serializable
data class Yield(
    val modelName: String,
    val sku: String,
    val type: String
)
