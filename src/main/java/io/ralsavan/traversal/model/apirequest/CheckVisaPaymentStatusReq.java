/*
 * Identifies a visa payment by invoice number and transaction id, both exposed to JSON under their
 * field names. The constructor takes them in that order, and setters may replace either one
 * afterwards.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;

public final class CheckVisaPaymentStatusReq {

    @Expose
    private String invoiceNumber;

    @Expose
    private String transactionId;

    public CheckVisaPaymentStatusReq(String invoiceNumber, String transactionId) {
        this.invoiceNumber = invoiceNumber;
        this.transactionId = transactionId;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
