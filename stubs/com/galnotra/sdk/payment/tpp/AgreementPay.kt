// Stand-in for the agreement-pay (billing) module, which can't be had here: it answers that no
// agreement pay is supported, i.e. unpaid.
package com.galnotra.sdk.payment.tpp

interface AgreementPay {
    fun isAgreementPaySupported(payType: Int): Boolean
}

class AgreementPayStandIn : AgreementPay {
    override fun isAgreementPaySupported(payType: Int): Boolean = false
}
