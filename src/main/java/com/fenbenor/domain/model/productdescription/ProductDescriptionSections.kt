package com.fenbenor.domain.model.productdescription

/**
 * The product description sections are the catalogue's own classes; the description list takes
 * them under these names.
 */
typealias Accessory = app.catalog2.Accessory

typealias DetailedSpecification = app.catalog2.DetailedSpecification

typealias Overview = app.catalog2.Overview

typealias SellingPoint = app.catalog2.SellingPoint

typealias Sku = app.catalog2.Sku

typealias Supplie = app.catalog2.Supply2
