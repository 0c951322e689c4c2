package com.cyvator.api.entities.billing

data class Product(
    val id: String = "",
    val name: String = "",
    val description: String? = null
)

data class PricingPlan(
    val id: Int = 0,
    val name: String = ""
)

/** [total] is the price after the [promoCode]'s [discount]. */
data class Pricing(
    val plan: PricingPlan = PricingPlan(),
    val price: Double = 0.0,
    val discount: Double = 0.0,
    val total: Double = 0.0,
    val promoCode: String? = null
)

/** One package with what it sells and how it is priced for the user. */
data class PackageResponse(
    val product: Product = Product(),
    val pricing: Pricing = Pricing()
)
