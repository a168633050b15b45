/*
 * Collects the fields of a single payment through chained setters, each returning this, e.g. new
 * PaymentModel().setSiteId(5).setPaymentAmount(20.0). CardId and CustomerbankId start null and
 * stay null unless their setters are called.
 */
package com.fenlavo.netone.models.fragment;

import java.util.ArrayList;

public class PaymentModel {

	public int SiteId;
	public double PaymentAmount;
	public boolean UsedforAutoProcess;
	public ArrayList<Integer> PaymentInvoices;
	public Integer CardId = null;
    public Integer CustomerbankId = null;

	
	public PaymentModel setSiteId(int siteId) {
		this.SiteId = siteId;
		return this;
	}

	public PaymentModel setPaymentAmount(double paymentAmount) {
		this.PaymentAmount = paymentAmount;
		return this;
	}

	public PaymentModel setUsedforAutoProcess(boolean usedforAutoProcess) {
		this.UsedforAutoProcess = usedforAutoProcess;
		return this;
	}

	public PaymentModel setCardId(Integer cardId) {
		this.CardId = cardId;
		return this;
	}

	/**
	 * Stores the list reference itself, so later changes by the caller appear in this model.
	 */
	public PaymentModel setPaymentInvoices(ArrayList<Integer> paymentInvoices) {
		this.PaymentInvoices = paymentInvoices;
		return this;
	}

    public PaymentModel setCustomerbankId(Integer customerbankId) {
        this.CustomerbankId = customerbankId;
        return this;
    }
}
