/*
 * Holds a software's name, version, build date, status, API version and premium details.
 */
package com.quabedor.checker.corrector.data

data class Software(
    val apiVersion: Int,
    val buildDate: String,
    val name: String,
    val premium: Boolean,
    val premiumHint: String,
    val status: String,
    val version: String
)
