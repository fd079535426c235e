/*
 * Immutable value holder for one usage record: Float amounts for totals, balance, remainder, price
 * and usage, plus String identifiers and a validity time, with equality, hashing, copy and
 * toString generated by the data class.
 */
package com.briterel.heshanghui.model

/**
 * All twelve properties are non-null and have no defaults, so every construction must supply each
 * one.
 */
data class PackageUsedModel(val total: Float,
                            val balance: Float,
                            val remain: Float,
                            val packageName: String,
                            val card_type: String,
                            val package_price: Float,
                            val iccid: String,
                            val card_define_no: String,
                            val card_no: String,
                            val ccll: Float,
                            val used: Float,
                            val validityTime: String)
