package com.cyvator.logic.service

import com.cyvator.api.PackagesApi
import com.cyvator.api.PurchaseRequest
import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.billing.PackageResponse
import com.cyvator.api.entities.response.PurchasesResponse
import io.reactivex.Completable
import io.reactivex.Single

/** Packages on sale, offers, the user's purchases, promo codes and buying. */
class PackagesService(private val packagesApi: PackagesApi) {

    fun getPackages(studioId: String, scheduleEntryId: String?, durationId: String?): Single<List<Package>> =
        packagesApi.getPackages(studioId, scheduleEntryId, durationId)

    fun getPublicPackages(studioId: String, scheduleEntryId: String?, durationId: String?): Single<List<Package>> =
        packagesApi.getPublicPackages(studioId, scheduleEntryId, durationId)

    /** Each offer of the account with its package, null when the package is gone. */
    fun getOffers(accountId: String): Single<List<Pair<Offer, Package?>>> =
        packagesApi.getOffers(accountId).map { list -> list.map { it.offer to it.pkg } }

    fun getPurchases(): Single<PurchasesResponse> = packagesApi.getPurchases()

    fun getPackage(packageId: String, studioId: String): Single<PackageResponse> =
        packagesApi.getPackage(studioId, packageId)

    /** The package priced with the promo code; an invalid code fails with the backend's message. */
    fun applyPromo(packageId: String, studioId: String, promoCode: String): Single<PackageResponse> =
        packagesApi.getPackage(studioId, packageId, promoCode)

    fun purchase(packageId: String, planId: String, promoCode: String): Completable =
        packagesApi.purchase(packageId, PurchaseRequest(planId, promoCode))
}
