/*
 * Keeps a cost breakdown and its dollar-formatted texts as a data-binding observable, raising
 * property-change ids when bound values move. Setting corpCost or promotionCode stores a negated
 * text and subtracts the amount from the running total through setTotalCost, while setAmount only
 * formats and re-notifies. Parceling carries just a marker int, not the figures.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.text.DecimalFormat;
import java.util.List;

public final class TotalCostDetail extends BaseObservable implements Parcelable {
    private double visaCost, processCost, shippingCost, totalCost, corpCost, amount, promotionCode;
    private String corpCostStr, promotionStr, totalCostStr, amountStr, processDisplay;
    private List<String> details;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only a nonzero marker, so an instance read back through CREATOR is a new one with
        // every field at its default.
        dest.writeInt(1);
    }

    public static final Parcelable.Creator CREATOR = new TotalCostDetail.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            // A zero marker yields null instead of an instance.
            return in.readInt() != 0 ? new TotalCostDetail(): null;
        }

        @Override
        public Object[] newArray(int size) {
            return new TotalCostDetail[size];
        }
    }

    public double getVisaCost() {
        return visaCost;
    }

    public void setVisaCost(double visaCost) {
        this.visaCost = visaCost;
    }

    public String visaCostDisplay() {
        return converToCostString(visaCost);
    }

    public double getProcessCost() {
        return processCost;
    }

    public void setProcessCost(double processCost) {
        this.processCost = processCost;
    }

    @Bindable
    public String getProcessDisplay() {
        return processDisplay;
    }

    public void setProcessDisplay(String processDisplay) {
        this.processDisplay = processDisplay;
        notifyPropertyChanged(157);
    }

    public String processCostDisplay() {
        return converToCostString(processCost);
    }

    public double getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(double shippingCost) {
        this.shippingCost = shippingCost;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
        notifyPropertyChanged(199);
    }

    public double getCorpCost() {
        return corpCost;
    }

    /**
     * Formats totalCost on each call; the text stored by setTotalCostStr is not what this returns.
     */
    public String getTotalCostStr() {
        return converToCostString(totalCost);
    }

    public void setTotalCostStr(String totalCostStr) {
        this.totalCostStr = totalCostStr;
    }

    public String getCorpCostStr() {
        return corpCostStr;
    }

    public void setCorpCostStr(String corpCostStr) {
        this.corpCostStr = corpCostStr;
    }

    public void setCorpCost(double corpCost) {
        this.corpCost = corpCost;
        if (corpCost == 0) {
            corpCostStr = null;
        } else {
            // Stored negated so it reads as a deduction, e.g. 20 becomes -$20.00 with a default US
            // locale.
            corpCostStr = converToCostString(-1 * corpCost);
        }
        // Subtracts from whatever total is current, so calls stack: with total 100, calling
        // setCorpCost(20) twice leaves 60.
        setTotalCost(totalCost - this.corpCost);
        notifyPropertyChanged(199);
        notifyPropertyChanged(38);
    }

    public double getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setAmount(double amount) {
        this.amount = amount;
        if (amount == 0) {
            amountStr = null;
        } else {
            amountStr = converToCostString(amount);
        }
        // Leaves the total unchanged and reruns setTotalCost only for its change notification.
        setTotalCost(totalCost);
        notifyPropertyChanged(9);
    }

    public double getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionStr() {
        return promotionStr;
    }

    public void setPromotionStr(String promotionStr) {
        this.promotionStr = promotionStr;
    }

    public void setPromotionCode(double promotionCode) {
        this.promotionCode = promotionCode;
        if (promotionCode == 0) {
            promotionStr = null;
        } else {
            promotionStr = converToCostString(-1 * promotionCode);
        }
        // Same stacking subtraction as setCorpCost: a total of 80 with promotionCode 5 becomes 75.
        setTotalCost(totalCost - this.promotionCode);
        notifyPropertyChanged(199);
        notifyPropertyChanged(161);
    }

    /**
     * The pattern puts a literal dollar sign before at least one integer digit and exactly two
     * decimals, so 3.5 gives $3.50 and 0 gives $0.00; separators come from the default locale.
     */
    public String converToCostString(double cost) {
        DecimalFormat df = new DecimalFormat("'$'0.00");
        return df.format(cost);
    }

    @Bindable
    public List<String> getDetails() {
        return details;
    }

    /**
     * Appends a newline after every entry, so ["a","b"] gives "a\nb\n"; null or empty details give
     * an empty string.
     */
    public String detailsDisplay() {
        String result = "";
        if (details != null) {
            for (String detail : details) {
                result = result + detail + "\n";
            }
        }
        return result;
    }

    public void setDetails(List<String> details) {
        this.details = details;
        notifyPropertyChanged(72);
    }

}
