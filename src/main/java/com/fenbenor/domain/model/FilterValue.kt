package com.fenbenor.domain.model

import kotlinx.serialization.Serializable

/**
 * Representa un valor específico dentro de un filtro.
 *
 * @property value Identificador del valor.
 * @property name Nombre del valor.
 * @property count Recuento asociado a este valor.
 * @property isAvailable Si el valor está disponible.
 * @property isSelected Si el valor está seleccionado.
 */
@Serializable
data class FilterValue(
    val value: String,
    val name: String,
    val count: Int,
    val isAvailable: Boolean,
    val isSelected: Boolean = false
)
