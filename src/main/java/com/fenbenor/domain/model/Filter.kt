package com.fenbenor.domain.model

import kotlinx.serialization.Serializable

/**
 * Representa un filtro con sus posibles valores.
 *
 * @property id Identificador del filtro.
 * @property name Nombre del filtro.
 * @property values Lista de valores de este filtro.
 * @property areValuesExclusive Si `true`, los valores son excluyentes entre sí.
 */
@Serializable
data class Filter(
    val id: String,
    val name: String,
    val values: List<FilterValue> = emptyList(),
    val areValuesExclusive: Boolean = false
)
